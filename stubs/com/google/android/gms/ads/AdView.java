// Stand-in for Google's mobile ads SDK, an ad service that is not served here: only the members
// this app calls.
// A banner is a plain grey strip, inflated from a layout, that shows the word "Ad" once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    /**
     * Ignores the request, and the SDK also requires an ad size and unit ID first.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void destroy() {
        setText(null);
    }
}

// Stand-in for Facebook's Audience Network SDK, an ad service that is not served here: only the
// members this app calls.
// A banner is a plain grey strip of its size's height that shows the word "Ad" once loaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinHeight(Math.round(adSize.heightDp * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    /**
     * Fills at once with no network request, unlike the SDK, which loads asynchronously.
     */
    public void loadAd() {
        setText("Ad");
    }

    public void destroy() {
        setText(null);
    }
}

// Stand-in for Facebook's Audience Network SDK, an ad service that is not served here: only the
// members this app calls.
// Loading fills at once; show() uses the ad up and tells the listener it was shown and dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            // Dismissal follows display at once; in the SDK it comes only when the user closes the
            // ad.
            listener.onInterstitialDismissed(this);
        }
    }
}

// Stand-in for Google's mobile ads SDK, an ad service that is not served here: only the members
// this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}

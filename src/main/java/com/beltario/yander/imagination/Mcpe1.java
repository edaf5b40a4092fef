/*
 * Shows a screen that loads three ads when it is created: a Facebook banner added into the
 * adViewcontainer layout, a Facebook interstitial, and a Google Mobile Ads banner found by the
 * adView id. The activity is its own interstitial listener, so the load started in onCreate turns
 * into a display in onAdLoaded. onDestroy tears down all three ad views and relies on onCreate
 * having assigned both fields first.
 */
package com.beltario.yander.imagination;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

public class Mcpe1 extends AppCompatActivity implements InterstitialAdListener {
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcpe1);
        loadFBAds();
        loadInterstitialAd();
        ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());
    }

    @Override
    protected void onDestroy() {
        // Both fields are assigned only in onCreate, so they are non-null here once onCreate has
        // completed.
        this.adView.destroy();
        this.interstitialAd.destroy();
        ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).destroy();
        super.onDestroy();
    }

    private void loadFBAds() {
        LinearLayout adContainer = findViewById(R.id.adViewcontainer);
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(this.adView);
        this.adView.loadAd();
    }

    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        this.interstitialAd.setAdListener(this);
        this.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Showing from the load callback makes the interstitial appear as soon as it is ready,
        // with no user action.
        this.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}

/*
 * Shows a menu screen whose images open game screens, while running ads from two SDKs. onCreate
 * loads the layout's Google Mobile Ads banner, then builds a Facebook banner into a container and
 * requests a Facebook interstitial. The activity is itself that interstitial's listener, and
 * onAdLoaded shows the interstitial as soon as it arrives. The Facebook banner and interstitial
 * are kept in fields because onDestroy destroys them along with the Google banner, so both loaders
 * must have run in onCreate first.
 */
package com.beltario.yander.imagination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Implementing InterstitialAdListener lets loadInterstitialAd pass this as the listener; of its
 * callbacks only onAdLoaded does anything.
 */
public class oListgame extends AppCompatActivity implements InterstitialAdListener {

    private AdView adView;
    private InterstitialAd interstitialAd;

    ImageView game1, game2, game3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_listgame);

        com.google.android.gms.ads.AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);

        loadFBAds();
        loadInterstitialAd();

        // Each tap starts a new game activity on top of this menu, which is not finished and stays
        // in the back stack, so Back from a game returns here.
        game1 = findViewById(R.id.imageView100);
        game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(oListgame.this, oGame1.class);
                startActivity(intent);
            }
        });

        game2 = findViewById(R.id.imageView101);
        game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(oListgame.this, oGame2.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both fields are set only by loadFBAds and loadInterstitialAd, which onCreate calls
        // before any destroy can happen.
        adView.destroy();
        interstitialAd.destroy();
        ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).destroy();
        super.onDestroy();
    }

    private void loadFBAds() {
        // Instantiate an AdView object
        // NOTE: The placement ID from the Facebook Monetization Manager identifies your App.
        LinearLayout adContainer = findViewById(R.id.adViewcontainer);
        // The banner is created in code with the fixed 50dp height size and then added to the
        // container, rather than inflated from the layout.
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(this);

        // Load a new interstitial ad
        interstitialAd.loadAd();

    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Fires when the request from loadInterstitialAd succeeds, so the interstitial covers this
     * menu without any user action; a failed load goes to onError, which is empty, so nothing is
     * shown.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Show the ad
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

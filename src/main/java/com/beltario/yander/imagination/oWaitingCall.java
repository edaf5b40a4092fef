/*
 * Shows an incoming-call screen for a fixed contact, with a looping ringtone and a Google
 * interstitial ad. onCreate starts loading the interstitial, fills the contact image, name and
 * number from string and drawable resources, and starts the ring through playRing. call_song holds
 * the current MediaPlayer and is shared by playRing, the button handlers and the lifecycle
 * methods, which set it to null after releasing it. Accept opens oAccpetCall and leaves through
 * onBackPressed; refuse shows the ad if it is ready, releases the ring and finishes.
 */
package com.beltario.yander.imagination;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class oWaitingCall extends AppCompatActivity {
    MediaPlayer call_song;
    ImageView accept_call, refuse_call,hero;
    TextView HeroNum,heroName;

    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_o_waiting_call);
        // Create the InterstitialAd and set the adUnit ID.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_Unit_id));
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloading after each dismissal means a later refuse tap can find a loaded ad again.
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });

        hero = findViewById(R.id.img_hero_1);
        heroName = findViewById(R.id.name_hero_1);
        HeroNum = findViewById(R.id.num_hero_1);

        hero.setBackgroundResource(R.drawable.chat_img);
        heroName.setText(getString(R.string.Chat_name));
        HeroNum.setText(getString(R.string.NumberPhone));
        playRing();

        accept_call = findViewById(R.id.accept_call);
        accept_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(),
                        oAccpetCall.class));
                // This calls the class's own onBackPressed, which finishes the screen and releases
                // the ring after oAccpetCall has been started.
                oWaitingCall.this.onBackPressed();
            }
        });

        refuse_call = findViewById(R.id.video_refus);
        refuse_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show is only reached once loading has finished; otherwise the refuse tap ends
                // the call without an ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    }

                call_song.stop();
                call_song.release();
                call_song = null ;
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Besides leaving, it stops and releases the current ring player and clears call_song, so
        // onResume will build a fresh one if the screen returns.
        super.onBackPressed();
        finish();
        call_song.stop();
        call_song.release();
        call_song = null ;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The ring is released when the screen stops, so it starts again on return.
        if (call_song == null) {
            playRing();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The check covers a player already released and nulled by a button handler or
        // onBackPressed before the screen stopped.
        if (call_song != null) {
            call_song.stop();
            call_song.release();
            call_song = null ;
        }
    }

    public void playRing() {
        // Each call builds a new player from the raw ring resource and replaces whatever call_song
        // held.
        call_song = MediaPlayer.create(getBaseContext(), R.raw.ring);
        // When the ring ends, the finished player is released and a new one is built and started,
        // so call_song always refers to the latest one.
        call_song .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                playRing();
            }
        });
        // An exception from prepare is only logged, so start still runs on the same player.
        try {
            call_song .prepare();
        }catch (Exception e){
            e.printStackTrace();
        }

        call_song .start();
    }

}

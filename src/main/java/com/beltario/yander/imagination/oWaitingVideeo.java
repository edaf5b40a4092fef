/*
 * Shows an incoming video-call screen with a looping ringtone and a Google interstitial ad.
 * onCreate starts loading the interstitial, attaches a close listener that reloads it, then starts
 * the ring through playRing. call_song holds the current MediaPlayer and is shared by playRing,
 * both button handlers and the lifecycle methods, which set it to null after release so onResume
 * can tell whether to restart the ring. Accept opens oAccpetVideo, leaves through onBackPressed
 * and then calls ShowInterstitial; refuse opens oFirstPagePage, releases the ring and finishes.
 */
package com.beltario.yander.imagination;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class oWaitingVideeo extends AppCompatActivity {
    MediaPlayer call_song;
    ImageView Accept_video, Refus_Video;

    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_waiting_videeo);
        // Create the InterstitialAd and set the adUnit ID.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_Unit_id));
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            // Only the first load uses a plain request; each reload after a dismissal adds a fixed
            // keyword list and sets tagForChildDirectedTreatment(true), marking the request for
            // child-directed treatment.
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().addKeyword("john cena")
                        .addKeyword("video calls")
                        .addKeyword("live chat")
                        .addKeyword("chat with")
                        .addKeyword("fake caller id")
                        .addKeyword("fake caller id")
                        .addKeyword("calling game")
                        .addKeyword("Twin Toys")
                        .addKeyword("Boram Tube")
                        .addKeyword("Ryan ToysReview")
                        .tagForChildDirectedTreatment(true)
                        .build());
            }
        });


        playRing();

        Accept_video = findViewById(R.id.video_accpt);
        Refus_Video = findViewById(R.id.video_refus);
        Accept_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order is: start the video screen, let onBackPressed finish this screen and
                // release the ring, then show the interstitial if it has loaded, and call finish
                // again.
                startActivity(new Intent(getApplicationContext(),
                        oAccpetVideo.class));
                oWaitingVideeo.this.onBackPressed();
                ShowInterstitial();
                finish();

            }
        });


        Refus_Video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Refusing starts oFirstPagePage as a new activity instead of only closing this
                // one, then releases the ring before finishing.
                startActivity(new Intent(getApplicationContext(),
                        oFirstPagePage.class));
                call_song.stop();
                call_song.release();
                call_song = null ;
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Besides leaving, it stops and releases the ring player and clears call_song, which the
        // null check in onStop relies on to skip a second release.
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
        // The player may already be gone after accept, refuse or Back, each of which nulls
        // call_song before the screen stops.
        if (call_song != null) {
            call_song.stop();
            call_song.release();
            call_song = null ;
        }
    }


   /**
    * Shows the ad only when loading has finished; if it has not, nothing is shown and no new load
    * is started here.
    */
   public void ShowInterstitial(){
       if (mInterstitialAd.isLoaded()) {
           mInterstitialAd.show();
       }
   }

    public void playRing() {
        // Each call builds a new player from the ring_videoo raw resource and replaces whatever
        // call_song held.
        call_song = MediaPlayer.create(getBaseContext(), R.raw.ring_videoo);
        // On completion the finished player is released and a fresh one replays the ring, so it
        // loops until accept, refuse or leaving the screen releases it.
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

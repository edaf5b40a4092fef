/*
 * Drives the incoming voice and video call screens from the chat under Robolectric. The tests
 * check which sound rings and that each finished ring is replaced by a new player. They also check
 * that leaving or answering the screen releases the player, and where accept and refuse lead.
 * Every test starts from the chat, reached by tapping open_chat on the launched first page. Ring
 * state is read through ShadowMediaPlayer, whose clip length Host.prepare fixes at RING_MS, so
 * idling that long ends one ring.
 */
package com.beltario.yander.imagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    private Activity chat;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Going through the real launcher keeps the test on the path a user takes; Host.tap fails
        // if open_chat starts nothing.
        chat = Host.tap(Host.launch(), R.id.open_chat);
    }

    /**
     * Returns the Robolectric shadow of a player, which exposes the resource it was built from and
     * its lifecycle state.
     */
    private static ShadowMediaPlayer ring(MediaPlayer player) {
        return Shadow.extract(player);
    }

    /**
     * A ring counts only if the player was built from that raw resource and is currently STARTED;
     * a prepared but unstarted player fails.
     */
    private static void assertRinging(MediaPlayer player, int sound) {
        assertEquals(sound, ring(player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, ring(player).getState());
    }

    /**
     * Both waiting screens keep their player in a call_song field but share no type holding it, so
     * the cast is chosen by class; any other activity fails with ClassCastException.
     */
    private static MediaPlayer ringOf(Activity waiting) {
        return waiting instanceof oWaitingCall ? ((oWaitingCall) waiting).call_song : ((oWaitingVideeo) waiting).call_song;
    }

    /**
     * Walks every view under the content root, looking for an ImageView whose drawable, not
     * background, was created from chat_img.
     */
    private static boolean showsPicture(Activity screen) {
        for (View view : Host.views(screen.findViewById(android.R.id.content))) {
            if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.chat_img) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void incomingCallRingsUntilAccepted() throws Exception {
        oWaitingCall call = (oWaitingCall) Host.tap(chat, R.id.phoneImg);
        assertEquals(R.drawable.chat_img, shadowOf(call.findViewById(R.id.img_hero_1).getBackground()).getCreatedFromResId());
        assertEquals(call.getString(R.string.Chat_name), ((TextView) call.findViewById(R.id.name_hero_1)).getText().toString());
        assertEquals(call.getString(R.string.NumberPhone), ((TextView) call.findViewById(R.id.num_hero_1)).getText().toString());
        MediaPlayer first = call.call_song;
        assertRinging(first, R.raw.ring);

        // Every clip lasts RING_MS, so idling that long ends the first ring, and the screen must
        // then hold a different player that rings again with the same sound.
        Host.idle(Host.RING_MS);
        assertNotSame(first, call.call_song);
        assertRinging(call.call_song, R.raw.ring);

        MediaPlayer ringing = call.call_song;
        // Accepting must finish the waiting screen, clear call_song and release the old player,
        // which the shadow reports as END.
        Activity inCall = Host.tap(call, R.id.accept_call);
        assertTrue(inCall instanceof oAccpetCall);
        assertTrue(call.isFinishing());
        assertNull(call.call_song);
        assertEquals(ShadowMediaPlayer.State.END, ring(ringing).getState());
    }

    @Test
    public void incomingCallsReleaseEachRingAndStayQuietWhileAway() throws Exception {
        // Each pair is the chat button to press and the sound its waiting screen must play.
        for (int[] call : new int[][] {{R.id.phoneImg, R.raw.ring}, {R.id.cameraImg, R.raw.ring_videoo}}) {
            chat.findViewById(call[0]).performClick();
            // Host.start is used instead of tap so that the controller is kept and the screen can
            // be paused and resumed below.
            ActivityController<? extends Activity> waiting = Host.start(shadowOf(chat).getNextStartedActivity());
            MediaPlayer first = ringOf(waiting.get());
            Host.idle(Host.RING_MS);
            assertEquals(ShadowMediaPlayer.State.END, ring(first).getState());

            MediaPlayer ringing = ringOf(waiting.get());
            // Stopping the screen must release the ringing player; starting and resuming it again
            // must begin a new ring with the same sound.
            waiting.pause().stop();
            assertEquals(ShadowMediaPlayer.State.END, ring(ringing).getState());
            waiting.start().resume();
            assertRinging(ringOf(waiting.get()), call[1]);
        }
    }

    @Test
    public void refusingShowsTheLoadedInterstitialAndCloses() throws Exception {
        oWaitingCall call = (oWaitingCall) Host.tap(chat, R.id.phoneImg);
        final int[] shown = {0};
        // Counting onAdClosed calls is how the test sees that refusing showed the interstitial
        // exactly once.
        call.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
            }
        });
        MediaPlayer ringing = call.call_song;
        call.findViewById(R.id.video_refus).performClick();
        assertEquals(1, shown[0]);
        assertTrue(call.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, ring(ringing).getState());
        // Nothing started: refusing a voice call only closes the screen, unlike refusing a video
        // call, which opens the first page.
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void inCallShowsHerAndHangsUp() throws Exception {
        // Chat, then waiting call, then accept, in one chain; each tap must start an activity or
        // Host.tap fails.
        Activity inCall = Host.tap(Host.tap(chat, R.id.phoneImg), R.id.accept_call);
        assertTrue(showsPicture(inCall));
        // The character's name only has to appear among the shown texts, whichever view holds it.
        assertTrue(Host.texts(inCall.findViewById(android.R.id.content)).contains(inCall.getString(R.string.Chat_name)));
        inCall.findViewById(R.id.hang_up).performClick();
        assertTrue(inCall.isFinishing());
    }

    @Test
    public void incomingVideoCallAcceptOpensTheVideo() throws Exception {
        oWaitingVideeo video = (oWaitingVideeo) Host.tap(chat, R.id.cameraImg);
        MediaPlayer ringing = video.call_song;
        assertRinging(ringing, R.raw.ring_videoo);

        Activity inVideo = Host.tap(video, R.id.video_accpt);
        assertTrue(inVideo instanceof oAccpetVideo);
        assertTrue(video.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, ring(ringing).getState());
    }

    @Test
    public void incomingVideoCallRefuseOpensTheFirstPage() throws Exception {
        oWaitingVideeo video = (oWaitingVideeo) Host.tap(chat, R.id.cameraImg);
        MediaPlayer ringing = video.call_song;
        // Refusing a video call opens the first page and finishes the waiting screen.
        assertTrue(Host.tap(video, R.id.video_refus) instanceof oFirstPagePage);
        assertTrue(video.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, ring(ringing).getState());
    }

    @Test
    public void inVideoShowsHerAndHangsUp() throws Exception {
        Activity inVideo = Host.tap(Host.tap(chat, R.id.cameraImg), R.id.video_accpt);
        assertTrue(showsPicture(inVideo));
        inVideo.findViewById(R.id.hang_up).performClick();
        assertTrue(inVideo.isFinishing());
    }
}

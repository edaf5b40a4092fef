/*
 * Tests the chat screen oChambrechat: sending a message, the delayed scripted reply with its
 * typing status, and which keyword picks the answer. It also covers calls that depend on the hero,
 * the about dialog's two external intents, and the ad counter shared by sends and camera presses.
 * Reply timing is read from chat.time_msg rather than written as a number, so the checks follow
 * that field.
 */
package com.beltario.yander.imagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private oChambrechat chat;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // The counter is static and is not reset when a new activity is built, so it is zeroed
        // before each chat opens; otherwise earlier tests would shift when ads appear.
        oChambrechat.AdsCounterAdMob = 0;
        chat = (oChambrechat) Host.tap(Host.launch(), R.id.open_chat);
    }

    /**
     * Types into the box and taps send, as a user would; whatever the box holds at the click is
     * what gets sent.
     */
    private void send(String text) {
        ((EditText) chat.findViewById(R.id.MessageBox)).setText(text);
        chat.findViewById(R.id.sendMessage).performClick();
    }

    private LinearLayout messages() {
        return chat.findViewById(R.id.msgContainer);
    }

    /**
     * Each message is a TableRow appended to msgContainer, with its text in the first child; the
     * second child holds a non-empty text beside it.
     */
    private String lastMessage() {
        TableRow row = (TableRow) messages().getChildAt(messages().getChildCount() - 1);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    private String status() {
        return ((TextView) chat.findViewById(R.id.onlineText)).getText().toString();
    }

    @Test
    public void sentMessageShowsThenTheReplyComes() {
        assertEquals(chat.getString(R.string.Chat_name), ((TextView) chat.findViewById(R.id.hero_name_chat)).getText().toString());
        assertEquals(R.drawable.chat_img, shadowOf(((ImageView) chat.findViewById(R.id.img_chat)).getDrawable()).getCreatedFromResId());

        send("hello");
        TableRow sent = (TableRow) messages().getChildAt(0);
        assertEquals("hello", ((TextView) sent.getChildAt(0)).getText().toString());
        assertFalse(((TextView) sent.getChildAt(1)).getText().toString().isEmpty());
        assertEquals("", ((EditText) chat.findViewById(R.id.MessageBox)).getText().toString());
        assertEquals(chat.getString(R.string.typing), status());

        // Idling one millisecond short of time_msg proves the reply is not added early. The last
        // millisecond then adds exactly one row and restores the online status.
        Host.idle(chat.time_msg - 1);
        assertEquals(1, messages().getChildCount());
        Host.idle(1);
        assertEquals(chat.getString(R.string.recive_msg1_text), lastMessage());
        assertEquals(chat.getString(R.string.online), status());
    }

    @Test
    public void theFirstMatchingGroupAnswers() {
        // Input and expected-reply pairs; some expected replies are literal text rather than
        // string resources.
        String[][] cases = {
                {"How are you", chat.getString(R.string.recive_msg2_text)},
                {"from", chat.getString(R.string.recive_msg4_text)},
                {"hlo", "plz correct your word ! like : Hello or Hi "},
                {"song", "what ? plz correct your word ! Like : What s your favorite song ? "},
        };
        for (String[] c : cases) {
            send(c[0]);
            Host.idle(chat.time_msg);
            assertEquals(c[0], c[1], lastMessage());
        }

        // "hello there" gets no reply by time_msg, only its own row. A help reply beginning with
        // the question hint arrives by 3000 ms after sending.
        send("hello there");
        Host.idle(chat.time_msg);
        assertEquals("hello there", lastMessage());
        Host.idle(3000 - chat.time_msg);
        assertTrue(lastMessage().startsWith(" if you want to ask me some question like :"));
    }

    @Test
    public void anEmptyBoxSendsNothing() {
        // An empty box adds no row, keeps the online status and leaves the ad counter at zero, so
        // empty sends do not count.
        send("");
        Host.idle(3000);
        assertEquals(0, messages().getChildCount());
        assertEquals(chat.getString(R.string.online), status());
        assertEquals(0, oChambrechat.AdsCounterAdMob);
    }

    @Test
    public void onlyHeroZeroAnswersHerNameAndCalls() {
        // Built directly with the extra chat_hero set to 1. For this hero "name" draws no reply,
        // and neither the two buttons nor "call me" start anything within 6000 ms.
        chat = Robolectric.buildActivity(oChambrechat.class, new Intent().putExtra("chat_hero", 1)).setup().get();
        send("name");
        Host.idle(chat.time_msg);
        assertEquals("name", lastMessage());
        assertEquals(chat.getString(R.string.online), status());

        chat.findViewById(R.id.phoneImg).performClick();
        chat.findViewById(R.id.cameraImg).performClick();
        send("call me");
        Host.idle(6000);
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void phoneButtonAndCallMeOpenTheCall() {
        chat.findViewById(R.id.phoneImg).performClick();
        // The waiting screen learns which hero calls through calling_hero; the default of -1 makes
        // a missing extra fail the check.
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(oWaitingCall.class.getName(), call.getComponent().getClassName());
        assertEquals(0, call.getIntExtra("calling_hero", -1));

        send("call me");
        Host.idle(chat.time_msg);
        // The reply arrives at time_msg, but the call starts only 6000 ms after sending, so
        // nothing has been started yet.
        assertEquals(chat.getString(R.string.recive_msg15_text) + " plz wait 2s..", lastMessage());
        assertNull(shadowOf(chat).getNextStartedActivity());
        Host.idle(6000 - chat.time_msg);
        call = shadowOf(chat).getNextStartedActivity();
        assertEquals(oWaitingCall.class.getName(), call.getComponent().getClassName());
        assertEquals(0, call.getIntExtra("calling_hero", -1));
    }

    @Test
    public void cameraButtonOpensTheVideoCall() {
        chat.findViewById(R.id.cameraImg).performClick();
        assertEquals(oWaitingVideeo.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutDialogOpensThePolicyAndAnEmail() {
        // Each link shows the same toast while no app can handle its intent; once a resolver is
        // registered, the matching intent is started instead.
        chat.findViewById(R.id.infoImg).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());

        about.findViewById(R.id.about_privacy_poilicy).performClick();
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        about.findViewById(R.id.feedback_email).performClick();
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());

        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(chat.getString(R.string.privacy_policy)));
        // Registering a ResolveInfo for this exact intent makes the package manager report a
        // handler, which moves the button from the toast to startActivity.
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
        about.findViewById(R.id.about_privacy_poilicy).performClick();
        assertEquals(browser.getData(), shadowOf(chat).getNextStartedActivity().getData());

        // The resolver matches on the send action and the "plain/text" type, so the chat's mail
        // intent must carry that type for it to apply.
        Intent mail = new Intent(Intent.ACTION_SEND).setType("plain/text");
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(mail, new ResolveInfo());
        about.findViewById(R.id.feedback_email).performClick();
        Intent sent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(chat.getString(R.string.Email), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void sendsAndVideoPressesShareTheAdCounter() throws Exception {
        final int[] admobShown = {0};
        chat.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admobShown[0]++;
                // Reloading on close lets the same AdMob interstitial be shown a second time later
                // in this test.
                chat.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // interstitialAdFb is private, so it is read by reflection.
        Field field = oChambrechat.class.getDeclaredField("interstitialAdFb");
        field.setAccessible(true);
        InterstitialAd facebook = (InterstitialAd) field.get(chat);

        send("one");
        assertTrue(facebook.isAdLoaded());
        send("two");
        assertFalse(facebook.isAdLoaded());
        send("three");
        assertEquals(0, admobShown[0]);
        send("four");
        assertEquals(1, admobShown[0]);

        chat.findViewById(R.id.cameraImg).performClick();
        chat.findViewById(R.id.cameraImg).performClick();
        assertEquals(1, admobShown[0]);
        chat.findViewById(R.id.cameraImg).performClick();
        assertEquals(2, admobShown[0]);
    }

    @Test(expected = NullPointerException.class)
    public void anUnexpectedAdUnitIdEndsTheChat() {
        // The second argument is built from the chat's own AdMobId and msgChat fields; the test
        // passes only if ActiveChat throws NullPointerException.
        chat.ActiveChat("ca-app-pub-1111111111111111/1111111111", chat.AdMobId + "/" + chat.msgChat + "00000000", "Interstitial");
    }
}

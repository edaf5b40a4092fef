/*
 * Gathers the Robolectric steps every test needs: prepare fakes what a device provides, and
 * launch, open, start and tap move between screens through real intents. idle and waitFor advance
 * time, while views and texts read what a screen shows. tap and launch fail the test when no
 * activity is started, so a broken link shows up as an assertion rather than a later null.
 */
package com.beltario.yander.imagination;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric, which a device does before and while the app runs, shared by
 * the tests and by RunApp.
 */
final class Host {
    /**
     * Length in milliseconds that every fake sound reports, so one ring ends after idling this
     * long.
     */
    static final int RING_MS = 1000;

    private Host() {
    }

    /** What a device gives the app: its content providers started and its sounds playable. */
    static void prepare() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Every data source gets the same info, RING_MS long with no preparation delay, so any raw
        // resource can be played.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(RING_MS, 0));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app as the launcher does, from the manifest's launcher activity. */
    static Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertNotNull("no launcher activity", intent);
        return open(intent);
    }

    static Activity open(Intent intent) throws Exception {
        return start(intent).get();
    }

    /** Opens the screen that the intent names, and gives its controller to drive it further. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Only explicit intents work here: the component's class is loaded by name and must be an
        // Activity, and an intent without a component throws.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so the returned
        // screen is ready to be tapped.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Taps a view and opens the screen that the tap started. */
    static Activity tap(Activity activity, int viewId) throws Exception {
        activity.findViewById(viewId).performClick();
        // Takes the oldest started intent not yet taken and removes it, so a later tap sees only
        // newer starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", started);
        return open(started);
    }

    /** Advances the main looper's clock by the given time. */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while real threads work beside it, until the condition holds or the time is up. */
    static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        // Each pass advances the paused looper by 20 ms and then sleeps 10 ms of real time, so
        // background work such as network loads can post results for the next idle to run.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle(20);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        // Checked once more after the deadline, so a condition met during the last sleep still
        // counts.
        return condition.getAsBoolean();
    }

    /** Every view under the root, the root first. */
    static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        // Breadth-first: the list grows while it is walked, so each group's children come after
        // everything already queued.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int child = 0; child < group.getChildCount(); child++) {
                    all.add(group.getChildAt(child));
                }
            }
        }
        return all;
    }

    /** The texts of the views under the root that are shown. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            // isShown needs the view and all its parents to be visible; empty texts are left out.
            if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}

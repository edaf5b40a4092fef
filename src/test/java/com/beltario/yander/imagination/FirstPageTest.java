/*
 * Checks that the launcher opens oFirstPagePage, and that its five buttons start their screens in
 * the order listed.
 */
package com.beltario.yander.imagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void launcherPageHasOneButtonForEachScreen() throws Exception {
        Activity first = Host.launch();
        assertTrue(first instanceof oFirstPagePage);

        int[] buttons = {R.id.open_chat, R.id.open_games, R.id.open_more_apps, R.id.open_store, R.id.open_mcpe1};
        Class<?>[] screens = {oChambrechat.class, oListgame.class, Moreapps.class, Store.class, Mcpe1.class};
        // Each click queues one started intent, and getNextStartedActivity takes it, so every
        // check sees only the latest button's target.
        for (int i = 0; i < buttons.length; i++) {
            first.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        }
        // Host.texts skips empty and hidden views, so five texts means one label per button and no
        // other shown text.
        assertEquals(5, Host.texts(first.findViewById(android.R.id.content)).size());
    }
}

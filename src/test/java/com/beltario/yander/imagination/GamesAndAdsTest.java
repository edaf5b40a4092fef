/*
 * Checks the games list and the ad screen Mcpe1. Both must show a banner in adView and one in
 * adViewcontainer, and their Facebook interstitial must already have been shown. The list's two
 * tiles must open the two game screens with their titles.
 */
package com.beltario.yander.imagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GamesAndAdsTest {
    private Activity first;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        first = Host.launch();
    }

    /** Both banners are shown, and the Facebook interstitial was shown as soon as it loaded. */
    private static void assertAdsShown(Activity screen) throws Exception {
        assertEquals("Ad", ((TextView) screen.findViewById(R.id.adView)).getText().toString());
        LinearLayout container = screen.findViewById(R.id.adViewcontainer);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());

        // The private interstitialAd field is read by reflection on the screen's own class, so a
        // screen that declares it elsewhere or names it differently fails with
        // NoSuchFieldException.
        Field field = screen.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        // "Not loaded" is read as "already shown", since the screen shows the ad as soon as it
        // loads.
        assertFalse(((InterstitialAd) field.get(screen)).isAdLoaded());
    }

    @Test
    public void gamesListOpensEachGame() throws Exception {
        Activity games = Host.tap(first, R.id.open_games);
        assertAdsShown(games);

        // Both tiles are tapped on the same list activity, which stays open behind each game.
        Activity game1 = Host.tap(games, R.id.imageView100);
        assertTrue(game1 instanceof oGame1);
        assertTrue(Host.texts(game1.findViewById(android.R.id.content)).contains(game1.getString(R.string.game1_title)));
        Activity game2 = Host.tap(games, R.id.imageView101);
        assertTrue(game2 instanceof oGame2);
        assertTrue(Host.texts(game2.findViewById(android.R.id.content)).contains(game2.getString(R.string.game2_title)));
    }

    @Test
    public void adScreenShowsBothBannersAndItsInterstitial() throws Exception {
        assertAdsShown(Host.tap(first, R.id.open_mcpe1));
    }
}

/*
 * Robolectric tests of where screens go when the user leaves while an interstitial ad may be
 * pending. These tests get a loaded ad by waiting with idle(200) before acting, and get no ad by
 * acting at once. Color and the other listed screens leave for Dashboard and finish either way.
 * Shaky keeps itself open, and a failed ad show must not trap the user on any screen.
 */
package com.dallerix.abcgames;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallerix.abcgames.TestSupport.failToShowAd;
import static com.dallerix.abcgames.TestSupport.idle;
import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.pressBack;
import static com.dallerix.abcgames.TestSupport.setUpMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        setUpMedia();
    }

    @Test
    public void colorBackOpensDashboardAndFinishesWithOrWithoutTheAd() {
        Color noAd = open(Color.class);
        // Back with no idle before it, so no ad has loaded yet.
        pressBack(noAd);
        assertEquals("Dashboard", nextScreen(noAd));
        assertTrue(noAd.isFinishing());

        Color withAd = open(Color.class);
        idle(200);
        pressBack(withAd);
        assertEquals("Dashboard", nextScreen(withAd));
        assertTrue(withAd.isFinishing());
    }

    @Test
    public void shakyBackStaysAfterTheAdAndOpensDashboardWithoutOne() {
        Shaky shaky = open(Shaky.class);
        idle(200);
        // With the ad loaded, Back shows it instead of leaving: no screen is started and Shaky
        // stays open.
        pressBack(shaky);
        assertNull(nextScreen(shaky));
        assertFalse(shaky.isFinishing());

        // The ad is used up: the next Back takes the way without one.
        pressBack(shaky);
        // Shaky starts Dashboard but does not finish itself, unlike Color.
        assertEquals("Dashboard", nextScreen(shaky));
        assertFalse(shaky.isFinishing());
    }

    @Test
    public void anAdThatFailsToShowStillLeavesForDashboard() {
        // Each listed screen must finish after a failed show; Shaky is checked apart because its
        // Back keeps it open.
        Class<?>[] screens = {Alphabets.class, Color.class, Dressup.class, Drum.class, Duck.class,
                Kidstoys.class, Addition.class, Subtract.class, Multiply.class, Division.class,
                Fillup.class, Identify.class, Findupper.class, Findlower.class, Findmatch.class};
        for (Class<?> screen : screens) {
            Activity shown = open(screen.asSubclass(Activity.class));
            idle(200);
            failToShowAd(shown);
            // The screen's name is the assertion message, so a failure tells which screen broke.
            assertEquals(screen.getSimpleName(), "Dashboard", nextScreen(shown));
            assertTrue(screen.getSimpleName(), shown.isFinishing());
        }

        Shaky shaky = open(Shaky.class);
        idle(200);
        // For Shaky the failed show comes first, and Back then takes the no-ad way to Dashboard.
        failToShowAd(shaky);
        pressBack(shaky);
        assertEquals("Dashboard", nextScreen(shaky));
    }
}

/*
 * Robolectric tests of the main menu. Each of its fifteen buttons silences the background music
 * and opens its screen. Back routes through the Exit screen, whose No returns to Dashboard and
 * whose Yes leaves without opening anything.
 */
package com.dallerix.abcgames;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static com.dallerix.abcgames.TestSupport.playing;
import static com.dallerix.abcgames.TestSupport.pressBack;
import static com.dallerix.abcgames.TestSupport.setUpMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void setUp() {
        setUpMedia();
    }

    @Test
    public void eachButtonStopsTheMusicAndOpensItsScreen() {
        // buttons and screens are parallel arrays: index i pairs a menu button with the screen
        // class it must open, for example R.id.phonics with Writealphabets.
        int[] buttons = {R.id.alphabets, R.id.phonics, R.id.fillup, R.id.identify, R.id.findcapital,
                R.id.findsmall, R.id.findmatch, R.id.animals, R.id.colors, R.id.dressup, R.id.kidstoys,
                R.id.addition, R.id.subtraction, R.id.multiplication, R.id.division};
        Class<?>[] screens = {Alphabets.class, Writealphabets.class, Fillup.class, Identify.class,
                Findupper.class, Findlower.class, Findmatch.class, Animals.class, Color.class,
                Dressup.class, Kidstoys.class, Addition.class, Subtract.class, Multiply.class,
                Division.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh Dashboard is opened per button, since each click leaves the previous one.
            Dashboard dashboard = open(Dashboard.class);
            // The music is running on open, so the check after the click shows that the click
            // stopped it.
            assertTrue(playing(R.raw.bgg));
            dashboard.findViewById(buttons[i]).performClick();
            assertFalse(playing(R.raw.bgg));
            // The exact class is compared, so a subclass of the expected screen would fail.
            assertEquals(screens[i], openNext(dashboard).getClass());
        }
    }

    @Test
    public void backAsksToExitAndNoReturnsToDashboard() {
        Dashboard dashboard = open(Dashboard.class);
        pressBack(dashboard);
        // Back stops the music and replaces Dashboard with Exit.
        assertFalse(playing(R.raw.bgg));
        assertTrue(dashboard.isFinishing());
        Activity exit = openNext(dashboard);
        assertTrue(exit instanceof Exit);

        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        assertTrue(openNext(exit) instanceof Dashboard);
    }

    @Test
    public void yesLeavesTheApp() {
        Dashboard dashboard = open(Dashboard.class);
        pressBack(dashboard);
        Activity exit = openNext(dashboard);
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
        // Yes starts no screen at all.
        assertNull(nextScreen(exit));
    }
}

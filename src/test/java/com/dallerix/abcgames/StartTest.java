/*
 * Launches the app from the launcher intent and steps the main looper through the splash timeline.
 * At 1.5 s its tag text gains "For Kids" and the logo changes. At 3 s it finishes and has started
 * Dashboard. The second test leaves the splash with Back before the timers run out and checks that
 * nothing is started later.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.dallerix.abcgames.TestSupport.idle;
import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static com.dallerix.abcgames.TestSupport.pressBack;
import static com.dallerix.abcgames.TestSupport.setUpMedia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        setUpMedia();
    }

    @Test
    public void launchShowsSplashThenItsTextAndLogoThenDashboard() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent tests the manifest's launcher entry, not just the
        // Splash class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        assertTrue(splash instanceof Splash);
        TextView tag = splash.findViewById(R.id.tag);
        ImageView logo = splash.findViewById(R.id.logo);

        // setup() moves the clock a few ms past onCreate: each timer is checked 100 ms either side.
        idle(1400);
        // At about 1400 ms the first timer has not fired yet.
        assertEquals("ABC Games", tag.getText().toString());
        idle(100);
        assertEquals("ABC Games For Kids", tag.getText().toString());
        // getCreatedFromResId tells which drawable resource the logo now shows.
        assertEquals(R.drawable.kidsgames, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // 1500 + 1400 = 2900 ms, so the screen must still be open; at 3000 ms it must be
        // finishing.
        idle(1400);
        assertFalse(splash.isFinishing());
        idle(100);
        assertTrue(splash.isFinishing());
        assertTrue(openNext(splash) instanceof Dashboard);
    }

    @Test
    public void aSplashLeftWithBackOpensNothingLater() {
        // setup() runs create, start and resume, so the splash timers are already pending.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        pressBack(splash.get());
        assertTrue(splash.get().isFinishing());
        // The screen is driven through its full teardown before the clock moves, so the 3000 ms
        // idle covers both timers.
        splash.pause().stop().destroy();
        idle(3000);
        // nextScreen gives null when no intent was started.
        assertNull(nextScreen(splash.get()));
    }
}

/*
 * Checks that tapping a colour plays that colour's sound and that the next tap stops the earlier
 * sound.
 */
package com.dallerix.abcgames;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.playing;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ColorTest {

    @Before
    public void setUp() {
        TestSupport.setUpMedia();
    }

    @Test
    public void tapPlaysThatColoursSoundAndStopsThePrevious() {
        Activity colors = open(Color.class);
        colors.findViewById(R.id.red).performClick();
        assertTrue(playing(R.raw.red));

        colors.findViewById(R.id.green).performClick();
        // Red must be stopped once green is tapped, so only one colour sounds at a time.
        assertFalse(playing(R.raw.red));
        assertTrue(playing(R.raw.green));
    }
}

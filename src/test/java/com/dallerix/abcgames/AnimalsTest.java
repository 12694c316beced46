/*
 * Checks that tapping an animal plays its own sound and that tapping another animal stops the
 * first sound.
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
public class AnimalsTest {

    @Before
    public void setUp() {
        TestSupport.setUpMedia();
    }

    @Test
    public void tapPlaysThatAnimalsSoundAndStopsThePrevious() {
        Activity animals = open(Animals.class);
        animals.findViewById(R.id.lion).performClick();
        assertTrue(playing(R.raw.lion_audio));

        animals.findViewById(R.id.rooster).performClick();
        // The lion's sound must stop when the rooster is tapped, not keep playing beside it.
        assertFalse(playing(R.raw.lion_audio));
        assertTrue(playing(R.raw.rooster));
    }
}

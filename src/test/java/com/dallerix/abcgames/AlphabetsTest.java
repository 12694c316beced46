/*
 * Robolectric tests of the letter screen: stepping from A to Z with next and previous, leaving by
 * Home or Back, and replaying a letter's sound without leaking a media player.
 */
package com.dallerix.abcgames;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static com.dallerix.abcgames.TestSupport.pressBack;
import static com.dallerix.abcgames.TestSupport.setUpMedia;
import static com.dallerix.abcgames.TestSupport.unreleased;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlphabetsTest {

    @Before
    public void setUp() {
        setUpMedia();
    }

    @Test
    public void nextAndPreviousStepThroughAToZ() {
        Alphabets alphabets = open(Alphabets.class);
        TextView name = alphabets.findViewById(R.id.name);
        View previous = alphabets.findViewById(R.id.btnprevious);
        View next = alphabets.findViewById(R.id.btnnext);
        assertEquals("A", name.getText().toString());
        // At A, previous is disabled; the next presses walk B to Z with previous enabled after
        // each one.
        assertFalse(previous.isEnabled());

        // Twenty-five presses take the screen from A to Z, because the char loop bound includes
        // 'Z'.
        for (char letter = 'B'; letter <= 'Z'; letter++) {
            next.performClick();
            assertEquals(String.valueOf(letter), name.getText().toString());
            assertTrue(previous.isEnabled());
        }
        // At Z, next is disabled, mirroring previous at A.
        assertFalse(next.isEnabled());

        // Stepping back from Y down to A keeps next enabled on every step.
        for (char letter = 'Y'; letter >= 'A'; letter--) {
            previous.performClick();
            assertEquals(String.valueOf(letter), name.getText().toString());
            assertTrue(next.isEnabled());
        }
        assertFalse(previous.isEnabled());
    }

    @Test
    public void homeAndBackGoToDashboardWithoutALoadedAd() {
        Alphabets alphabets = open(Alphabets.class);
        alphabets.findViewById(R.id.home).performClick();
        assertTrue(alphabets.isFinishing());
        // openNext yields the screen that Home started, so its type can be checked.
        assertTrue(openNext(alphabets) instanceof Dashboard);

        Alphabets again = open(Alphabets.class);
        // Back right after opening, with no idle, so no ad is loaded.
        pressBack(again);
        assertTrue(again.isFinishing());
        assertEquals("Dashboard", nextScreen(again));
    }

    @Test
    public void playStopsTheLettersSoundBeforePlayingItAgain() {
        Alphabets alphabets = open(Alphabets.class);
        alphabets.findViewById(R.id.play).performClick();
        // held is the count of unreleased players after the first play. The second play must leave
        // it unchanged, which means the first player was released before a new one was made.
        // Example: 1 before and 1 after; 2 after would mean a leak.
        int held = unreleased();
        alphabets.findViewById(R.id.play).performClick();
        assertEquals(held, unreleased());
    }
}

/*
 * Checks the rating screen that follows Dressup. Tapping rate, or any change to the rating bar,
 * must store "Rated" as true in the "MyRating" preferences and start a view intent for the store
 * page. Tapping not-now must store false and finish the screen.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateusTest {
    /**
     * Uri equality compares the whole string, so the package id and query here must match the
     * started intent exactly.
     */
    private static final Uri STORE_PAGE =
            Uri.parse("https://play.google.com/store/apps/details?id=com.dallerix.abcgames");
    private SharedPreferences rating;

    @Before
    public void setUp() {
        TestSupport.setUpMedia();
        // Read through the application context, so the test sees whatever the screen wrote to this
        // preferences name.
        rating = RuntimeEnvironment.getApplication().getSharedPreferences("MyRating", Context.MODE_PRIVATE);
    }

    @Test
    public void rateOpensTheStorePageAndNotNowCloses() {
        // Opened from the intent Dressup sent, so any extras it passes reach Rateus.
        Activity rateus = openNext(open(Dressup.class));
        assertEquals(Rateus.class, rateus.getClass());

        rateus.findViewById(R.id.rateus).performClick();
        assertTrue(rating.getBoolean("Rated", false));
        assertStorePageOpened(rateus);
        // Rating alone leaves the screen open.
        assertFalse(rateus.isFinishing());

        rateus.findViewById(R.id.notnow).performClick();
        // The default is true here, so this passes only if "Rated" was actually written as false,
        // not merely left absent.
        assertFalse(rating.getBoolean("Rated", true));
        assertTrue(rateus.isFinishing());
    }

    @Test
    public void aRatingChangeAlsoRates() {
        Activity rateus = open(Rateus.class);
        ((RatingBar) rateus.findViewById(R.id.ratingBar)).setRating(4);
        assertTrue(rating.getBoolean("Rated", false));
        assertStorePageOpened(rateus);
    }

    private static void assertStorePageOpened(Activity rateus) {
        // getNextStartedActivity takes the intent off the queue, so each expected start is checked
        // exactly once.
        Intent store = shadowOf(rateus).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getData());
    }
}

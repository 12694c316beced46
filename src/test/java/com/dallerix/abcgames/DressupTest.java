/*
 * Robolectric tests of the dress-up screen. Each part button steps its image through a fixed list
 * and wraps around. Opening the screen asks for a rating only when online and not yet rated. Each
 * tap's click sound frees the one before it.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.net.NetworkInfo;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.unreleased;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DressupTest {

    @Before
    public void setUp() {
        TestSupport.setUpMedia();
    }

    @Test
    public void eachButtonCyclesItsPartAndWraps() {
        Activity dressup = open(Dressup.class);
        // Each list is in tap order: entry k is what the part shows after tap k+1.
        cycles(dressup, R.id.button1, R.id.hair, R.drawable.hair, R.drawable.hair1, R.drawable.hair2,
                R.drawable.hair3, R.drawable.hair4, R.drawable.hair5);
        cycles(dressup, R.id.button2, R.id.shirt, R.drawable.shirt, R.drawable.shirt1, R.drawable.shirt2,
                R.drawable.shirt3, R.drawable.shirt4, R.drawable.shirt5, R.drawable.shirt6);
        cycles(dressup, R.id.button3, R.id.legs, R.drawable.leg2, R.drawable.leg3, R.drawable.leg);
        cycles(dressup, R.id.button4, R.id.shorts, R.drawable.shorts, R.drawable.shorts2, R.drawable.shorts3,
                R.drawable.shorts4, R.drawable.shorts5, R.drawable.shorts6);
        cycles(dressup, R.id.mouth_button, R.id.mouth, R.drawable.mouth, R.drawable.mouth2, R.drawable.mouth3);
        cycles(dressup, R.id.hand_button, R.id.hands, R.drawable.hand, R.drawable.hand1, R.drawable.hand2);
        cycles(dressup, R.id.specs_button, R.id.specs, R.drawable.specs1, R.drawable.specs, R.drawable.specs2,
                R.drawable.specs3);
        // The background button is checked on mylayout, which is not an ImageView, so its
        // background drawable is read.
        cycles(dressup, R.id.bg_button, R.id.mylayout, R.drawable.bg5, R.drawable.bg2, R.drawable.bg3,
                R.drawable.bg4);
    }

    /** Clicks the button through its cycle and once more, checking the part (or background) each time. */
    private static void cycles(Activity dressup, int button, int part, int... drawables) {
        // The loop taps one more time than the list length. The extra tap's index wraps to 0 and
        // must show the first entry again. Example for hair, with six drawables: taps 1 to 6 show
        // hair to hair5, and tap 7 shows hair.
        for (int tap = 0; tap <= drawables.length; tap++) {
            dressup.findViewById(button).performClick();
            View view = dressup.findViewById(part);
            Drawable shown = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
            // Robolectric's shadow reports which resource the drawable was loaded from; the
            // message gives the 1-based tap number.
            assertEquals("tap " + (tap + 1), drawables[tap % drawables.length],
                    shadowOf(shown).getCreatedFromResId());
        }
    }

    @Test
    public void ratingPromptOpensOnlyWhenOnlineAndNotYetRated() {
        Context app = RuntimeEnvironment.getApplication();
        // In the default test environment the screen counts as online and no rating is stored, so
        // Rateus opens.
        assertEquals("Rateus", nextScreen(open(Dressup.class)));

        // commit writes synchronously, so the next open already sees Rated set.
        app.getSharedPreferences("MyRating", Context.MODE_PRIVATE).edit().putBoolean("Rated", true).commit();
        assertNull(nextScreen(open(Dressup.class)));

        // Rated goes back to false, so only the network decides the next two cases: first a
        // disconnected Wi-Fi network, then no active network at all.
        app.getSharedPreferences("MyRating", Context.MODE_PRIVATE).edit().putBoolean("Rated", false).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertNull(nextScreen(open(Dressup.class)));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(nextScreen(open(Dressup.class)));
    }

    @Test
    public void eachTapsClickSoundReleasesTheOneBefore() {
        Activity dressup = open(Dressup.class);
        dressup.findViewById(R.id.button1).performClick();
        // held counts unreleased players after one tap. Two more taps, one on the same button and
        // one on another, must leave it unchanged, so each tap frees the player before it.
        int held = unreleased();
        dressup.findViewById(R.id.button1).performClick();
        dressup.findViewById(R.id.button2).performClick();
        assertEquals(held, unreleased());
    }
}

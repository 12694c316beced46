package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The host's part for the tests: media the host can play, screens opened, keys, time, sounds. */
class TestSupport {
    /**
     * Copy-on-write, so a player created while playing() or unreleased() loops does not break the
     * loop.
     */
    private static final List<MediaPlayer> players = new CopyOnWriteArrayList<>();

    /** Robolectric plays no media until told what each source is: each sound is a one-second clip. */
    static void setUpMedia() {
        // The list is static, so each test starts it afresh; counts cover only players created
        // after this call.
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records every MediaPlayer created, including ones the app releases at once.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Whether a player of this raw sound is playing now. */
    static boolean playing(int rawId) {
        for (MediaPlayer player : players) {
            // A player matches only if its source equals the android.resource URI built in raw()
            // from the same id.
            if (shadowOf(player).getDataSource().equals(raw(rawId))
                    && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    private static DataSource raw(int rawId) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.dallerix.abcgames/" + rawId));
    }

    /** How many of the players created since setUpMedia are not released. */
    static int unreleased() {
        int count = 0;
        for (MediaPlayer player : players) {
            // END is the state a player reaches once released.
            if (shadowOf(player).getState() != ShadowMediaPlayer.State.END) {
                count++;
            }
        }
        return count;
    }

    /** How many players of this raw sound are not released. */
    static int unreleased(int rawId) {
        int count = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getDataSource().equals(raw(rawId))
                    && shadowOf(player).getState() != ShadowMediaPlayer.State.END) {
                count++;
            }
        }
        return count;
    }

    /** The screen's loaded interstitial reports that it failed to show, as the ad service may. */
    static void failToShowAd(Activity screen) {
        try {
            // Only the screen class's own declared fields are searched, and the first
            // InterstitialAd field is used.
            for (Field field : screen.getClass().getDeclaredFields()) {
                if (field.getType() == InterstitialAd.class) {
                    field.setAccessible(true);
                    // The callback the screen set on the ad, reached through the ad's private
                    // field.
                    Field callback = InterstitialAd.class.getDeclaredField("fullScreenContentCallback");
                    callback.setAccessible(true);
                    ((FullScreenContentCallback) callback.get(field.get(screen)))
                            .onAdFailedToShowFullScreenContent(new AdError());
                    return;
                }
            }
            // Reached only when the screen declares no InterstitialAd field.
            throw new AssertionError("no interstitial in " + screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the screen through create, start, resume and becoming visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen that the given one started last, from the intent it sent. */
    static Activity openNext(Activity from) {
        // This takes the intent off the queue, so a second call sees the screen started before it,
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open(intent);
    }

    /** Opens the screen an intent names, the way Android starts it. */
    static Activity open(Intent intent) {
        try {
            // Needs an explicit intent: the screen's class comes from its component.
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on so the new screen sees its extras.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class of the screen the given one started last, or null. */
    static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Takes the intent off the queue too; ".Dashboard" becomes "Dashboard", matching
        // getSimpleName for screens in the app package.
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".", "");
    }

    /** A whole press of Back: down, then up. */
    static void pressBack(Activity activity) {
        // Both events are sent because an Activity acts on Back only when the key comes back up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static void idle(long millis) {
        // Moves the fake clock forward and runs every main-thread task due by then.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}

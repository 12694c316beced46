package com.dallerix.abcgames;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way Android does and prints each screen that opens and what
 * the app logs. Run it with the README's start command; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Asserts nothing; it only prints the screens that open and the app's log.
     */
    @Test
    public void start() {
        // Sends the app's Log calls to the console.
        ShadowLog.stream = System.out;
        // Robolectric plays no media: each sound is a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Registered before launch so the splash's own creation is printed too.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                System.out.println("Screen opened: " + activity.getClass().getSimpleName());
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });

        // The launcher intent the manifest declares, as the home screen would send it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = TestSupport.open(launch);
        // The splash's two 1.5 s timers.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Opens whatever screen the splash started after its timers.
        TestSupport.open(shadowOf(splash).getNextStartedActivity());
        // Lets the new screen run for one second, the length of every clip.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}

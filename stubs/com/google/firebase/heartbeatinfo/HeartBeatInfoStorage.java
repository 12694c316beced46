// Stand-in for the Firebase heartbeat storage (not served by Maven Central), over the app's
// SharedPreferences.
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when a heartbeat was last sent, per SDK id and overall. One is due when none was
 * recorded on the same calendar day (UTC), and answering "due" records that time.
 */
public class HeartBeatInfoStorage {
    private static final String PREFERENCES_NAME = "FirebaseHeartBeat";
    private static final String GLOBAL_KEY = "global";
    private static final String SDK_KEY_PREFIX = "sdk:";
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    private final SharedPreferences preferences;

    private HeartBeatInfoStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static HeartBeatInfoStorage getInstance(Context context) {
        // Each call makes a new object, unlike Firebase's shared one, so synchronized guards only
        // one object.
        return new HeartBeatInfoStorage(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /** Whether a heartbeat for this SDK id is due at the given time. */
    public synchronized boolean shouldSendSdkHeartBeat(String sdkId, long millis) {
        return due(SDK_KEY_PREFIX + sdkId, millis);
    }

    /** Whether a heartbeat is due overall at the given time. */
    public synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return due(GLOBAL_KEY, millis);
    }

    private boolean due(String key, long millis) {
        if (preferences.contains(key)
                && Math.floorDiv(preferences.getLong(key, 0), MILLIS_PER_DAY) == Math.floorDiv(millis, MILLIS_PER_DAY)) {
            return false;
        }
        preferences.edit().putLong(key, millis).commit();
        return true;
    }
}

/*
 * Checks the Firebase heartbeat classes under Robolectric. A component is built from a container
 * that hands out the application context, and the test asks which heartbeat is due for each SDK
 * tag. The storage allows one SDK heartbeat per tag and one global heartbeat per calendar day in
 * UTC.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void componentAnswersWhichHeartbeatIsDue() {
        // The container returns the context for every get, whatever type is asked, and an empty
        // set for every setOf.
        HeartBeatInfo heartbeats = DefaultHeartBeatInfo.component().create(new ComponentContainer() {
            @SuppressWarnings("unchecked")
            public <T> T get(Class<T> type) {
                return (T) context;
            }

            public <T> Set<T> setOf(Class<T> type) {
                return Collections.emptySet();
            }
        });
        // The first call for "sdk" finds both the SDK and global heartbeats due, giving COMBINED.
        // A repeat the same day gives NONE. A new tag gets only SDK, since the global one was
        // sent.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartbeats.getHeartBeatCode("sdk"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartbeats.getHeartBeatCode("sdk"));
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartbeats.getHeartBeatCode("other-sdk"));
    }

    @Test
    public void globalIsDueWhenOnlyTheSdkWasSentToday() {
        HeartBeatInfoStorage storage = HeartBeatInfoStorage.getInstance(context);
        // Marks "sdk" as sent now, so a new DefaultHeartBeatInfo over this storage finds only the
        // global heartbeat due.
        assertTrue(storage.shouldSendSdkHeartBeat("sdk", System.currentTimeMillis()));
        // Runnable::run as the executor runs any work on the calling thread.
        assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, new DefaultHeartBeatInfo(() -> storage, Collections.emptySet(), Runnable::run)
                .getHeartBeatCode("sdk"));
    }

    @Test
    public void oneHeartbeatPerCalendarDayInUtc() {
        HeartBeatInfoStorage storage = HeartBeatInfoStorage.getInstance(context);
        // 20000 * DAY is a UTC midnight, so this is the last millisecond of the day before it.
        long lastMillisOfDay = 20000 * DAY - 1;
        // An hour earlier gives true; the same day's last millisecond gives false; one more
        // millisecond is a new day, so true; a full day later is that same new day, so false.
        assertTrue(storage.shouldSendSdkHeartBeat("sdk", lastMillisOfDay - 3600_000));
        assertFalse(storage.shouldSendSdkHeartBeat("sdk", lastMillisOfDay));
        assertTrue(storage.shouldSendSdkHeartBeat("sdk", lastMillisOfDay + 1));
        assertFalse(storage.shouldSendSdkHeartBeat("sdk", lastMillisOfDay + DAY));
        // The global heartbeat is tracked apart from the per-SDK ones, as is each tag.
        assertTrue(storage.shouldSendGlobalHeartBeat(lastMillisOfDay + DAY));
        assertFalse(storage.shouldSendGlobalHeartBeat(lastMillisOfDay + DAY));
        assertTrue(storage.shouldSendSdkHeartBeat("other-sdk", lastMillisOfDay + DAY));
    }
}

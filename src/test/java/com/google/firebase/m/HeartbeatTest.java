package com.google.firebase.m;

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
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void componentAnswersWhichHeartbeatIsDue() {
        f heartbeats = d_2.b().create(new ComponentContainer() {
            @SuppressWarnings("unchecked")
            public <T> T a(Class<T> type) {
                return (T) context;
            }

            public <T> Set<T> b(Class<T> type) {
                return Collections.emptySet();
            }
        });
        assertEquals(a_2.COMBINED, heartbeats.a("sdk"));
        assertEquals(a_2.NONE, heartbeats.a("sdk"));
        assertEquals(a_2.SDK, heartbeats.a("other-sdk"));
    }

    @Test
    public void globalIsDueWhenOnlyTheSdkWasSentToday() {
        g storage = g.a(context);
        assertTrue(storage.d("sdk", System.currentTimeMillis()));
        assertEquals(a_2.GLOBAL, new d_2(() -> storage, Collections.emptySet(), Runnable::run).a("sdk"));
    }

    @Test
    public void oneHeartbeatPerCalendarDayInUtc() {
        g storage = g.a(context);
        long lastMillisOfDay = 20000 * DAY - 1;
        assertTrue(storage.d("sdk", lastMillisOfDay - 3600_000));
        assertFalse(storage.d("sdk", lastMillisOfDay));
        assertTrue(storage.d("sdk", lastMillisOfDay + 1));
        assertFalse(storage.d("sdk", lastMillisOfDay + DAY));
        assertTrue(storage.c(lastMillisOfDay + DAY));
        assertFalse(storage.c(lastMillisOfDay + DAY));
        assertTrue(storage.d("other-sdk", lastMillisOfDay + DAY));
    }
}

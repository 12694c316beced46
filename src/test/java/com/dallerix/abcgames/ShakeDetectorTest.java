/*
 * Drives ShakeDetector directly with accelerometer events whose only nonzero value is z, counting
 * onShake calls. Three strong readings within 500 ms fire once. A weak reading in between neither
 * counts nor breaks the run. Counting restarts after each shake, and steady gravity never fires.
 * The detector sees time move only through idle, which the @Config makes possible.
 */
package com.dallerix.abcgames;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static com.dallerix.abcgames.TestSupport.idle;
import static org.junit.Assert.assertEquals;

/** ShakeDetector reads System.currentTimeMillis, which Robolectric fakes (idle() moves it) only in instrumented packages. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.dallerix.abcgames")
public class ShakeDetectorTest {
    // The gravity filter starts at its first reading and soaks up repeats: after a first reading of 0,
    // six readings of 30 in a row all stay above 5.
    private static final float STRONG = 30;
    /**
     * JUnit makes a new instance for each test, so the count starts at 0 every time.
     */
    private int shakes;
    private final ShakeDetector detector = new ShakeDetector(new ShakeDetector.ShakeListener() {
        @Override
        public void onShake() {
            shakes++;
        }
    });

    private void read(float z) {
        detector.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, 0, z}).build());
    }

    @Test
    public void firesOnTheThirdStrongReadingWithin500Ms() {
        // The 0 reading seeds the filter, then strong readings come at 0, 250 and 500 ms: a span
        // of exactly 500 still fires.
        read(0);
        read(STRONG);
        idle(250);
        read(STRONG);
        idle(250);
        read(STRONG);
        assertEquals(1, shakes);

        // Strong readings at 0, 250 and 501 ms: one past 500, so no second shake.
        read(STRONG);
        idle(250);
        read(STRONG);
        idle(251);
        read(STRONG);
        assertEquals(1, shakes);
    }

    @Test
    public void aWeakReadingDoesNotCountAndTheCountRestartsAfterAShake() {
        read(0);
        read(STRONG);
        read(STRONG);
        // Two strong readings, a weak one, then a third strong one still make a shake.
        read(0);
        assertEquals(0, shakes);
        read(STRONG);
        assertEquals(1, shakes);

        // After a shake, two strong readings are not enough and the third is needed again.
        read(STRONG);
        read(STRONG);
        assertEquals(1, shakes);
        read(STRONG);
        assertEquals(2, shakes);
    }

    @Test
    public void aPhoneLyingStillDoesNotShake() {
        // With no 0 reading first, the filter starts at 9.8 and equal repeats never rise above the
        // threshold.
        read(9.8f);
        read(9.8f);
        read(9.8f);
        assertEquals(0, shakes);
    }
}

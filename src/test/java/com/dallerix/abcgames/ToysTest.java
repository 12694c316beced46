/*
 * Exercises the four toy screens as a ring. SCREENS, ITEMS and SOUNDS share an index: screen k has
 * nav item ITEMS[k] and plays SOUNDS[k]. One test walks the ring from Dashboard, tapping each
 * image. Another checks every item on every screen: it opens the matching screen and finishes the
 * current one, except the screen's own item. The last checks that a shake plays the screen's sound
 * and that pausing removes the sensor listener.
 */
package com.dallerix.abcgames;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static com.dallerix.abcgames.TestSupport.nextScreen;
import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static com.dallerix.abcgames.TestSupport.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToysTest {
    /**
     * The three arrays must stay aligned by index, and the walk test also needs this order to be
     * the screen-to-screen chain.
     */
    private static final Class<?>[] SCREENS = {Kidstoys.class, Drum.class, Duck.class, Shaky.class};
    private static final int[] ITEMS = {R.id.maracus, R.id.drum, R.id.duck, R.id.shaky};
    private static final int[] SOUNDS = {R.raw.maracus, R.raw.drum, R.raw.duck, R.raw.shaky};

    @Before
    public void setUp() {
        TestSupport.setUpMedia();
    }

    @Test
    public void walkTheToysFromDashboardTappingEach() {
        Activity dashboard = open(Dashboard.class);
        dashboard.findViewById(R.id.kidstoys).performClick();
        Activity toy = openNext(dashboard);
        // Kidstoys -> Drum -> Duck -> Shaky -> Kidstoys, each screen's next one being the next in SCREENS.
        for (int i = 0; i <= SCREENS.length; i++) {
            int at = i % SCREENS.length;
            assertEquals(SCREENS[at], toy.getClass());
            toy.findViewById(R.id.image).performClick();
            assertTrue(SCREENS[at].getSimpleName(), playing(SOUNDS[at]));
            // For example, on Duck (at 2) this taps ITEMS[3], R.id.shaky, and Shaky must open
            // next.
            toy.findViewById(ITEMS[(at + 1) % ITEMS.length]).performClick();
            toy = openNext(toy);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eachItemOpensItsScreenButTheScreensOwn() {
        for (int s = 0; s < SCREENS.length; s++) {
            for (int i = 0; i < ITEMS.length; i++) {
                // A fresh screen for each item, because a tapped item may finish the screen.
                Activity toy = open((Class<? extends Activity>) SCREENS[s]);
                toy.findViewById(ITEMS[i]).performClick();
                String at = SCREENS[s].getSimpleName() + " item " + i;
                // Four screens times four items gives 16 cases; the screen's own item (i == s)
                // starts nothing and leaves the screen open.
                assertEquals(at, i == s ? null : SCREENS[i].getSimpleName(), nextScreen(toy));
                assertEquals(at, i != s, toy.isFinishing());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aShakePlaysTheSoundUntilTheScreenPauses() {
        ShadowSensorManager sensors = shadowOf((SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (int s = 0; s < SCREENS.length; s++) {
            ActivityController<? extends Activity> toy =
                    Robolectric.buildActivity((Class<? extends Activity>) SCREENS[s]).setup();
            // This count depends on the previous iteration's pause removing its listener,
            // otherwise the second screen would see 2.
            assertEquals(1, sensors.getListeners().size());
            // At rest, then three strong readings.
            for (float z : new float[] {9.8f, 30, 30, 30}) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[] {0, 0, z}).build());
            }
            assertTrue(SCREENS[s].getSimpleName(), playing(SOUNDS[s]));
            toy.pause();
            // Pausing must unregister the listener, which also keeps the next iteration's count at
            // 1.
            assertTrue(sensors.getListeners().isEmpty());
        }
    }
}

/*
 * Turns three-axis sensor samples into shake events. Each sample goes through a low-pass gravity
 * filter, and the largest remaining axis value is compared with a threshold. Three strong samples
 * within 500 ms of the first one call the listener once. The start time and counter last across
 * samples and are cleared when a shake fires or the window runs out.
 */
package com.dallerix.abcgames;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    private ShakeListener listener;
    private float[] gravity = {0, 0, 0};
    private boolean gravityKnown = false;
    private float[] linearAcceleration = {0, 0, 0};

    /**
     * Time of the first strong sample in the open window; 0 means no window is open.
     */
    long firstShakeTime = 0;
    int shakeCount = 0;

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Compares signed values, so strong motion only in the negative direction of every axis gives
     * a small or negative result and never counts toward a shake.
     */
    private float getMaxLinearAcceleration() {
        float max = linearAcceleration[0];
        if (linearAcceleration[1] > max) {
            max = linearAcceleration [1];
        }
        if (linearAcceleration[2] > max) {
            max = linearAcceleration[2];
        }
        return max;
    }

    private void resetShakeState() {
        firstShakeTime = 0;
        shakeCount = 0;
    }

    // Low-pass filter isolates gravity; the remainder is the linear acceleration
    private void updateGravity(SensorEvent event) {
        // Each update keeps 80% of the old gravity estimate and takes 20% from the new sample. The
        // filter starts from the first sample, so a phone lying still reports no linear
        // acceleration.
        if (!gravityKnown) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            gravityKnown = true;
        }
        final float alpha = 0.8f;
        gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];
        linearAcceleration[0] = event.values[0] - gravity[0];
        linearAcceleration[1] = event.values[1] - gravity[1];
        linearAcceleration[2] = event.values[2] - gravity[2];
    }


    @Override
    public void onSensorChanged(SensorEvent event) {

        updateGravity(event);

        float maxLinearAcceleration = getMaxLinearAcceleration();

        // Samples at or below 5 leave the window alone, so quiet gaps inside the 500 ms do not
        // reset the count.
        if (maxLinearAcceleration > 5) {
            long now = System.currentTimeMillis();
            if (firstShakeTime == 0) {
                firstShakeTime = now;
            }
            long timeDiff = now - firstShakeTime;
            // A strong sample more than 500 ms after the window opened closes it and is not
            // counted; the next strong sample opens a new window.
            if (timeDiff > 500) {
                resetShakeState();
                return;
            }
            shakeCount ++;
            // Example: strong samples at 0, 120 and 300 ms give counts 1, 2 and 3, and the third
            // one fires onShake.
            if (shakeCount > 2) {
                listener.onShake();
                resetShakeState();
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {


    }

    public interface ShakeListener {
        public void onShake();
    }

}

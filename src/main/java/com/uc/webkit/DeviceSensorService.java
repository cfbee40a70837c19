/*
 * Registers one listener for a fixed set of sensor types at a fixed rate while the native core
 * keeps the service started. start and stop are synchronized and guarded by running, so repeated
 * calls do nothing. start looks up every sensor before it registers any of them, and it calls the
 * subclass's reset just before events can arrive. Subclasses supply reset and onSensorChanged.
 */
package com.uc.webkit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.uc.webview.export.annotations.Jni;

/**
 * Base of the device services for pages (motion, orientation): listens to its sensors while the
 * native core has it started; without all of them, it does not start.
 */
abstract class DeviceSensorService implements SensorEventListener {
    private final int delay;
    private final int[] sensorTypes;
    private SensorManager sensorManager;
    private boolean running;

    DeviceSensorService(int delay, int... sensorTypes) {
        this.delay = delay;
        this.sensorTypes = sensorTypes;
    }

    @Jni
    public synchronized void start() {
        if (this.running) {
            return;
        }
        // Every early return leaves running false, so a later start tries again from the
        // beginning.
        Context context = ContextProvider.getApplicationContext();
        if (context == null) {
            return;
        }
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (this.sensorManager == null) {
            return;
        }
        Sensor[] sensors = new Sensor[this.sensorTypes.length];
        for (int i = 0; i < sensors.length; i++) {
            sensors[i] = this.sensorManager.getDefaultSensor(this.sensorTypes[i]);
            // A missing sensor ends start before any listener is registered, so there is nothing
            // to undo.
            if (sensors[i] == null) {
                return;
            }
        }
        // reset runs before registration so that no event is handled against readings left over
        // from an earlier run.
        reset();
        for (Sensor sensor : sensors) {
            this.sensorManager.registerListener(this, sensor, this.delay);
        }
        this.running = true;
    }

    @Jni
    public synchronized void stop() {
        if (this.running) {
            // unregisterListener(this) removes the listener from all of its sensors in one call.
            this.sensorManager.unregisterListener(this);
            this.running = false;
        }
    }

    /** Forgets the last readings before the sensors are listened to again. */
    abstract void reset();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

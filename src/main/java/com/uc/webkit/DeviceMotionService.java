package com.uc.webkit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.uc.webview.export.annotations.Jni;

/**
 * The device motion for pages: each accelerometer reading (m/s², with gravity) goes to the
 * manager with the interval since the last one in ms. The native core starts and stops it.
 */
public final class DeviceMotionService implements SensorEventListener {
    private final DeviceMotionManager manager;
    private SensorManager sensorManager;
    private boolean running;
    private long lastTimestampNs;

    public DeviceMotionService(DeviceMotionManager manager) {
        this.manager = manager;
    }

    @Jni
    public synchronized void start() {
        if (this.running) {
            return;
        }
        Context context = ContextProvider.getApplicationContext();
        if (context == null) {
            return;
        }
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = this.sensorManager == null ? null
                : this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            return;
        }
        this.lastTimestampNs = 0;
        this.sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        this.running = true;
    }

    @Jni
    public synchronized void stop() {
        if (this.running) {
            this.sensorManager.unregisterListener(this);
            this.running = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        double intervalMs = this.lastTimestampNs == 0 ? 0.0 : (event.timestamp - this.lastTimestampNs) / 1000000.0;
        this.lastTimestampNs = event.timestamp;
        this.manager.notifyMotionChange(Double.valueOf(event.values[0]), Double.valueOf(event.values[1]),
                Double.valueOf(event.values[2]), intervalMs);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

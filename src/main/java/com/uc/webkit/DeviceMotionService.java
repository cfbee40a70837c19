/*
 * Turns accelerometer events into motion updates. DeviceSensorService registers this service for
 * the accelerometer at the UI rate. Each event's three axes go to DeviceMotionManager together
 * with the gap since the previous event. reset runs before every start and clears the last
 * timestamp, so the first reading after a start reports an interval of 0.
 */
package com.uc.webkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * The device motion for pages: each accelerometer reading (m/s², with gravity) goes to the
 * manager with the interval since the last one in ms. The native core starts and stops it.
 */
public final class DeviceMotionService extends DeviceSensorService {
    private final DeviceMotionManager manager;
    private long lastTimestampNs;

    public DeviceMotionService(DeviceMotionManager manager) {
        super(SensorManager.SENSOR_DELAY_UI, Sensor.TYPE_ACCELEROMETER);
        this.manager = manager;
    }

    @Override
    void reset() {
        this.lastTimestampNs = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from other sensors are ignored and leave the stored timestamp unchanged.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        // Event timestamps are in nanoseconds, so a gap of 16,000,000 ns gives 16.0 ms; a stored 0
        // marks the first reading.
        double intervalMs = this.lastTimestampNs == 0 ? 0.0 : (event.timestamp - this.lastTimestampNs) / 1000000.0;
        this.lastTimestampNs = event.timestamp;
        this.manager.notifyMotionChange(Double.valueOf(event.values[0]), Double.valueOf(event.values[1]),
                Double.valueOf(event.values[2]), intervalMs);
    }
}

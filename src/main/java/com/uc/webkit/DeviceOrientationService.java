/*
 * Fuses accelerometer and magnetic-field readings into orientation angles. Each event replaces the
 * latest copy of its own sensor's values. Once both copies exist, SensorManager builds a rotation
 * matrix and reads azimuth, pitch and roll from it, which are negated where needed and converted
 * to degrees. A new triple is stored and sent only when some angle moves more than a degree from
 * the last triple sent. reset clears both readings and the angles, so after a restart nothing is
 * sent until both sensors have reported.
 */
package com.uc.webkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * The device orientation for pages: from the accelerometer and the magnetic field, the angles
 * alpha (compass, 0..360), beta (front-back tilt) and gamma (left-right tilt) in degrees go to the
 * manager when they change. The native core starts and stops it.
 */
public final class DeviceOrientationService extends DeviceSensorService {
    /** Changes smaller than this many degrees are not reported. */
    private static final double DELTA_DEGREES = 1.0;

    private final DeviceOrientationManager manager;
    private float[] gravity;
    private float[] magnetic;
    private Double alpha;
    private Double beta;
    private Double gamma;

    public DeviceOrientationService(DeviceOrientationManager manager) {
        super(SensorManager.SENSOR_DELAY_FASTEST, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD);
        this.manager = manager;
    }

    @Override
    void reset() {
        this.gravity = null;
        this.magnetic = null;
        this.alpha = null;
        this.beta = null;
        this.gamma = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned because the platform may reuse an event's array for later
            // events.
            this.gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magnetic = event.values.clone();
        }
        if (this.gravity == null || this.magnetic == null) {
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings give no usable matrix, for example in
        // free fall; that event then reports nothing.
        if (!SensorManager.getRotationMatrix(rotation, null, this.gravity, this.magnetic)) {
            return;
        }
        float[] values = new float[3];
        SensorManager.getOrientation(rotation, values);
        double newAlpha = Math.toDegrees(-values[0]);
        // -values[0] in degrees lies in -180..180, so one addition of 360 brings a negative angle
        // into 0..360; -90 becomes 270.
        while (newAlpha < 0.0) {
            newAlpha += 360.0;
        }
        double newBeta = Math.toDegrees(-values[1]);
        double newGamma = Math.toDegrees(values[2]);
        // alpha is null only before the first report, and the three angles are always set
        // together, so beta and gamma are non-null when unboxed here. The difference does not
        // wrap: alpha going from 359.5 to 0.2 counts as a change of 359.3.
        if (this.alpha == null || Math.abs(newAlpha - this.alpha) > DELTA_DEGREES
                || Math.abs(newBeta - this.beta) > DELTA_DEGREES || Math.abs(newGamma - this.gamma) > DELTA_DEGREES) {
            this.alpha = newAlpha;
            this.beta = newBeta;
            this.gamma = newGamma;
            this.manager.onOrientationChange(this.alpha, this.beta, this.gamma);
        }
    }
}

/*
 * Reads accelerometer values for DevicePlugin and fires its watchShake reply on the first strong
 * shake, then stops watching.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final  class ShakeListener implements SensorEventListener {
	final DevicePlugin plugin;

	ShakeListener(DevicePlugin devicePlugin) {
		plugin = devicePlugin;
	}

	public final void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		float x = values[0];
		float y = values[1];
		float z = values[2];

		boolean shaked = false;
		// Any single axis above 19 m/s², about twice gravity, counts as a shake. A phone at rest
		// reads about 9.8 on one axis and stays below it.
		if (Math.abs(x) > 19.0f || Math.abs(y) > 19.0f || Math.abs(z) > 19.0f) {
			shaked = true;
		}

		if (shaked) {
			// 停止摇一摇监听
			plugin.stopShakeWatch();
			// 抛watchShake事件
			if (plugin.context != null) {
				plugin.context.sendBridgeResult(null);

				plugin.context = null;
			}
		}
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}

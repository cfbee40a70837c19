/*
 * Answers four bridge actions from H5 pages: client info, network type, shake watching and
 * vibration. getClientInfo and getNetworkType reply at once. watchShake registers ShakeListener on
 * the accelerometer and keeps the bridge context so the listener can reply later; after that
 * reply, both the registration and the stored context are cleared. onRelease stops the watch so a
 * page going away leaves no sensor listener behind.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebulacore.env.H5Environment;

/**
 * 设备相关扩展，提供getClientInfo，getNetworkType，watchShake，vibrate等方法
 */
public final class DevicePlugin extends H5SimplePlugin {

	/**
	 * True while shakeListener is registered with the sensor manager; it lets stopShakeWatch
	 * unregister only once.
	 */
	private boolean shakeWatching;
	private SensorEventListener shakeListener = new ShakeListener(this);
	/**
	 * Bridge context of the pending watchShake call. ShakeListener replies through it and then
	 * sets it to null, so one shake answers one call.
	 */
	H5BridgeContext context;

	final void stopShakeWatch() {
		// 停止摇一摇监听
		if (shakeWatching) {
			SensorManager sensorManager = (SensorManager) H5Environment.getContext()
					.getSystemService(Context.SENSOR_SERVICE);
			sensorManager.unregisterListener(shakeListener);
			shakeWatching = false;
		}
	}

	private static void putNetworkFlags(JSONObject result, boolean is2G, boolean is3G,
			boolean is4G, boolean isWifi) {
		result.put("is2G", is2G);
		result.put("is3G", is3G);
		result.put("is4G", is4G);
		result.put("isWifi", isWifi);
	}

	@Override
	public final boolean interceptEvent(H5Event event, H5BridgeContext context) {
		boolean intercept = false;

		String action = event.getAction();
		if ("getClientInfo".equals(action)) { // getClientInfo
			intercept = true;

			JSONObject clientInfo = new JSONObject();

			// The client fields are nested under a result key of the reply.
			JSONObject result = new JSONObject();
			result.put("client.version", AliworkConfig.getInstance().getClientVersion());
			result.put("os.name", "Android");
			result.put("os.version", AliworkConfig.getInstance().osVersion);
			result.put("device.id", AliworkConfig.getInstance().deviceId);

			clientInfo.put("result", result);
			context.sendBridgeResult(clientInfo);
		} else if ("getNetworkType".equals(action)) { // getNetworkType
			intercept = true;

			JSONObject result = new JSONObject();

			// 判断网络是否可用
			boolean available = false;

			// Available is true when any network reported by ConnectivityManager is CONNECTED.
			// Without one, the reply is type fail with all flags false.
			Context androidContext = H5Environment.getContext();
			ConnectivityManager connectManager = (ConnectivityManager) androidContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectManager != null) {
				NetworkInfo[] netinfo = connectManager.getAllNetworkInfo();
				if (netinfo != null) {
					for (int len = 0; len < netinfo.length; len++) {
						if (netinfo[len].getState() == NetworkInfo.State.CONNECTED) {
							available = true;
							break;
						}
					}
				}
			}

			// 获取网络类型
			if (available) {
				int networkType = NetworkUtils.getNetworkType(androidContext);
				// Codes 1, 2 and 3 set is2G, is3G and is4G, and 10 sets isWifi. Any other code
				// replies at once with type fail and all flags false, skipping the wifi/wwan step
				// below.
				switch (networkType) {
					case 1:
						putNetworkFlags(result, true, false, false, false);
						break;
					case 2:
						putNetworkFlags(result, false, true, false, false);
						break;
					case 3:
						putNetworkFlags(result, false, false, true, false);
						break;
					case 10:
						putNetworkFlags(result, false, false, false, true);
						break;
					default:
						putNetworkFlags(result, false, false, false, false);
						result.put("type", "fail");
						result.put("isOnline", NetworkUtils.isOnline());
						context.sendBridgeResult(result);
						return true;
				}
				result.put("isOnline", NetworkUtils.isOnline());
				// Only code 10 reports wifi; the three cellular codes report wwan.
				if (networkType == 10) {
					result.put("type", "wifi");
				} else {
					result.put("type", "wwan");
				}
			} else {
				result.put("isOnline", NetworkUtils.isOnline());
				result.put("type", "fail");
				putNetworkFlags(result, false, false, false, false);
			}

			context.sendBridgeResult(result);
		} else if ("watchShake".equals(action)) { // watchShake
			intercept = true;

			// stopShakeWatch leaves shakeWatching false, so a repeated watchShake drops the
			// earlier registration and registers one fresh listener instead of stacking them.
			stopShakeWatch();
			if (!shakeWatching) {
				// 启动摇一摇监听
				SensorManager sensorManager = (SensorManager) H5Environment.getContext()
						.getSystemService(Context.SENSOR_SERVICE);
				Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				sensorManager.registerListener(shakeListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);

				shakeWatching = true;
			}

			// A newer watchShake replaces the stored context, so only the latest call gets the
			// shake reply.
			this.context = context;
		} else if ("vibrate".equals(action)) { // vibrate
			intercept = true;

			Vibrator vibrator = (Vibrator) H5Environment.getContext().getSystemService(
					Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				// Vibrator.vibrate takes milliseconds, so this is a fixed 0.4 second buzz whatever
				// the parameters; no reply is sent.
				vibrator.vibrate(400);
			}
		}

		if (!intercept) {
			intercept = super.interceptEvent(event, context);
		}
		return intercept;
	}

	@Override
	public final void onRelease() {
		stopShakeWatch();
		context = null;
	}

	@Override
	public final void onPrepare(H5EventFilter filter) {
		filter.addAction("getClientInfo");
		filter.addAction("getNetworkType");
		filter.addAction("watchShake");
		filter.addAction("vibrate");
	}

}

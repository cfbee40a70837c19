/*
 * Starts a one-shot location request for an H5 page through the AMap location manager, together
 * with a timeout task posted on the main thread. LocationTimeoutTask and LocationResultListener
 * both get this plugin and the bridge context. releaseLocation removes the listener and destroys
 * the manager, and onRelease calls it when the plugin goes away.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.amap.api.location.LocationManagerProxy;

/**
 * 位置 location 相关扩展
 */
public final class LocationPlugin extends H5SimplePlugin {

	private LocationManagerProxy locationManager;
	private LocationResultListener locationListener;

	/**
	 * Clears both fields after teardown, so a second call does nothing.
	 */
	final void releaseLocation() {
		if (locationManager != null) {
			if (locationListener != null) {
				locationManager.removeUpdates(locationListener);
			}
			locationManager.destroy();
		}

		locationListener = null;
		locationManager = null;
	}

	@Override
	public final boolean interceptEvent(H5Event event, H5BridgeContext context) {
		boolean intercept = false;

		final String action = event.getAction();
		if ("getLocation".equals(action)) { // getLocation
			intercept = true;

			try {
				JSONObject params = event.getParam();
				// Timeout defaults to 10 * 1000 when the page gives none; the same value delays
				// the timeout task.
				int timeout = H5Utils.getInt(params, "timeout", 10 * 1000);

				locationManager = LocationManagerProxy.getInstance(event.getActivity());
				locationManager.setGpsEnable(true);

				LocationTimeoutTask timoutTask = new LocationTimeoutTask(this, context);
				H5Utils.runOnMain(timoutTask, timeout);

				locationListener = new LocationResultListener(this, context, timoutTask);
				// The listener is built after the timeout task because it is handed that task.
				locationManager.requestLocationData("lbs", -1, 15, locationListener);
			} catch (Exception e) {
				// Any failure is logged, and the event still counts as intercepted.
				com.orhanobut.logger.Logger.e(e, "location");
			}
		}

		if (!intercept) {
			intercept = super.interceptEvent(event, context);
		}
		return intercept;
	}

	@Override
	public final void onPrepare(H5EventFilter filter) {
		filter.addAction("getLocation");
		
		filter.addAction("clearWatch");
		filter.addAction("watchPosition");
	}

	@Override
	public final void onRelease() {
		releaseLocation();
		super.onRelease();
	}

}

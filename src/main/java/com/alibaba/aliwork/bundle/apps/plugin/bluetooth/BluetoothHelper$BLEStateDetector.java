package com.alibaba.aliwork.bundle.apps.plugin.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class BluetoothHelper$BLEStateDetector extends BroadcastReceiver {
	private BluetoothHelper$BleStateCallBack callback;
	private boolean unregistered;

	BluetoothHelper$BLEStateDetector() {
		this.unregistered = false;
	}

	public static BluetoothHelper$BLEStateDetector register(Context context, BluetoothHelper$BleStateCallBack bluetoothHelper$BleStateCallBack) {
		BluetoothHelper$BLEStateDetector detector = new BluetoothHelper$BLEStateDetector();
		detector.callback = bluetoothHelper$BleStateCallBack;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		if (context != null) {
			context.registerReceiver(detector, intentFilter);
		}
		return detector;
	}

	public final void unregister(Context context) {
		if (context != null) {
			try {
				if (!this.unregistered) {
					this.unregistered = true;
					context.unregisterReceiver(this);
				}
			} catch (RuntimeException e2) {
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	    if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
	        Bundle extras = intent.getExtras();
	        extras.getInt("android.bluetooth.adapter.extra.PREVIOUS_STATE");
	        int i = extras.getInt("android.bluetooth.adapter.extra.STATE");
	        // 12 is BluetoothAdapter.STATE_ON, 10 is BluetoothAdapter.STATE_OFF
	        if (this.callback == null) {
	            unregister(context);
	        } else if (i == 12) {
	            this.callback.onResult(true);
	            unregister(context);
	        } else if (i == 10) {
	            this.callback.onResult(false);
	            unregister(context);
	        }
	    }
	}
}

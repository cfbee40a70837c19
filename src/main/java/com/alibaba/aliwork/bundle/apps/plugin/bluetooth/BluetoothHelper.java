/*
 * getBluetoothAdapter picks the adapter source by API level. BLEStateDetector is a one-shot
 * broadcast receiver that reports the next time the adapter finishes turning on or off. Callers
 * create it with register, which hooks it to adapter state-change broadcasts, and it unregisters
 * itself after reporting.
 */
package com.alibaba.aliwork.bundle.apps.plugin.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public final class BluetoothHelper {

	public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // Before Lollipop the static default adapter is used; from Lollipop on it comes from the
        // BluetoothManager system service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        return ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
    }

    public static class BLEStateDetector extends BroadcastReceiver {
    	private BleStateCallBack callback;
    	/**
    	 * Guards against unregistering twice, whether the call comes from onReceive or from a
    	 * caller.
    	 */
    	private boolean unregistered;

    	BLEStateDetector() {
    		this.unregistered = false;
    	}

    	public static BLEStateDetector register(Context context, BleStateCallBack callback) {
    		BLEStateDetector detector = new BLEStateDetector();
    		detector.callback = callback;
    		IntentFilter intentFilter = new IntentFilter();
    		intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    		// With a null context nothing is registered, so the callback never fires.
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
    					// The flag is set first, so even if unregisterReceiver throws, later calls
    					// skip it; a RuntimeException here is swallowed.
    					context.unregisterReceiver(this);
    				}
    			} catch (RuntimeException e) {
    			}
    		}
    	}

    	@Override
    	public void onReceive(Context context, Intent intent) {
    	    if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
    	        Bundle extras = intent.getExtras();
    	        extras.getInt("android.bluetooth.adapter.extra.PREVIOUS_STATE");
    	        int state = extras.getInt("android.bluetooth.adapter.extra.STATE");
    	        if (this.callback == null) {
    	            unregister(context);
    	        } else if (state == BluetoothAdapter.STATE_ON) {
    	            this.callback.onResult(true);
    	            unregister(context);
    	        } else if (state == BluetoothAdapter.STATE_OFF) {
    	            this.callback.onResult(false);
    	            unregister(context);
    	        }
    	    }
    	}
    }

    public interface BleStateCallBack {
    	void onResult(boolean result);
    }
}

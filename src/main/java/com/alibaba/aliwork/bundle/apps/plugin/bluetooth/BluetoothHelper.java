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
        if (Build.VERSION.SDK_INT < 21) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        return ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
    }

    public static class BLEStateDetector extends BroadcastReceiver {
    	private BleStateCallBack callback;
    	private boolean unregistered;

    	BLEStateDetector() {
    		this.unregistered = false;
    	}

    	public static BLEStateDetector register(Context context, BleStateCallBack bluetoothHelper$BleStateCallBack) {
    		BLEStateDetector detector = new BLEStateDetector();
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

    public interface BleStateCallBack {
    	void onResult(boolean z);
    }
}

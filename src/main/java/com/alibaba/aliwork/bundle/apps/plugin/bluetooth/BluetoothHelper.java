package com.alibaba.aliwork.bundle.apps.plugin.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

public final class BluetoothHelper {

	public static BluetoothAdapter getBluetoothAdapter(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return BluetoothAdapter.getDefaultAdapter();
        }
        return ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter();
    }
}

package com.alibaba.aliwork.bundle.apps.plugin.bluetooth;

public interface BluetoothHelper$BleStateCallBack {
	void onResult(boolean z);
}

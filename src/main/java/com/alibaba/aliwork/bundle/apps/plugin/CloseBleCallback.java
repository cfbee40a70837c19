/*
 * Forwards the detector's close outcome to BluetoothPlugin.sendBleCloseResult, whose flag is
 * inverted, so a true result reaches the page as a failure with code 3.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import com.alibaba.aliwork.bundle.apps.plugin.bluetooth.BluetoothHelper;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class CloseBleCallback implements BluetoothHelper.BleStateCallBack {

    final BluetoothPlugin owner;
    final H5BridgeContext bridgeContext;

    CloseBleCallback(BluetoothPlugin plugin, H5BridgeContext bridgeContext) {
        owner = plugin;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onResult(boolean result) {
        BluetoothPlugin.sendBleCloseResult(bridgeContext, result);
    }
}

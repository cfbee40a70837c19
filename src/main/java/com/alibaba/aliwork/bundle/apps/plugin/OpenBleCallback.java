/*
 * Turns the detector's open outcome into a bridge reply: true sends the success reply, and false
 * sends failure code 3 with "open bluetooth failed".
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import com.alibaba.aliwork.bundle.apps.plugin.bluetooth.BluetoothHelper;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class OpenBleCallback implements BluetoothHelper.BleStateCallBack {

    final BluetoothPlugin owner;
    final H5BridgeContext bridgeContext;

    OpenBleCallback(BluetoothPlugin owner, H5BridgeContext bridgeContext) {
        this.owner = owner;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onResult(boolean result) {
        if(result) {
            BluetoothPlugin.sendOpenBluetoothResult(bridgeContext);
        } else {
            BluetoothPlugin.sendActionFailed(bridgeContext, 3, "open bluetooth failed");
        }
    }
}

/*
 * Acts as the BeaconConsumer that BeaconManager binds to, routing service binding and unbinding
 * through the application context from AppContextHolder. Once the beacon service connects, the
 * stored notifier is attached and ranging starts for the region. If starting fails, the H5 caller
 * receives a failure result with error code 3 and the exception message.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangingStarter implements BeaconConsumer {
    /**
     * Added to the application-wide BeaconManager on connect; this class never removes it.
     */
    RangeNotifier notifier;
    private Region region;
    private H5BridgeContext bridgeContext;

    public BeaconRangingStarter(RangeNotifier notifier, Region region, H5BridgeContext bridgeContext) {
        this.notifier = notifier;
        this.region = region;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final boolean bindService(Intent intent, ServiceConnection serviceConnection, int flag) {
        return AppContextHolder.getContext().bindService(intent, serviceConnection, flag);
    }

    @Override
    public final Context getApplicationContext() {
        return AppContextHolder.getContext();
    }

    @Override
    public final void onBeaconServiceConnect() {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(AppContextHolder.getContext());
        // The notifier is attached before ranging starts so the first pass already has a listener.
        beaconManager.addRangeNotifier(notifier);
        try {
            beaconManager.startRangingBeaconsInRegion(this.region);
        } catch (RemoteException e) {
            // Only a RemoteException from starting the range is reported here; the reply goes
            // through the bridge context captured at construction, not a fresh one.
            H5BridgeContext bridgeContext = this.bridgeContext;
            String message = e.getMessage();
            Logger.debug("BluetoothPlugin", "onActionFailed 3 " + message);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("success", Boolean.valueOf(false));
                jSONObject.put("errorCode", Integer.valueOf(3));
                jSONObject.put("errorMessage", message);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            bridgeContext.sendBridgeResult(jSONObject);
            e.printStackTrace();
        }
    }

    @Override
    public final void unbindService(ServiceConnection serviceConnection) {
        AppContextHolder.getContext().unbindService(serviceConnection);
    }
}

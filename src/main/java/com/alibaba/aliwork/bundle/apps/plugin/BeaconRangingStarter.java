package com.alibaba.aliwork.bundle.apps.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Message;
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
import org.altbeacon.beacon.service.StartRMData;

final class BeaconRangingStarter implements BeaconConsumer {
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
        BeaconManager beaconManager = BeaconManager.a(AppContextHolder.getContext());
        beaconManager.a(notifier);
        try {
            Region region = this.region;
            if (Build.VERSION.SDK_INT < 18) {
                org.altbeacon.beacon.logging.c.c("BeaconManager", "Not supported prior to API 18.  Method invocation will be ignored");
                return;
            }
            if (beaconManager.c_3 == null) {
                throw new RemoteException("The BeaconManager is not bound to the service.  Call beaconManager.bind(BeaconConsumer consumer) and wait for a callback to onBeaconServiceConnect()");
            }
            Message obtain = Message.obtain(null, 2, 0, 0);
            obtain.obj = new StartRMData(region, beaconManager.c(), beaconManager.j(), beaconManager.k(), beaconManager.j);
            beaconManager.c_3.send(obtain);
            synchronized (beaconManager.g) {
                beaconManager.g.add(region);
            }
        } catch (RemoteException e) {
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

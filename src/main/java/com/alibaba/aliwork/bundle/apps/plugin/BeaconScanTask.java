/*
 * Sets up one beacon scan for BluetoothPlugin's scanBeacons action, run on the app executor rather
 * than the caller's thread. It gets the application-wide BeaconManager, adds a layout parser, and
 * builds a region from the page's uuid and major, storing both on the plugin. It then swaps the
 * plugin's reporter and consumer for new ones and binds the consumer; any exception becomes error
 * code 3.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.h5container.api.H5BridgeContext;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

final class BeaconScanTask implements Runnable {

    final BluetoothPlugin owner;
    final Context context;
    final String uuid;
    final String major;
    final H5BridgeContext bridgeContext;
    final String callbackName;
    final String scanType;
    final boolean deviceListOnly;

    BeaconScanTask(BluetoothPlugin owner, Context context, String uuid, String major, H5BridgeContext bridgeContext, String callbackName, String scanType, boolean deviceListOnly) {
        this.owner = owner;
        this.context = context;
        this.uuid = uuid;
        this.major = major;
        this.bridgeContext = bridgeContext;
        this.callbackName = callbackName;
        this.scanType = scanType;
        this.deviceListOnly = deviceListOnly;
    }

    @Override
    public final void run() {
        try {
            BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context.getApplicationContext());
            // Stored on the plugin first, before later steps can throw, so closeBluetooth and
            // onRelease can reach the manager even if a later step fails.
            owner.beaconManager = beaconManager;
            BeaconParser parser = new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
            beaconManager.getBeaconParsers().add(parser);
            // An empty uuid falls back to a fixed default identifier. An empty major becomes null,
            // which in an AltBeacon Region matches any major, and the third identifier is always
            // null, so any minor matches.
            owner.region = new Region("yowhale_bluetooth_region_id", TextUtils.isEmpty(uuid) ? Identifier.parse("12334566-7173-4889-9579-954995439125") : Identifier.parse(uuid),
                    TextUtils.isEmpty(major) ? null : Identifier.parse(major), null);
            if (owner.beaconScanner != null) {
                // the previous scan's reporter and consumer are dropped before this one replaces them
                beaconManager.removeRangeNotifier(owner.beaconScanner);
                beaconManager.unbind(owner.beaconConsumer);
            }
            owner.beaconScanner = new BeaconRangeReporter(bridgeContext, callbackName, scanType, deviceListOnly, owner.region);
            owner.beaconConsumer = new BeaconRangingStarter(owner.beaconScanner, owner.region, bridgeContext);
            // 将consumer绑定到beacon服务
            beaconManager.bind(owner.beaconConsumer);
        } catch (Exception e) {
            // Anything thrown above, such as an identifier Identifier.parse rejects, ends as a
            // reply to the page with error code 3.
            BluetoothPlugin.sendActionFailed(bridgeContext, 3, "internal error occur start scan");
        }
    }
}

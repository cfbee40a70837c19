/*
 * Turns each beacon ranging pass into a JSON result for an H5 page. The beacons found are filtered
 * and converted. They are then sent either as the one-off reply to the bridge call or as a
 * callback to the page, depending on type. When stopAfterFirstReport is set, ranging of the stored
 * region stops after the first pass, so the page gets a single report.
 */
package com.alibaba.aliwork.bundle.apps.plugin;

import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

final class BeaconRangeReporter implements RangeNotifier {
	private String callbackId;
	private H5BridgeContext bridgeContext;
	private String type;
	private boolean stopAfterFirstReport;
	/**
	 * This is the region stopped after the first report; it is the stored one, not the region
	 * argument passed to each callback.
	 */
	Region region;

	public BeaconRangeReporter(H5BridgeContext bridgeContext, String callbackId, String type, boolean stopAfterFirstReport, Region region) {
	    this.callbackId = callbackId;
	    this.bridgeContext = bridgeContext;
	    this.type = type;
	    this.stopAfterFirstReport = stopAfterFirstReport;
	    this.region = region;
	}

	@Override
	public final void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
	    Logger.debug("BluetoothPlugin", "didRangeBeaconsInRegion " + region.toString() + "   " + collection.size() + Thread.currentThread().getName());
	    JSONArray beacons = new JSONArray();
	    for (Beacon beacon : collection) {
	        // Only beacons with a reading of zero or below are reported; a positive RSSI is
	        // skipped.
	        if (beacon.getRssi() <= 0) {
	            JSONObject beaconInfo = new JSONObject();
	            beaconInfo.put("uuid", beacon.getId1().toString());
	            beaconInfo.put("major", beacon.getId2().toString());
	            beaconInfo.put("minor", beacon.getId3().toString());
	            beaconInfo.put("rssi", Integer.valueOf(beacon.getRssi()));
	            beaconInfo.put("distance", Double.valueOf(beacon.getDistance()));
	            beacons.add(beaconInfo);
	        }
	    }
	    if (this.bridgeContext != null) {
	        JSONObject result = new JSONObject();
	        result.put("success", Boolean.valueOf(true));
	        result.put("errorCode", Integer.valueOf(0));
	        result.put("result", beacons);
	        // A "devicelist" type answers the original bridge call, while "monitor" pushes to the
	        // page under callbackId and is dropped when that id is empty. Any other type sends
	        // nothing.
	        if ("devicelist".equals(this.type)) {
	            this.bridgeContext.sendBridgeResult(result);
	        } else if ("monitor".equals(this.type) && !TextUtils.isEmpty(this.callbackId)) {
	            this.bridgeContext.sendToWeb(this.callbackId, result, null);
	        }
	    }
	    if (this.stopAfterFirstReport) {
	        try {
	            BeaconManager.getInstanceForApplication(AppContextHolder.getContext()).stopRangingBeaconsInRegion(this.region);
	        } catch (RemoteException e) {
	            e.printStackTrace();
	        }
	    }
	}
}

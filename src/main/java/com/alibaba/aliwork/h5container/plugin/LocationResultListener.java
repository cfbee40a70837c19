/*
 * Turns one location callback into a single bridge reply to the web page, then has the owning
 * plugin release location. It shares a LocationTimeoutTask with the plugin, and setting that
 * task's responded flag before replying stops it from sending its own timeout reply. A good fix
 * replies with coordinates and errorCode 0, and adds address fields for the lbs provider. A null
 * or failed fix replies with errorCode 3. Fixes with accuracy above 100 return without replying or
 * releasing, so updates continue until a finer fix arrives or the timeout fires.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.location.Location;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationResultListener implements AMapLocationListener {
    /**
     * Used after every reply to release location updates.
     */
    final LocationPlugin owner;
    private H5BridgeContext bridgeContext;
    private LocationTimeoutTask timeoutTask;

    public LocationResultListener(final LocationPlugin locationPlugin,
            H5BridgeContext bridgeContext, LocationTimeoutTask timeoutTask) {
		this.owner = locationPlugin;
        this.bridgeContext = bridgeContext;
        this.timeoutTask = timeoutTask;
    }

    /**
     * 接收定位信息
     */
    @Override
    public final void onLocationChanged(Location location) {
    }

    /**
     * 接收定位信息
     */
    @Override
    public final void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0) {
        	
        	// Returning here leaves responded false and location running, so a later update or the
        	// timeout task produces the reply. For example, accuracy 150 is skipped and accuracy
        	// 80 is answered.
        	if(amapLocation.getAccuracy() > 100){
        		return;
        	}
        	// Set before the reply so the pending timeout run finds the request answered and stays
        	// silent.
        	this.timeoutTask.responded = true;
        	
            JSONObject result = new JSONObject();
            JSONObject coords = new JSONObject();
            coords.put("longitude", amapLocation.getLongitude());
            coords.put("latitude", amapLocation.getLatitude());
            result.put("coords", coords);
            
            // 仅 lbs 定位时返回地址信息
            if(amapLocation.getProvider().equalsIgnoreCase("lbs")){
                result.put("province", amapLocation.getProvince());
                result.put("city", amapLocation.getCity());
                result.put("cityCode", amapLocation.getCityCode());
                result.put("adcode", amapLocation.getAdCode());
                result.put("address", amapLocation.getAddress());
            }
            
            result.put("errorCode", Integer.valueOf(0));
            this.bridgeContext.sendBridgeResult(result);
        } else {
            // The failure path also marks the request answered, so the page gets exactly one
            // reply.
            this.timeoutTask.responded = true;
            JSONObject result = new JSONObject();
            result.put("errorCode", Integer.valueOf(3));
            
            if (amapLocation != null) {
                // The numeric AMap error code is sent under errorMessage, so the page receives a
                // number here, not text.
                result.put("errorMessage",
                        amapLocation.getAMapException().getErrorCode());
            }
            
            this.bridgeContext.sendBridgeResult(result);
        }
        // Reached after both success and failure replies, never after a skipped coarse fix.
        this.owner.releaseLocation();
    }

    /**
     * 定位服务关闭
     */
    @Override
    public final void onProviderDisabled(final String provider) {
    }

    /**
     * 定位服务开启
     */
    @Override
    public final void onProviderEnabled(final String provider) {
    }

    /**
     * 定位输出状态改变
     */
    @Override
    public final void onStatusChanged(final String provider, int status, final Bundle extras) {
    }
}

/*
 * Stand-in for the AMap location SDK (the maker's, not fetched): asks the device's own
 * LocationManager for fixes. The "lbs" provider is the network provider, with GPS in its place when
 * GPS is enabled and the network provider is missing; each fix reaches the listener as an
 * AMapLocation with provider "lbs". When no provider can be used the listener gets a fix whose
 * error code is ERROR_CODE_NO_PROVIDER.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> listeners =
            new HashMap<AMapLocationListener, LocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        String source = LocationManager.NETWORK_PROVIDER;
        if (gpsEnable && (!"lbs".equals(provider) || !manager.getAllProviders().contains(source))) {
            source = LocationManager.GPS_PROVIDER;
        }
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new AMapLocation(location, provider, 0));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        try {
            // A negative minTime becomes 0, which gives steady updates; AMap's own SDK takes -1 as
            // a request for a single fix.
            manager.requestLocationUpdates(source, Math.max(0, minTime), minDistance, bridge, Looper.getMainLooper());
            listeners.put(listener, bridge);
        } catch (RuntimeException e) {
            listener.onLocationChanged(new AMapLocation(null, provider, AMapLocException.ERROR_CODE_NO_PROVIDER));
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener bridge = listeners.remove(listener);
        if (bridge != null) {
            manager.removeUpdates(bridge);
        }
    }

    public void destroy() {
        for (LocationListener bridge : listeners.values()) {
            manager.removeUpdates(bridge);
        }
        listeners.clear();
    }
}

/*
 * Stand-in for the AMap location SDK (the maker's, not fetched): hears AMap fixes as well as plain
 * Android location callbacks.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}

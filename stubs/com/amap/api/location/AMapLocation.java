/*
 * Stand-in for the AMap location SDK (the maker's, not fetched): a fix with its error state. The
 * stand-in makes fixes from the device's own location providers, so the address fields are empty.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final AMapLocException exception;

    public AMapLocation(Location location, String provider, int errorCode) {
        super(location == null ? new Location(provider) : location);
        setProvider(provider);
        exception = new AMapLocException(errorCode);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    /**
     * Empty here; AMap fills the province, city and address fields from its own address lookup.
     */
    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}

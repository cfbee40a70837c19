/*
 * Forwards geolocation permission calls for web origins to the platform GeolocationPermissions
 * singleton, which the constructor obtains once. The queries do not return values: getAllowed and
 * getOrigins pass their ValueCallback straight to the platform, which delivers the answer through
 * it. Callers must therefore read results in the callback rather than after the method returns.
 */
package com.uc.webview.export.internal.android;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;

import java.util.Set;

public final class GeolocationPermissionsWrapper implements IGeolocationPermissions {
    private GeolocationPermissions geolocationPermissions;

    public GeolocationPermissionsWrapper() {
        geolocationPermissions = GeolocationPermissions.getInstance();
    }

    @Override
    public final void allow(String origin) {
        geolocationPermissions.allow(origin);
    }

    @Override
    public final void clear(String origin) {
        geolocationPermissions.clear(origin);
    }

    @Override
    public final void clearAll() {
        geolocationPermissions.clearAll();
    }

    @Override
    public final void getAllowed(String origin, ValueCallback<Boolean> callback) {
        geolocationPermissions.getAllowed(origin, callback);
    }

    @Override
    public final void getOrigins(ValueCallback<Set<String>> callback) {
        geolocationPermissions.getOrigins(callback);
    }
}

/*
 * Keeps one GeolocationPermissions per core type, and each passes every permission call straight
 * to the IGeolocationPermissions that CoreFactory supplies for that type. getInstance takes the
 * core type either from CoreFactory or from a given WebView, and instanceForCoreType builds or
 * reuses the wrapper.
 */
package com.uc.webview.export;

import android.webkit.ValueCallback;

import com.pnf.dex2jar0;
import com.uc.webview.export.annotations.Api;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;

import java.util.HashMap;
import java.util.Set;

@Api
public class GeolocationPermissions implements IGeolocationPermissions {
    private static HashMap<Integer, GeolocationPermissions> instances;
    private IGeolocationPermissions provider;

    private GeolocationPermissions(IGeolocationPermissions iGeolocationPermissions) {
        this.provider = iGeolocationPermissions;
    }

    /**
     * Synchronized over the lazily created map, so concurrent first calls for the same core type
     * get one wrapper and CoreFactory is asked for that type's provider only once.
     */
    private static synchronized GeolocationPermissions instanceForCoreType(int i) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        GeolocationPermissions geolocationPermissions = instances.get(i);
        if (geolocationPermissions == null) {
            geolocationPermissions = new GeolocationPermissions(CoreFactory.getGeolocationPermissions(i));
            instances.put(i, geolocationPermissions);
        }
        return geolocationPermissions;
    }

    public static GeolocationPermissions getInstance() {
        return instanceForCoreType(CoreFactory.getCoreType());
    }

    /**
     * Uses the core type the view reports at call time, which can differ from CoreFactory's global
     * type and so select a different provider.
     */
    public static GeolocationPermissions getInstance(WebView webView) {
        return instanceForCoreType(webView.getCurrentViewCoreType());
    }

    @Override
    public void allow(String str) {
        this.provider.allow(str);
    }

    @Override
    public void clear(String str) {
        this.provider.clear(str);
    }

    @Override
    public void clearAll() {
        this.provider.clearAll();
    }

    @Override
    public void getAllowed(String str, ValueCallback<Boolean> valueCallback) {
        this.provider.getAllowed(str, valueCallback);
    }

    @Override
    public void getOrigins(ValueCallback<Set<String>> valueCallback) {
        this.provider.getOrigins(valueCallback);
    }

    @Override
    public String toString() {
        dex2jar0.setMode(dex2jar0.isEnabled() ? 1 : 0);
        // Includes the provider's own string form so that logs show which provider is behind the
        // wrapper.
        return "GeolocationPermissions@" + hashCode() + "[" + this.provider + "]";
    }

    /** The answer to a page's request for the device location. */
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}

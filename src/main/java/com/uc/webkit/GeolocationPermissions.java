package com.uc.webkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;

import java.util.HashSet;
import java.util.Set;

/**
 * The origins the user has allowed to use the location, kept for the process and, once an
 * application context is known, in the app's preferences.
 */
public final class GeolocationPermissions extends CoreStore implements IGeolocationPermissions {
    private static final String PREFS = "uc_geolocation_permissions";
    private static final String KEY_ALLOWED = "allowed";
    private static GeolocationPermissions instance;

    private final Set<String> allowed = new HashSet<String>();
    private boolean loaded;

    private GeolocationPermissions() {
    }

    public static synchronized GeolocationPermissions getInstance() {
        if (instance == null) {
            instance = new GeolocationPermissions();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        Context context = ContextProvider.getApplicationContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void load() {
        if (this.loaded) {
            return;
        }
        SharedPreferences prefs = preferences();
        if (prefs != null) {
            this.allowed.addAll(prefs.getStringSet(KEY_ALLOWED, new HashSet<String>()));
            this.loaded = true;
        }
    }

    private void save() {
        SharedPreferences prefs = preferences();
        if (prefs != null) {
            prefs.edit().putStringSet(KEY_ALLOWED, new HashSet<String>(this.allowed)).apply();
        }
    }

    @Override
    public synchronized void allow(String origin) {
        load();
        if (origin != null && this.allowed.add(origin)) {
            save();
        }
    }

    @Override
    public synchronized void clear(String origin) {
        load();
        if (this.allowed.remove(origin)) {
            save();
        }
    }

    @Override
    public synchronized void clearAll() {
        load();
        this.allowed.clear();
        save();
    }

    @Override
    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        boolean isAllowed;
        synchronized (this) {
            load();
            isAllowed = this.allowed.contains(origin);
        }
        answer(callback, Boolean.valueOf(isAllowed));
    }

    @Override
    public void getOrigins(ValueCallback<Set<String>> callback) {
        Set<String> origins;
        synchronized (this) {
            load();
            origins = new HashSet<String>(this.allowed);
        }
        answer(callback, origins);
    }
}

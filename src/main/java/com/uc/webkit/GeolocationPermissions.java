/*
 * Keeps the allowed origins in memory in one process-wide instance. allow, clear and clearAll
 * change the set under the object's lock. The two queries read the set under the same lock, then
 * answer through CoreStore after leaving it. As a result, these methods never run a callback while
 * they hold the lock.
 */
package com.uc.webkit;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;

import java.util.HashSet;
import java.util.Set;

/** The origins the user has allowed to use the location, kept for the process. */
public final class GeolocationPermissions extends CoreStore implements IGeolocationPermissions {
    private static GeolocationPermissions instance;

    /**
     * A HashSet, so allowing an origin twice keeps one entry, and clearing an origin that is not
     * there does nothing.
     */
    private final Set<String> allowed = new HashSet<String>();

    private GeolocationPermissions() {
    }

    public static synchronized GeolocationPermissions getInstance() {
        if (instance == null) {
            instance = new GeolocationPermissions();
        }
        return instance;
    }

    @Override
    public synchronized void allow(String origin) {
        this.allowed.add(origin);
    }

    @Override
    public synchronized void clear(String origin) {
        this.allowed.remove(origin);
    }

    @Override
    public synchronized void clearAll() {
        this.allowed.clear();
    }

    @Override
    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        boolean isAllowed;
        synchronized (this) {
            isAllowed = this.allowed.contains(origin);
        }
        // Whether the answer arrives at once or on the UI thread depends on CoreStore's UI
        // handler.
        answer(callback, Boolean.valueOf(isAllowed));
    }

    @Override
    public void getOrigins(ValueCallback<Set<String>> callback) {
        Set<String> origins;
        synchronized (this) {
            // The copy lets the callback read or change its own set without racing later allow or
            // clear calls.
            origins = new HashSet<String>(this.allowed);
        }
        answer(callback, origins);
    }
}

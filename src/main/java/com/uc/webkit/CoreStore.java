/*
 * Holds the two handlers of a store that the SDK queries and delivers each answer through them.
 * answer reads uiHandler under the object's lock, then calls the callback outside that lock. With
 * no UI handler it calls the callback at once on the caller's thread; otherwise it posts the call
 * to that handler's looper. new Handler() binds to the looper of the thread that creates it, so
 * the thread that calls createUIHandler decides where answers are delivered.
 */
package com.uc.webkit;

import android.os.Handler;
import android.webkit.ValueCallback;

/**
 * Base of the core's origin stores that the SDK queries (WebStorage, GeolocationPermissions).
 * Answers go to the callbacks on the UI thread once createUIHandler has run there, else at once.
 */
abstract class CoreStore {
    private Handler uiHandler;
    private Handler handler;

    /** Call on the UI thread: answers are delivered there. */
    synchronized void createUIHandler() {
        if (this.uiHandler == null) {
            this.uiHandler = new Handler();
        }
    }

    /** Call on the WebCore thread. */
    synchronized void createHandler() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
    }

    final <T> void answer(final ValueCallback<T> callback, final T value) {
        Handler h;
        synchronized (this) {
            h = this.uiHandler;
        }
        // With no UI handler, the callback runs before answer returns, so it can fire before a
        // caller's getAllowed or getOrigins call has returned.
        if (h == null) {
            callback.onReceiveValue(value);
        } else {
            h.post(new Runnable() {
                @Override
                public void run() {
                    callback.onReceiveValue(value);
                }
            });
        }
    }
}

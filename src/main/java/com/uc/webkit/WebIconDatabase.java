/*
 * Lazily built singleton whose handler is made at most once. new Handler() binds to the calling
 * thread's looper, so the first createHandler caller decides which thread it serves, and later
 * calls keep it.
 */
package com.uc.webkit;

import android.os.Handler;

/** The favicon store of the core. Its handler is made on the WebCore thread once the first frame exists. */
final class WebIconDatabase {
    private static WebIconDatabase instance;
    private Handler handler;

    private WebIconDatabase() {
    }

    static synchronized WebIconDatabase getInstance() {
        if (instance == null) {
            instance = new WebIconDatabase();
        }
        return instance;
    }

    /** Call on the WebCore thread. */
    synchronized void createHandler() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
    }
}

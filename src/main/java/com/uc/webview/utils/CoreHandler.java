package com.uc.webview.utils;

import android.os.Handler;
import android.os.Looper;

/** The core's Handler: on the given looper, or on the calling thread's (the main one if it has none). */
public class CoreHandler extends Handler {
    public CoreHandler() {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public CoreHandler(Looper looper) {
        super(looper);
    }
}

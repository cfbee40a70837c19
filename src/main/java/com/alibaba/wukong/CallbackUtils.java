/*
 * Delivers results to Callback instances on the main thread through one Handler bound to the main
 * looper.
 */
package com.alibaba.wukong;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls a callback, if there is one, on the main thread.
 */
public final class CallbackUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this returns; from any other thread it
        // is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static <T> void onSuccess(final Callback<T> callback, final T result) {
        // A null callback is dropped without error, so callers need not check for it.
        if (callback != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }

    public static void onException(final Callback<?> callback, final String code, final String reason) {
        if (callback != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(code, reason);
                }
            });
        }
    }
}

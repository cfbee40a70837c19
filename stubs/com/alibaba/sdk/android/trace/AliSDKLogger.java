/* Stub: stand-in for OneSDK's logger (not served). */
package com.alibaba.sdk.android.trace;

import android.util.Log;

public final class AliSDKLogger {
    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}

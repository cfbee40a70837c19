/*
 * Joins any number of parts into one debug log line.
 */
package com.alibaba.mtl.log.utils;

import android.util.Log;

public final class Logger {
    public static void log(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Every part, the last one included, is followed by a space, and a null part prints as
            // null; a null tag falls back to a fixed default tag.
            sb.append(part).append(' ');
        }
        Log.d(tag == null ? "AppMonitor" : tag, sb.toString());
    }
}

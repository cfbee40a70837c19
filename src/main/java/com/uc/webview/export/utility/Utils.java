/*
 * Holds global SDK flags; sWAPrintLog is mutable and starts off.
 */
package com.uc.webview.export.utility;

/** SDK switches. */
public final class Utils {
    /** Log the SDK's own events. */
    public static boolean sWAPrintLog = false;

    private Utils() {
    }
}

/*
 * Each refresh calls ScreenUtils.update and then CoreSettings.init; the class holds no state of
 * its own.
 */
package com.uc.webkit.utils;

/** The core's device-dependent figures, read again when the preference that names them changes. */
public final class WebKitUtils {
    private WebKitUtils() {
    }

    /** Reads the screen and the device class again. */
    public static void refresh() {
        ScreenUtils.update();
        CoreSettings.init();
    }
}

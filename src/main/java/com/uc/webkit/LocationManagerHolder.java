/*
 * Holds one static location-manager slot shared across the process; the class cannot be
 * instantiated.
 */
package com.uc.webkit;

import com.uc.webview.export.extension.ILocationManager;

/** The location source the host set for the core; null for the platform's. */
final class LocationManagerHolder {
    static ILocationManager locationManager;

    private LocationManagerHolder() {
    }
}

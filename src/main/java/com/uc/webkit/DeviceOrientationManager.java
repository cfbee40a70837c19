/*
 * Passes orientation angles from DeviceOrientationService to the native page of one WebViewCore.
 */
package com.uc.webkit;

/** Hands the device's orientation (degrees; null where unknown) to a core's page. */
public final class DeviceOrientationManager {
    private static native void nativeOnOrientationChange(WebViewCore webViewCore, boolean canProvideAlpha,
            double alpha, boolean canProvideBeta, double beta, boolean canProvideGamma, double gamma);

    private final WebViewCore webViewCore;

    public DeviceOrientationManager(WebViewCore webCore) {
        this.webViewCore = webCore;
    }

    public void onOrientationChange(Double alpha, Double beta, Double gamma) {
        // Each angle crosses to native code as a presence flag plus a value. A null angle is sent
        // as false and 0.0, so the core can tell an unknown angle from a real 0 degrees.
        nativeOnOrientationChange(this.webViewCore, alpha != null, alpha != null ? alpha.doubleValue() : 0.0d,
                beta != null, beta != null ? beta.doubleValue() : 0.0d, gamma != null,
                gamma != null ? gamma.doubleValue() : 0.0d);
    }
}

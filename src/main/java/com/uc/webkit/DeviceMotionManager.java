/*
 * Forwards accelerometer readings to native code for the stored WebViewCore.
 */
package com.uc.webkit;

public final class DeviceMotionManager {
    private static native void nativeOnMotionChange(WebViewCore webViewCore, boolean z, double d, boolean z2, double d2, boolean z3, double d3, double d4);
    private WebViewCore webViewCore;

    public DeviceMotionManager(WebViewCore webCore) {
        this.webViewCore = webCore;
    }

    public final void notifyMotionChange(Double accX, Double accY, Double accZ, double msec) {
        // Each nullable axis becomes a presence flag plus a value, so a null accY sends false with
        // 0.0; msec follows last.
        nativeOnMotionChange(this.webViewCore, accX != null, accX != null ? accX.doubleValue() : 0.0d, accY != null, accY != null ? accY.doubleValue() : 0.0d, accZ != null, accZ != null ? accZ.doubleValue() : 0.0d, msec);
    }
}

/*
 * Int codes shared by the gesture handling and GestureOverlay; the private constructor keeps the
 * class from being instantiated.
 */
package com.uc.media.view;

/**
 * What a drag over the full-screen video adjusts.
 */
public final class GestureMode {
    public static final int NONE = 0;
    public static final int VOLUME = 1;
    public static final int BRIGHTNESS = 2;
    public static final int SEEK_FORWARD = 3;
    public static final int SEEK_BACKWARD = 4;

    private GestureMode() {
    }
}

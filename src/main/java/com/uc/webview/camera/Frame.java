/*
 * Holds one capture's fields, all final; width and height are read through getters, while the
 * others are public fields. data is stored as passed, so whoever built the frame and its readers
 * share the same array.
 */
package com.uc.webview.camera;

/** One captured picture: its ImageFormat, the camera's facing and orientation, size and bytes. */
public final class Frame {
    public final int format;
    public final int facing;
    public final int orientation;
    private final int width;
    private final int height;
    public final byte[] data;

    public Frame(int format, int facing, int orientation, int width, int height, byte[] data) {
        this.format = format;
        this.facing = facing;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

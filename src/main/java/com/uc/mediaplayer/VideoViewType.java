/*
 * Integer constants that mark a wrapper's video as a media player or a camera stream.
 */
package com.uc.mediaplayer;

/**
  * The current Video Type.
  */
final class VideoViewType {
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_CAMERA = 2;

    private static final int[] TYPE_VALUES = {
        TYPE_PLAYER,
        TYPE_CAMERA};

    protected VideoViewType() {}
}

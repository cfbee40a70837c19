/*
 * Plain mutable holder of a video's width, height and duration, filled and read by callers.
 */
package com.uc.webkit;

/** Size and length of the video a player has loaded. */
public final class MediaInfo {
    public int width;
    public int height;
    public int duration;
}

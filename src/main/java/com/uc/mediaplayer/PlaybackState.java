/*
 * Holds the two playback state codes, STOPPED (1) and PLAYING (2), which VideoSurfaceController
 * compares against.
 */
package com.uc.mediaplayer;

final class PlaybackState {
    public static final int STOPPED;
    public static final int PLAYING;
    private static final int[] VALUES;
    
    protected PlaybackState() {
    }
    
    static {
        STOPPED = 1;
        PLAYING = 2;
        VALUES = new int[]{STOPPED, PLAYING};
    }
}

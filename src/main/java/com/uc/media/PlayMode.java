/*
 * Values for MediaView's pendingMode: NORMAL, or PAUSE_REQUESTED while preparing.
 */
package com.uc.media;

final class PlayMode {
    public static final int NORMAL = 1;
    public static final int PAUSE_REQUESTED = 2;
    private static final int[] ALL = new int[]{NORMAL, PAUSE_REQUESTED};

    protected PlayMode() {
    }
}

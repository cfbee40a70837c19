/*
 * Integer codes for the source kinds a SourceInfo reports, with a test for playlists.
 */
package com.uc.media.interfaces.proxy;

/**
 * The kinds of source the proxy tells apart.
 */
public final class SourceType {
    public static final int UNKNOWN = 0;
    public static final int FILE = 1;
    public static final int M3U8 = 2;

    public static boolean isM3U8(int type) {
        // Only the code 2 counts, not UNKNOWN or FILE.
        return type == M3U8;
    }
}

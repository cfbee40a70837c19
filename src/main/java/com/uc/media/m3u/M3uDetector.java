/*
 * Decides from a URL or path alone whether it names an HLS playlist; no content is read.
 */
package com.uc.media.m3u;

import android.net.Uri;

import java.util.Locale;

/**
 * Tells an HLS playlist from its address.
 */
public final class M3uDetector {
    /** A URL whose path ends in .m3u8 or .m3u, e.g. "http://host/live/index.m3u8?token=1". */
    public static boolean isPlaylistUrl(String url) {
        if (url == null) {
            return false;
        }
        // Only the path is tested, so a query or fragment after the extension does not hide it.
        return isPlaylistPath(Uri.parse(url).getPath());
    }

    public static boolean isPlaylistPath(String path) {
        if (path == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language, so "INDEX.M3U8" matches.
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".m3u8") || lower.endsWith(".m3u");
    }
}

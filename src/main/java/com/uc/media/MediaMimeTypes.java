/*
 * Answers a canPlayType query by normalising the MIME type and then looking it up in a fixed set
 * of types the system player plays.
 */
package com.uc.media;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Whether the players can play a MIME type, as the page's canPlayType asks: 2 probably (a type
 * the system player plays), 1 maybe (another audio or video type), 0 no.
 */
public final class MediaMimeTypes {
    public static final int NOT_SUPPORTED = 0;
    public static final int MAYBE = 1;
    public static final int PROBABLY = 2;
    private static final Set<String> PLAYABLE = new HashSet<>(Arrays.asList(
            "video/mp4", "video/3gpp", "video/webm", "video/x-matroska", "audio/mpeg", "audio/mp4",
            "audio/aac", "audio/ogg", "audio/wav", "audio/x-wav", "audio/webm", "audio/flac",
            "application/x-mpegurl", "application/vnd.apple.mpegurl"));

    public static int getSupportType(String mimeType) {
        if (mimeType == null) {
            return NOT_SUPPORTED;
        }
        // Lower-cases and trims the type, then drops any parameters after ';'. For example,
        // "Video/MP4; codecs=avc1" becomes "video/mp4" and scores PROBABLY.
        String type = mimeType.toLowerCase(Locale.US).trim();
        int semicolon = type.indexOf(';');
        if (semicolon >= 0) {
            type = type.substring(0, semicolon).trim();
        }
        if (PLAYABLE.contains(type)) {
            return PROBABLY;
        }
        // An unlisted audio or video type, such as "video/x-flv", scores MAYBE; an empty string or
        // any other type scores NOT_SUPPORTED.
        return type.startsWith("video/") || type.startsWith("audio/") ? MAYBE : NOT_SUPPORTED;
    }
}

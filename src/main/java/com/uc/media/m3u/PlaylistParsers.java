/*
 * Reads a playlist stream as UTF-8 text and drives a PlaylistParseCallback line by line. It only
 * decides what kind each line is; the callback gives the lines meaning. The input is read to its
 * end but not closed here, so closing it is the caller's job.
 */
package com.uc.media.m3u;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a playlist line by line: each tag ("#EXT...") and each URI line goes to the callback,
 * other comments and blank lines are skipped.
 */
public final class PlaylistParsers {
    private final PlaylistFormat format;

    private PlaylistParsers(PlaylistFormat format) {
        this.format = format;
    }

    public static PlaylistParsers forFormat(PlaylistFormat format) {
        return new PlaylistParsers(format);
    }

    /**
     * False when the content is empty or does not start with "#EXTM3U"; true once the callback
     * has had every line.
     */
    public boolean parse(InputStream input, PlaylistParseCallback callback) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        String line = reader.readLine();
        // After trimming, the first line must be exactly "#EXTM3U"; if it is not, nothing reaches
        // the callback and the target is left as it was.
        if (format != PlaylistFormat.M3U8 || line == null || !line.trim().equals("#EXTM3U")) {
            return false;
        }
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }
            if (line.startsWith("#EXT")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    // The tag name drops the "#": "#EXT-X-ENDLIST" gives EXT-X-ENDLIST with an
                    // empty value.
                    callback.onTag(line.substring(1), "");
                } else {
                    // Splits at the first colon only, so "#EXTINF:9.0,a:b" gives the name EXTINF
                    // and the value "9.0,a:b".
                    callback.onTag(line.substring(1, colon), line.substring(colon + 1));
                }
            } else if (!line.startsWith("#")) {
                callback.onUri(line);
            }
        }
        // Reached only after the last line, so the result is built once per successful parse.
        callback.onEnd();
        return true;
    }
}

/*
 * Takes tags and URI lines from PlaylistParsers in file order and pairs each URI line with the tag
 * just before it, which feeds the builder; onEnd then builds the result into the target.
 */
package com.uc.media.m3u;

import java.net.URI;

/**
 * Turns the lines of one playlist, read from url, into entries of the builder, and at the end
 * builds them into the target source. Relative URIs are taken against url.
 */
public final class PlaylistParseCallback {
    private final String url;
    private final M3U8Source target;
    private final PlaylistBuilder builder;
    /** The duration in microseconds of the segment whose URI comes next; -1 for none. */
    private long pendingSegmentUs = -1;
    /**
     * Set by a stream tag so that the next URI line is taken as a variant.
     */
    private boolean pendingVariant;

    public PlaylistParseCallback(String url, M3U8Source target, PlaylistBuilder builder) {
        this.url = url;
        this.target = target;
        this.builder = builder;
    }

    void onTag(String name, String value) {
        if (name.equals("EXT-X-STREAM-INF")) {
            pendingVariant = true;
        } else if (name.equals("EXTINF")) {
            int comma = value.indexOf(',');
            String seconds = (comma < 0 ? value : value.substring(0, comma)).trim();
            // Keeps the seconds before the comma, e.g. "9.009,Intro" gives 9,009,000; a value that
            // is not a number throws NumberFormatException out of the parse.
            pendingSegmentUs = (long) (Double.parseDouble(seconds) * 1000000);
        } else if (name.equals("EXT-X-ENDLIST")) {
            builder.setEnded();
        }
    }

    /**
     * A URI line with no pending tag is ignored, and each tag applies to one URI only because its
     * flag is reset here.
     */
    void onUri(String uri) {
        if (pendingVariant) {
            builder.addVariant(absolute(uri));
            pendingVariant = false;
        } else if (pendingSegmentUs >= 0) {
            builder.addSegment(pendingSegmentUs);
            pendingSegmentUs = -1;
        }
    }

    void onEnd() {
        builder.build(url, target);
    }

    private String absolute(String uri) {
        return URI.create(url).resolve(uri).toString();
    }
}

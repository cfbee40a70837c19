/*
 * Gathers entries from PlaylistParseCallback while one playlist is read. Once the parse ends,
 * build writes them into an M3U8Source. The lists only grow, so each playlist needs a fresh
 * builder or its entries mix with the last one's.
 */
package com.uc.media.m3u;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the entries of one playlist: the variant streams of a master playlist, or the segment
 * durations of a media playlist and whether it has ended.
 */
public final class PlaylistBuilder {
    private final List<String> variants = new ArrayList<String>();
    private final List<Long> segmentsUs = new ArrayList<Long>();
    private boolean ended;

    void addVariant(String url) {
        variants.add(url);
    }

    void addSegment(long durationUs) {
        segmentsUs.add(durationUs);
    }

    void setEnded() {
        ended = true;
    }

    /**
     * A master playlist points the target at its first variant; a media playlist gives it its
     * segments. A playlist with neither leaves the target as it was.
     */
    void build(String url, M3U8Source target) {
        // Variants win: a list that has both variants and segments is taken as a master list and
        // its segments are dropped.
        if (!variants.isEmpty()) {
            M3U8Source.Info info = new M3U8Source.Info();
            info.isMedia = false;
            info.subPlaylistUrl = variants.get(0);
            target.info = info;
        } else if (!segmentsUs.isEmpty()) {
            M3U8Source.Info info = new M3U8Source.Info();
            info.isMedia = true;
            info.subPlaylistUrl = url;
            info.ended = ended;
            // The total is the sum of the segments, e.g. 9.0 s, 9.0 s and 4.5 s give 22,500,000
            // µs.
            long[] durations = new long[segmentsUs.size()];
            for (int i = 0; i < durations.length; i++) {
                durations[i] = segmentsUs.get(i);
                info.durationUs += durations[i];
            }
            target.setSegments(durations);
            target.info = info;
        }
    }
}

/*
 * PlaylistBuilder fills this after a playlist is parsed, and the player then uses it to adjust
 * duration, position and seek targets. durationMs is the single gate for that: it is positive only
 * for a finished media playlist. Every adjusting method returns its input unchanged when it is
 * zero, which covers no info, a master list and a live list.
 */
package com.uc.media.m3u;

/**
 * A parsed HLS playlist and how its positions map: a finished (VOD) playlist has a known
 * duration and seeks land on segment starts; a live one passes positions through.
 */
public final class M3U8Source {
    /** What the playlist is; null until one with entries is parsed. */
    public static final class Info {
        /** True for a media playlist, false for a master (variant) playlist. */
        public boolean isMedia;
        /** The media playlist's URL: the first variant of a master list, or the list itself. */
        public String subPlaylistUrl;
        public long durationUs;
        /** The list carries #EXT-X-ENDLIST, so no segments are added later. */
        public boolean ended;
    }

    public Info info;
    /**
     * Segment durations in microseconds, in playlist order; empty until setSegments, which only
     * this package calls.
     */
    private long[] segmentsUs = new long[0];

    void setSegments(long[] segmentsUs) {
        this.segmentsUs = segmentsUs;
    }

    public boolean isLive() {
        return info != null && info.isMedia && !info.ended;
    }

    private int durationMs() {
        return info != null && info.isMedia && !isLive() ? (int) (info.durationUs / 1000) : 0;
    }

    /** A finished playlist's duration in ms, which the player may not know; otherwise the player's. */
    public int durationRegulate(int duration) {
        int ms = durationMs();
        return ms > 0 ? ms : duration;
    }

    /** Within a finished playlist's duration; a live position passes through. */
    public int curPositionRegulate(int position) {
        int ms = durationMs();
        if (ms <= 0) {
            return position;
        }
        // Clamps into 0..duration, e.g. 30000 in a 25000 ms list gives 25000, and -5 gives 0.
        return Math.max(0, Math.min(position, ms));
    }

    /** The start in ms of the segment that holds the position, where a seek in a finished list lands. */
    public int onSeek(int position) {
        int ms = durationMs();
        if (ms <= 0) {
            return position;
        }
        long target = Math.max(0, Math.min(position, ms)) * 1000L;
        long start = 0;
        // Adds whole segments while the next one still ends at or before the target; with segments
        // of 10 s, 10 s and 5 s, a seek to 15000 stops at 10000, and a seek to 25000 reaches
        // 25000.
        for (long segment : segmentsUs) {
            if (start + segment > target) {
                break;
            }
            start += segment;
        }
        return (int) (Math.min(start, target) / 1000);
    }
}

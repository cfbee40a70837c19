package com.uc.media.m3u;

/**
 * The playlist formats PlaylistParsers reads.
 */
public enum PlaylistFormat {
    /** An HLS playlist: "#EXTM3U" first, then tags and URI lines. */
    M3U8
}

/*
 * Holds what the proxy resolved for one source, unchanged after construction; type takes a
 * SourceType value.
 */
package com.uc.media.interfaces.proxy;

/**
 * What the proxy resolved for a source: its type, the proxy's URL for it, and for a playlist the
 * parsed playlist.
 */
public class SourceInfo {
    public final int type;
    private final String proxyUrl;
    /**
     * Typed as Object, so the caller casts it to the playlist type it expects.
     */
    private final Object m3u8;

    public SourceInfo(int type, String proxyUrl, Object m3u8) {
        this.type = type;
        this.proxyUrl = proxyUrl;
        this.m3u8 = m3u8;
    }

    public String proxyUrl() {
        return proxyUrl;
    }

    public Object getM3U8() {
        return m3u8;
    }
}

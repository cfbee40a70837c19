/*
 * Serves only as a holder for nested types; the private constructor keeps it from being
 * instantiated.
 */
package com.uc.media;

/**
 * What the core's players offer the media layer.
 */
public final class MediaPlayerControl {
    /** A player whose buffering the media layer may set. */
    public interface BufferSettings {
    }

    private MediaPlayerControl() {
    }
}

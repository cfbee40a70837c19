/*
 * Holds one player error's two codes together with the video that reported it; all fields are
 * final, so a record never changes.
 */
package com.uc.media;

/**
 * An error a video's player reported, to tell a repeated error from a new one.
 */
final class ErrorRecord {
    final VideoViewBusiness owner;
    final int what;
    final int extra;

    ErrorRecord(VideoViewBusiness owner, int what, int extra) {
        this.owner = owner;
        this.what = what;
        this.extra = extra;
    }
}

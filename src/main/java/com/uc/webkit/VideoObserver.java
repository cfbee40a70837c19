/*
 * Host-side callback fired when an inline video begins playing.
 */
package com.uc.webkit;

/** The host's observer of a web view's inline videos: told when one starts to play. */
public interface VideoObserver {
    void onVideoPlay();
}

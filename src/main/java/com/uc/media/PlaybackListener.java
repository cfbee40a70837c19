/*
 * Receives how a resolve ended: success, with the URI already set on the source, or failure, with
 * a reason string.
 */
package com.uc.media;

/**
 * Told by a resolve task how its source's resolve ended. Called on the task's thread.
 */
public interface PlaybackListener {
    /** The source's playable URI is set (MediaRequest.getResolvedUri). */
    void onResolveDone();

    void onResolveFailed(String reason);
}

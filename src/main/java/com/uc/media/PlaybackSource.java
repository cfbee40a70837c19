/*
 * PlaybackController implements this; a policy reports here how each resolve ended, passing the
 * request it resolved.
 */
package com.uc.media;

/**
 * The player a playback policy resolves for: it gets the resolved request, or the reason the
 * resolve failed.
 */
public interface PlaybackSource {
    void onResolved(MediaRequest request);

    void onResolveError(MediaRequest request, String reason);
}

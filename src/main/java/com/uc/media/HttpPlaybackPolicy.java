/*
 * Its engine is the resolve task built once in the constructor from this policy and the data
 * source, so every getEngine call returns that same task.
 */
package com.uc.media;

/**
 * A plain (not HLS) source over HTTP: it is resolved first (redirects followed), so the player's
 * statistics get its HTTP status and type; it then plays with the default buffering.
 */
final class HttpPlaybackPolicy extends VideoPlayerBase {
    private final HttpResolveTask resolver;

    HttpPlaybackPolicy(PlaybackSource source, MediaRequest dataSource) {
        super(source);
        resolver = HttpResolveTask.create(this, dataSource);
    }

    @Override
    protected MediaEngine getEngine() {
        return resolver;
    }
}

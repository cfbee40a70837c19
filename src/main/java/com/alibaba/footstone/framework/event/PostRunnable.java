/*
 * Executor task that delivers one pending pair on whatever thread runs it; EventBus creates one
 * for each async delivery.
 */
package com.alibaba.footstone.framework.event;

/**
 * PostRunnable, delivers one pending post when run
 *
 */
final class PostRunnable implements Runnable {
    final AsyncPoster poster;
    final PendingPost pendingPost;

    PostRunnable(AsyncPoster poster, PendingPost pendingPost) {
        this.poster = poster;
        this.pendingPost = pendingPost;
    }

    @Override
    public final void run() {
        EventBus.invokeSubscriber(pendingPost);
    }
}

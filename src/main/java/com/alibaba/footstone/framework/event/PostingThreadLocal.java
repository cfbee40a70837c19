/*
 * Thread-local that creates a fresh, empty PostingThreadState the first time each thread reads it.
 */
package com.alibaba.footstone.framework.event;

/**
 * PostingThreadLocal, gives each thread its own PostingThreadState
 *
 */
final class PostingThreadLocal extends ThreadLocal {
    final EventBus eventBus;

    PostingThreadLocal(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    protected final Object initialValue() {
        return new PostingThreadState();
    }
}

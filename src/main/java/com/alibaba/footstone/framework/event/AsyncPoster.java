package com.alibaba.footstone.framework.event;

/**
 * AsyncPoster, delivers events on the executor of the EventBus
 *
 */
public final class AsyncPoster {
    /**
     * Holds only the bus, whose executor runs each async delivery.
     */
    final EventBus eventBus;
    AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}

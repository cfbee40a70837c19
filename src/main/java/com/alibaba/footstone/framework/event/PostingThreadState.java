package com.alibaba.footstone.framework.event;

import com.alibaba.footstone.framework.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * PostingThreadState, the per-thread queue of events being sent
 *
 */
public final class PostingThreadState {
    public final List<Event> eventQueue = new ArrayList(0);
    /**
     * True while this thread drains its queue; nested sends only enqueue.
     */
    public boolean isPosting;
}

/*
 * Delivers each event to the receivers registered for its exact class. For each receiver, the
 * event's thread mode decides where onEvent runs: in place, on the main looper through
 * HandlerPoster, on an executor thread through BackgroundPoster, or as a separate executor task.
 * Queued deliveries travel as pooled PendingPost pairs, and invokeSubscriber is the common end
 * point that unpacks a pair, returns it to the pool and calls the receiver.
 */
package com.alibaba.footstone.framework.event;

import android.os.Looper;

import com.alibaba.footstone.framework.BundleFrameworkException;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * EventBus, dispatches events to registered receivers by thread mode
 */
public final class EventBus {
    final ExecutorService executor;

    /**
     * Keyed by the event's exact runtime class, so a receiver registered for a supertype is not
     * reached by subclass events; lists are added and read under this object's lock.
     */
    public final Map<Class<?>, List<EventReceiver>> subscriptionsByEventType;
    private final HandlerPoster mainThreadPoster;

    private final BackgroundPoster backgroundPoster;
    private final AsyncPoster asyncPoster;
    /**
     * Holds the per-thread send queue and posting flag used by the bundle context's sendEvent.
     */
    public final ThreadLocal<PostingThreadState> currentPostingThreadState;

    public EventBus(ExecutorService executor) {
        this.subscriptionsByEventType = new HashMap();

        this.currentPostingThreadState = new PostingThreadLocal(this);

        this.mainThreadPoster = new HandlerPoster(this, Looper.getMainLooper());

        this.backgroundPoster = new BackgroundPoster(this);

        this.asyncPoster = new AsyncPoster(this);

        this.executor = executor;
    }

    static void invokeSubscriber(PendingPost pendingPost) {
        Event event = pendingPost.event;
        EventReceiver receiver = pendingPost.receiver;
        // Both fields are read before the pair goes back to the pool, because release clears them
        // and another thread may reuse the object at once.
        PendingPost.releasePendingPost(pendingPost);
        receiver.onEvent(event);
    }

    public final boolean post(Event event, boolean isMainThread) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        List<EventReceiver> list;
        synchronized (this) {
            list = this.subscriptionsByEventType.get(event.getClass());
        }
        boolean isSuccessful;
        // Returns false when no receiver list exists or the list is empty; otherwise returns true,
        // even if every delivery was only queued.
        if ((list != null) && (!list.isEmpty())) {
            for (EventReceiver eventReceiver : list) {
                switch (event.getThreadMode()) {
                    case 2:
                        // main thread: hand over to the main looper unless already on it
                        if (!isMainThread) {
                            HandlerPoster handlerPoster = this.mainThreadPoster;

                            PendingPost pendingPost1 = PendingPost.obtainPendingPost(eventReceiver, event);
                            // Queued before the flag check so that a handler already draining can
                            // pick it up; a message is sent only when the handler is idle.
                            handlerPoster.queue.offer(pendingPost1);

                            synchronized (handlerPoster) {
                                if (!handlerPoster.handlerActive) {
                                    handlerPoster.handlerActive = true;
                                    if (!handlerPoster.sendEmptyMessage(0)) {
                                        throw new BundleFrameworkException("Could not send handler message");
                                    }
                                }
                            }
                            continue;
                        }
                        // Already on the main thread, so this falls through to in-place delivery
                        // below.
                        break;
                    case 3:
                        // background: leave the main thread, else deliver in place
                        if (isMainThread) {
                            BackgroundPoster backgroundPoster = this.backgroundPoster;

                            PendingPost pendingPost2 = PendingPost.obtainPendingPost(eventReceiver, event);
                            backgroundPoster.queue.offer(pendingPost2);

                            synchronized (backgroundPoster) {
                                if (!backgroundPoster.executing) {
                                    backgroundPoster.executing = true;
                                    backgroundPoster.eventBus.executor.execute(backgroundPoster);
                                }
                            }
                            continue;
                        }
                        eventReceiver.onEvent(event);
                        continue;
                    case 4:
                        AsyncPoster asyncPoster = this.asyncPoster;

                        PendingPost pendingPost = PendingPost.obtainPendingPost(eventReceiver, event);

                        // Each async delivery becomes its own task, so deliveries may run
                        // concurrently and out of order.
                        asyncPoster.eventBus.executor.execute(new PostRunnable(asyncPoster, pendingPost));
                        continue;
                    // Modes other than 2, 3 and 4 deliver in place on the calling thread.
                    default:
                        break;
                }
                eventReceiver.onEvent(event);
            }
            isSuccessful = true;
        } else {
            isSuccessful = false;
        }
        return isSuccessful;
    }
}

/*
 * Drains queued receiver and event pairs on an executor thread for events that must leave the main
 * thread. EventBus.post enqueues a pair and, under this object's lock, starts run only when
 * executing is false. run stops after a second with nothing queued and then clears the flag.
 */
package com.alibaba.footstone.framework.event;

import android.util.Log;

import com.pnf.dex2jar0;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * BackgroundPoster, delivers queued events on a background thread
 *
 */
public final class BackgroundPoster implements Runnable {
    /**
     * Set by post under this object's lock before it starts run; volatile so that posting threads
     * see the value the executor thread writes.
     */
    volatile boolean executing;
    final LinkedBlockingQueue<PendingPost> queue;
    final EventBus eventBus;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;

        this.queue = new LinkedBlockingQueue<PendingPost>();
    }

    @Override
    public final void run() {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        try {
            while (true) {
                PendingPost pendingPost = this.queue.poll(1000L, TimeUnit.MILLISECONDS);
                if (pendingPost == null) {
                    // Checked again under the lock that post takes, so no event is left behind.
                    synchronized (this) {
                        pendingPost = this.queue.poll();
                        if (pendingPost == null) {
                            this.executing = false;
                            return;
                        }
                    }
                }

                EventBus.invokeSubscriber(pendingPost);
            }
        } catch (InterruptedException e) {
            Log.w("Message", Thread.currentThread().getName() + " was interrupted", e);
        } finally {
            this.executing = false;
        }
    }
}

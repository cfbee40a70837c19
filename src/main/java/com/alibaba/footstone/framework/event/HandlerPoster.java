/*
 * Runs queued deliveries in queue order on the looper it was built with. EventBus.post offers a
 * pair and sends an empty message when handlerActive is false. Each message drains the queue until
 * it is empty or the time budget is spent.
 */
package com.alibaba.footstone.framework.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.alibaba.footstone.framework.BundleFrameworkException;
import com.pnf.dex2jar0;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * HandlerPoster, delivers queued events on the main looper
 *
 */
final class HandlerPoster extends Handler {
    private final EventBus eventBus;
    volatile boolean handlerActive = false;
    /**
     * Time budget per message, in milliseconds: a drain that starts at 0 and finishes a delivery
     * at 105 posts a new message and returns.
     */
    private final int maxMillisInsideHandler;
    final Queue<PendingPost> queue;

    HandlerPoster(EventBus eventBus, Looper looper) {
        super(looper);
        this.eventBus = eventBus;

        this.maxMillisInsideHandler = 100;
        this.queue = new ConcurrentLinkedQueue<PendingPost>();
    }

    @Override
    public final void handleMessage(Message message) {
        dex2jar0.mark(dex2jar0.isSet() ? 1 : 0);
        try {
            long started = SystemClock.elapsedRealtime();
            while (true) {
                PendingPost pendingPost = this.queue.poll();
                if (pendingPost == null) {
                    // Clearing the flag and then peeking again catches a pair offered in between,
                    // which would otherwise wait with no message sent for it.
                    this.handlerActive = false;
                    if (this.queue.peek() == null) {
                        break;
                    }
                    this.handlerActive = true;
                    continue;
                }

                EventBus.invokeSubscriber(pendingPost);
                long now = SystemClock.elapsedRealtime();
                // yield the looper and continue in a new message
                if (now - started >= this.maxMillisInsideHandler) {
                    if (!sendEmptyMessage(0)) {
                        throw new BundleFrameworkException("Could not send handler message");
                    }
                    this.handlerActive = true;
                    break;
                }
            }
        } catch (Throwable e) {
            // If a receiver throws, the flag is cleared so the next post sends a fresh message,
            // and the exception still reaches the looper.
            this.handlerActive = false;
            throw e;
        }
    }
}

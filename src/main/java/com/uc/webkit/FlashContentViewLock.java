/*
 * Wraps a single static ReentrantLock that all callers share. Because the lock is reentrant, a
 * thread that holds it can take it again, and it needs one unLock for each successful tryLock.
 */
package com.uc.webkit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Guards the swap of a plugin's content view in and out of the full-screen layout. tryLock gives
 * up after the timeout; unLock releases only a lock the calling thread holds, so it may follow a
 * tryLock that timed out.
 */
final class FlashContentViewLock {
    private static final ReentrantLock lock = new ReentrantLock();

    private FlashContentViewLock() {
    }

    static boolean tryLock(long timeoutMs) {
        try {
            return lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that tryLock cleared when it threw, and reports the lock
            // as not taken.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    static void unLock() {
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}

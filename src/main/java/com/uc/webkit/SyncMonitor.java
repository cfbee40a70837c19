package com.uc.webkit;

/**
 * The lock a core thread waits on until the app sets a GeneralSyncResult and wakes it: the
 * MenuHandler that posted the question.
 */
interface SyncMonitor {
}

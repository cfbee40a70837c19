package com.uc.webkit;

/** The lock a core thread waits on until the app sets a GeneralSyncResult and wakes it. */
final class SyncMonitor {
}

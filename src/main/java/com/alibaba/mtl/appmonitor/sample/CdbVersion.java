/*
 * A process-wide counter starting at 0; both methods are synchronized on the class, so reads see
 * every increase.
 */
package com.alibaba.mtl.appmonitor.sample;

/**
 * Version of the log store's contents; a config with a higher "cdb" clears the store once.
 */
final class CdbVersion {
    private static int version = 0;

    static synchronized int current() {
        return version;
    }

    static synchronized void increase() {
        version++;
    }
}

/*
 * Stub: stand-in for the Taobao scan SDK's Ma (com.taobao.ma, native, not served). The native
 * decoder needs loading; the zxing decoding behind MaAnalyzeAPI needs nothing, so init only
 * records that it ran.
 */
package com.taobao.ma.core;

public final class Ma {
    private static volatile boolean initialized;

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

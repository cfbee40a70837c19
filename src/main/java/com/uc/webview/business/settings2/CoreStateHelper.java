/*
 * Holds one flag that init sets and nothing clears.
 */
package com.uc.webview.business.settings2;

/**
 * Whether the core thread has been created. Settings meant for the core are held back until it is.
 */
public final class CoreStateHelper {
    /**
     * volatile, so a flag set on one thread is seen by the others.
     */
    private static volatile boolean coreReady = false;

    private CoreStateHelper() {
    }

    /** Called once the core thread exists. */
    public static void init() {
        coreReady = true;
    }

    public static boolean isCoreReady() {
        return coreReady;
    }
}

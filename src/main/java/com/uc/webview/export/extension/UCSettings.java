/*
 * Process-wide flags read through static getters. They are volatile, so a read on any thread sees
 * the latest write.
 */
package com.uc.webview.export.extension;

/**
 * SDK-wide switches of the core that the host may turn on; both are off by default.
 */
public final class UCSettings {
    private static volatile boolean enableAllResourceCallBack = false;
    private static volatile boolean enableRequestIntercept = false;

    /**
     * The private constructor keeps the class purely static.
     */
    private UCSettings() {
    }

    /** Whether every loaded resource is reported to the host, not only the main document. */
    public static boolean getEnableAllResourceCallBack() {
        return enableAllResourceCallBack;
    }

    /** Whether the host's hook may rewrite requests. */
    public static boolean getEnableRequestIntercept() {
        return enableRequestIntercept;
    }
}

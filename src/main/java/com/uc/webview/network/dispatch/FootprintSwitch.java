package com.uc.webview.network.dispatch;

import com.uc.webview.network.NetworkConfig;

/**
 * Whether page footprints (which page led to which) are recorded: only while referrers are.
 */
final class FootprintSwitch {
    private static final FootprintSwitch INSTANCE = new FootprintSwitch();

    private FootprintSwitch() {
    }

    static FootprintSwitch getInstance() {
        return INSTANCE;
    }

    boolean isEnabled() {
        return NetworkConfig.getInstance().isReferrerEnabled();
    }
}

package com.uc.webview.network.dispatch;

import java.io.Serializable;

/** How often preconnecting to one host paid off (hits) or did not (misses). */
public final class HostStat implements Serializable {
    private static final long serialVersionUID = 1L;

    public int hits;
    public int misses;
}

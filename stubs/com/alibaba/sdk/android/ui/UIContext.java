/*
 * Stand-in for the OneSDK (the maker's SDK, not served by any registry): the UI hooks the host app may install (none by default).
 */
package com.alibaba.sdk.android.ui;

public final class UIContext {
    public static UIMonitor uiMonitor;

    private UIContext() {
    }
}

/*
 * One call for each change; data is untyped, so its form depends on the state code.
 */
package com.uc.webview.browser.interfaces;

/** Where the host reports state changes (network, foreground, downloading) for the core to fan out. */
public interface IStateChangeDispatcher {
    void notifyStateChanged(int state, Object data);
}

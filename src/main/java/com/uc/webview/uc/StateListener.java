package com.uc.webview.uc;

/** Told of the states StateChangeDispatcher fans out (network, foreground, ...), with their data. */
public interface StateListener {
    void onStateChanged(int state, Object data);
}

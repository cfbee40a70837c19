package com.uc.webview.ucscheme.addon;

/** Receives the bytes of an addon-scheme resource, or why it could not be read. */
public interface AddonCallback {
    void reportData(byte[] data, int length);

    void reportError(String error);
}

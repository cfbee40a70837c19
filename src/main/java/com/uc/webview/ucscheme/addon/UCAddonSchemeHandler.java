/*
 * Passes native requests for addon URLs to AddonResourceProcessor and returns the results to
 * native code along with the pointer given at construction.
 */
package com.uc.webview.ucscheme.addon;

import com.uc.webview.export.annotations.Jni;

public class UCAddonSchemeHandler implements AddonCallback {

    private int nativePtr = 0;

    private AddonSchemeProcessor processor = null;

    @Jni
    public UCAddonSchemeHandler(int pointer) {
        this.nativePtr = pointer;
    }

    @Jni
    public void cancelHandle() {
        AddonSchemeProcessor current = processor;
        if (current != null) {
            current.cancel();
        }
    }

    @Jni
    public void handleURL(String url) {
        AddonSchemeProcessor handler = new AddonResourceProcessor();
        handler.setCallback(this);
        handler.handleUrl(url);
        // The processor is stored only after handleUrl returns. A cancelHandle that arrives during
        // the call sees no processor, or the previous one, and so does not affect the current
        // load.
        this.processor = handler;
    }

    // Process Complete.
    @Override
    public final void reportData(byte[] data, int length) {
        nativeDidFinish(this.nativePtr, data, length);

    }

    public native void nativeDidFailed(int nativePtr, String error);

    //Process failed.
    @Override
    public final void reportError(String error) {
        nativeDidFailed(this.nativePtr, error);

    }

    public native void nativeDidFinish(int nativePtr, byte[] data, int length);



}

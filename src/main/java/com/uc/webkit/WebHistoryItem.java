/*
 * Extends the exported history item with the page's favicon, its touch-icon URL and a state blob
 * that native code fills. inflate hands that blob and the frame's native handle to native code,
 * which rebuilds the entry. The blob is whatever native code last stored, and it is null if
 * nothing was stored.
 */
package com.uc.webkit;

import android.graphics.Bitmap;

import com.uc.webview.export.annotations.Jni;

/**
 * One entry of a core view's back-forward list: the page's icons and its saved native state.
 */
public class WebHistoryItem extends com.uc.webview.export.WebHistoryItem {
    private Bitmap favicon;
    private String touchIconUrl;
    /** The page state the native side saved for this entry. */
    @Jni
    private byte[] mFlattenedData;

    final void setFavicon(Bitmap icon) {
        this.favicon = icon;
    }

    final String getTouchIconUrl() {
        return this.touchIconUrl;
    }

    final void setTouchIconUrl(String url) {
        this.touchIconUrl = url;
    }

    /** Rebuilds this entry in the native history of the frame. */
    final void inflate(int nativeFrame) {
        nativeInflate(nativeFrame, this.mFlattenedData);
    }

    private native void nativeInflate(int nativeFrame, byte[] data);
}

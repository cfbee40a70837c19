/*
 * Declares the viewer's callbacks from the core: pictures delivered by URL or by page node, the
 * number of pictures on offer, and entry into picture mode. ImageInfoListener follows each
 * picture's status, size and focus. ImageCountListener hears when a page reaches a picture count.
 */
package com.uc.webview.browser.interfaces;

import android.graphics.Bitmap;

/**
 * The browser's picture viewer: the core hands it the page's pictures and tells it when to enter
 * picture mode. The nested listeners hear as pictures are added, changed, removed and counted.
 */
public interface ImageViewer {
    /** A picture asked for by URL, with its file size. */
    void onRequestImageByUrl(Bitmap bitmap, String url, int fileSize);

    /** A picture of the page's node to show. */
    void onShowRequestImage(Bitmap bitmap, String url, int node, int fileSize);

    /** How many pictures the page offers for the viewer; url lists them. */
    void onReportGuidableImageCount(int count, String url);

    void onEnterImageMode();

    interface ImageInfoListener {
        void onImageAdded(String currentUrl, String previousUrl, int status, int width, int height);

        void onImageUpdated(String url, int status);

        void onImageDeleted(String url);

        void onFocusImageUpdated(String url);
    }

    interface ImageCountListener {
        void onImageCountReached(String pageUrl, int count);
    }
}

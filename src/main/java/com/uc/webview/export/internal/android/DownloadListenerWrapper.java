/*
 * Forwards each platform download start to the SDK listener with the same five arguments in the
 * same order.
 */
package com.uc.webview.export.internal.android;

import com.uc.webview.export.DownloadListener;

/** Passes the platform's download requests to the SDK listener. */
final class DownloadListenerWrapper implements android.webkit.DownloadListener {
    /**
     * Called for every download the platform reports, so this must not be null.
     */
    private final DownloadListener listener;

    DownloadListenerWrapper(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // The content length is passed as the platform reports it, with no conversion.
        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}

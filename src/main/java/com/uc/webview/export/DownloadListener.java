/*
 * A single callback with the URL, user agent, content disposition, MIME type and length of the
 * content to download.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/** Told when a page leads to content that the view cannot show and should be downloaded. */
@Api
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}

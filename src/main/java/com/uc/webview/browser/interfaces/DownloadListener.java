package com.uc.webview.browser.interfaces;

import java.util.ArrayList;

/** The browser's download listener, told more of each download than the export DownloadListener. */
public interface DownloadListener {
    /** redirectUrls lists the URLs the download came through, ending with url. */
    void onDownloadStartEx(String url, String referUrl, String contentDisposition, String mimeType,
                           String textEncoding, long contentLength, boolean isPost, boolean isMultiPart,
                           String postBody, ArrayList<String> redirectUrls);

    /** A video of the page to download; videoPlaying tells whether it is playing now. */
    void onVideoDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                              String referUrl, long contentLength, boolean isPost, String postBody, int type,
                              Boolean videoPlaying);
}

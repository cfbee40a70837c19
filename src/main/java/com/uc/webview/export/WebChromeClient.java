package com.uc.webview.export;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;

import com.uc.webview.export.annotations.Api;

/** Browser-chrome callbacks of a WebView: progress, title, icon, console and window close. */
@Api
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public void onCloseWindow(WebView window) {
    }
}

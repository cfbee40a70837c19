package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/** Settings of one WebView. */
@Api
public abstract class WebSettings {
}

package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

/** One entry of the back-forward list. */
@Api
public class WebHistoryItem {
}

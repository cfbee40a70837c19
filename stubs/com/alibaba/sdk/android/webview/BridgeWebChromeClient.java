/*
 * Stand-in for the OneSDK (the maker's SDK, not served by any registry): the chrome client of the SDK's web screen.
 */
package com.alibaba.sdk.android.webview;

import android.webkit.WebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient {
}

/*
 * Holds a WebView assigned through the IWebView interface, using synchronized access; owner is
 * fixed at construction.
 */
package com.uc.webkit;

import com.uc.webview.export.internal.interfaces.IWebView;

/**
 * Transport object holding a WebView.
 */
public final class WebViewTransport implements IWebView.IWebViewTransport {

	private WebView webView;

	final WebView owner;

	public WebViewTransport(final WebView owner) {
		super();
		this.owner = owner;
	}

	public final synchronized WebView getBoundWebView() {
		return this.webView;
	}

	@Override
	public final IWebView getWebView() {
		return this.getBoundWebView();
	}

	@Override
	public final synchronized void setWebView(final IWebView iWebView) {
		// Any IWebView that is not this WebView class throws ClassCastException; null is stored
		// as-is.
		this.webView = (WebView) iWebView;
	}

}

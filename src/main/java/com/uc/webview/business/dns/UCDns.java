/*
 * Lets script in a WebView page set or drop host-to-IP entries in DnsCache. Each exposed method
 * reads the page URL from the WebViewCore and parses its host with java.net.URI. It acts only when
 * that host is under one of three allowed domains. setDns and clearDns also require the target
 * host to be under "12306.cn". A null view or URL, or a URL that does not parse, makes the call do
 * nothing.
 */
package com.uc.webview.business.dns;

import com.pnf.dex2jar0;
import com.uc.webkit.WebViewCore;
import com.uc.webview.export.JavascriptInterface;
import com.uc.webview.export.annotations.Jni;
import com.uc.webview.network.DnsCache;

import java.net.URI;
import java.net.URISyntaxException;

@Jni
public class UCDns {
  public static final String UC_DNS_NAME = "UCDns";

  /**
   * Must be non-null, because each method calls getWebView on it outside its try block.
   */
  private WebViewCore mWebViewCore = null;

  public UCDns(WebViewCore core) {
    mWebViewCore = core;
  }

  @JavascriptInterface
  public void setDns(String host, String ip) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (mWebViewCore.getWebView() != null) {
      String url = mWebViewCore.getWebView().getUrl();
      if (url != null) {
        try {
          String webViewHost = new URI(url).getHost();
          StringBuilder log = new StringBuilder(" set Host :");
          log.append(host);
          log.append(" setIp :");
          log.append(ip);
          log.append(" webViewHost :");
          log.append(webViewHost);

          // URLs without a host (e.g. about:blank) are ignored
          if (webViewHost != null
                  && isAllowedPageHost(webViewHost)
                  && isHostInDomain(host, "12306.cn")) {
            DnsCache.setHostAddress(host, ip);
          }
        } catch (URISyntaxException e) {
        }
      }
    }
  }

  @JavascriptInterface
  public void clearDns(String host) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    String url = mWebViewCore.getWebView() != null ? mWebViewCore.getWebView().getUrl() : null;
    if (url != null) {
      try {
        // This try catches any Exception, so a failure thrown by removeHostAddress is also
        // swallowed.
        String webViewHost = new URI(url).getHost();

        if (isAllowedPageHost(webViewHost)
                && isHostInDomain(host, "12306.cn")) {
          DnsCache.removeHostAddress(host);
        }
      } catch (Exception e) {
      }
    }

  }


  @JavascriptInterface
  public void clearAllDns() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    String url = mWebViewCore.getWebView() != null ? mWebViewCore.getWebView().getUrl() : null;
    if (url != null) {

      try {
        String webViewHost = new URI(url).getHost();

        if (isAllowedPageHost(webViewHost)) {
          // There is no target-host check here, so a page on an allowed domain clears every cached
          // address, not only those under 12306.cn.
          DnsCache.clearHostAddresses();
        }
      } catch (Exception e) {
      }
    }

  }

  private static boolean isAllowedPageHost(String webViewHost) {
    return isHostInDomain(webViewHost, "browser-cn.example")
            || isHostInDomain(webViewHost, "browser-intl.example")
            || isHostInDomain(webViewHost, "tickets-partner.example");
  }

  private static boolean isHostInDomain(String host, String domain) {
    return host != null && (host.equals(domain) || host.endsWith("." + domain));
  }

}

package com.uc.webview.network.dns;

/**
 * A URL defence rule of a host: the URL prefix it covers and the two flags of the rule text
 * "host;prefix;flag;flag".
 */
public final class UrlRule {
    final String urlPrefix;
    final boolean firstFlag;
    final boolean secondFlag;

    UrlRule(String urlPrefix, boolean firstFlag, boolean secondFlag) {
        this.urlPrefix = urlPrefix;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}

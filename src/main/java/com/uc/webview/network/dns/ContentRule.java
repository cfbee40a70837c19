package com.uc.webview.network.dns;

import java.util.regex.Pattern;

/**
 * A content defence rule of a host: pages whose URL and data match the patterns must contain the
 * required text.
 */
final class ContentRule {
    final DefenceManager owner;
    Pattern urlPattern;
    Pattern dataPattern;
    String requiredText;

    ContentRule(DefenceManager owner) {
        this.owner = owner;
    }
}

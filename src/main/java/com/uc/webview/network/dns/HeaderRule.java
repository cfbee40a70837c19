/*
 * Holds one parsed header rule for isHeaderAttack: a regex the whole url must match, the accepted
 * lowercased values for each header name, and host-to-regex patterns for location values, all
 * filled by loadHeaderRules.
 */
package com.uc.webview.network.dns;

import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Pattern;

final class HeaderRule {
    Pattern urlPattern;
    HashMap<String, HashSet<String>> headerValues;
    HashMap<String, Pattern> locationPatterns;

    final DefenceManager owner;

    HeaderRule(DefenceManager parent) {
        this.owner = parent;
        locationPatterns = new HashMap<String, Pattern>();
        headerValues = new HashMap<String, HashSet<String>>();

    }

    @Override
    public final String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return "" + urlPattern.toString() + headerValues.size();
    }
}

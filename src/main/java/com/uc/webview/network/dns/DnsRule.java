package com.uc.webview.network.dns;

import com.pnf.dex2jar0;

import java.util.HashSet;

/**
 * DnsRule
 * <p/>
 * this class holds the match mode and the IP set of a DNS rule.
 */
final class DnsRule {
    /**
     * mode is compared with DefenceManager.modeAllow and modeDeny, and IPs match only as exact
     * strings.
     */
    int mode;
    HashSet<String> ips;

    final DefenceManager owner;

    DnsRule(DefenceManager parent) {
        this.owner = parent;
        ips = new HashSet<String>();
    }

    @Override
    public final String toString() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return "" + mode + ips.size();
    }
}

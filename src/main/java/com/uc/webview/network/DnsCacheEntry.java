/*
 * Holds one cached DNS result: the resolved address, the absolute expiry time in epoch
 * milliseconds, and a source flag. toString reports the time left in whole seconds, truncated, so
 * 1500 ms left prints "1s later", and the value goes negative once the entry has expired.
 */
package com.uc.webview.network;

import java.io.Serializable;
import java.net.InetAddress;

final class DnsCacheEntry implements Serializable {
    InetAddress address;
    long expireTime;
    boolean fromUcdns;

    DnsCacheEntry(InetAddress addr, long time, boolean from) {
        address = addr;
        expireTime = time;
        fromUcdns = from;
    }

    @Override
    public final String toString() {
        return new StringBuffer().append("Address=").append(address).append(",expire=")
                .append((expireTime - System.currentTimeMillis()) / 1000).append("s later,UCDNS=").append(fromUcdns).toString();
    }
}

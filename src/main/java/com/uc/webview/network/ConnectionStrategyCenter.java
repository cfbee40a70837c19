/*
 * Holds one shared instance of each connection strategy and the tuning values those strategies
 * read. It also selects a strategy by numeric type and maps a request to a Priority. loadConfig
 * reloads the tuning values from GlobalSettings and overwrites a field only when its setting is
 * valid, so otherwise the defaults set here stay. onConfigChanged passes a proxy or network change
 * to the UC proxy and host-set strategies, and to just one of the two keep-alive strategies,
 * chosen by NetworkConfig.
 */
package com.uc.webview.network;

import com.uc.webkit.GlobalSettings;
import com.uc.webview.network.dns2.DomainSplitter;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpHost;

public final class ConnectionStrategyCenter {
    /**
     * getStrategy hands out these same objects, so per-strategy state such as host sets and
     * timestamps is shared by every caller.
     */
    private static ConnectionStrategy ucProxyStrategy = new UcProxyStrategy();
    private static ConnectionStrategy preconnectStrategy = new LightKeepAliveStrategy();
    private static ConnectionStrategy keepAliveStrategy = new KeepAliveStrategy();
    private static ConnectionStrategy hostSetStrategy = new HostSetStrategy();
    /**
     * HostSetStrategy returns this as its keep-alive timeout; loadConfig sets it from a value
     * given in seconds.
     */
    static int keepAliveTimeoutMs = 60000;
    /**
     * UcProxyStrategy preconnects after a failed connection only when the request priority value
     * is at least this; the default is HIGH (2).
     */
    static int reconnectThresholdPriority = Priority.HIGH.getValue();
    /**
     * UcProxyStrategy.addPreconnects adds preconnects only while the host counts fewer connections
     * than this.
     */
    static int maxKeepNum = 6;
    /**
     * Indexed by Priority value. UcProxyStrategy.shouldReuse allows reuse only when the host holds
     * more connections than the entry for the request priority.
     */
    static int[] permitMinNums = new int[Priority.getAll().length];
    static boolean allowSubreqPreconn = false;

    static {
        permitMinNums[Priority.IMPORTANT.getValue()] = 0;
        permitMinNums[Priority.HIGH.getValue()] = 1;
        permitMinNums[Priority.NORMAL.getValue()] = 1;
        permitMinNums[Priority.LOWER.getValue()] = 2;
    }

    // A value starting with "0" yields Integer.MAX_VALUE, otherwise the number after the first character.
    private static int parseKeepNum(String str) {
        // For example "07" gives Integer.MAX_VALUE and "a5" gives 5. A null value throws
        // NullPointerException and a non-numeric rest throws NumberFormatException; loadConfig
        // catches both.
        return str.startsWith("0") ? Integer.MAX_VALUE : Integer.valueOf(str.substring(1)).intValue();
    }

    /**
     * Maps type 2 to the UC proxy strategy, 3 to the light keep-alive, 4 to the keep-alive and 5
     * to the host-set strategy; any other value gives null.
     */
    public static ConnectionStrategy getStrategy(int i) {
        ConnectionStrategy connectionStrategy = null;
        switch (i) {
            case 2:
                connectionStrategy = ucProxyStrategy;
                break;
            case 3:
                connectionStrategy = preconnectStrategy;
                break;
            case 4:
                connectionStrategy = keepAliveStrategy;
                break;
            case 5:
                return hostSetStrategy;
        }
        return connectionStrategy;
    }

    /**
     * Only requests of type 0 rank above LOWER. The main resource is IMPORTANT, priorityLevel 0
     * gives HIGH and 1 gives NORMAL; everything else is LOWER.
     */
    public static Priority getPriority(Request request) {
        if (request.requestType == 0) {
            if (request.isMainResource()) {
                return Priority.IMPORTANT;
            }
            if (request.priorityLevel == 0) {
                return Priority.HIGH;
            }
            if (request.priorityLevel == 1) {
                return Priority.NORMAL;
            }
        }
        return Priority.LOWER;
    }

    public static void loadConfig() {
        boolean allow;
        int intValue = GlobalSettings.getInstance().getIntValue("NETWORK_MAX_KEEPALIVE_TIMEOUT");
        // The value is in seconds and accepted only from 30 to 14400; for example 90 becomes 90000
        // ms, while 20 keeps the previous value.
        if (intValue >= 30 && intValue <= 14400) {
            keepAliveTimeoutMs = intValue * 1000;
        }
        intValue = GlobalSettings.getInstance().getIntValue("NETWORK_RECON_UCPROXY_ENLARGE_THRESHOLD_PRIORITY");
        // Accepted only within the Priority value range 0 to 3.
        if (intValue >= Priority.LOWER.getValue() && intValue <= Priority.IMPORTANT.getValue()) {
            reconnectThresholdPriority = intValue;
        }
        intValue = GlobalSettings.getInstance().getIntValue("NETWORK_RECON_UCPROXY_MAX_KEEP_NUM");
        // A negative setting leaves the previous maximum in place.
        if (intValue >= 0) {
            maxKeepNum = intValue;
        }
        if (1 == GlobalSettings.getInstance().getIntValue("NETWORK_PRECON_ALLOW_SUBREQ_USE_PRECONN")) {
            allow = true;
        } else {
            allow = false;
        }
        allowSubreqPreconn = allow;
        try {
            // The string holds '#'-separated name:value pairs. An entry without a ':' part throws,
            // and so does a missing key via parseKeepNum; any exception skips the whole update, so
            // permitMinNums changes only when all four names parse.
            String stringValue = GlobalSettings.getInstance().getStringValue("NETWORK_RECON_UCPROXY_PERMIT_USE_MIN_NUM");
            HashMap<String, String> hashMap = new HashMap<>();
            Iterator<String> entries = DomainSplitter.split(stringValue, '#');
            while (entries.hasNext()) {
                String str;
                Iterator<String> pair = DomainSplitter.split(entries.next(), ':');
                if (pair.hasNext()) {
                    str = pair.next();
                    if (pair.hasNext()) {
                        hashMap.put(str, pair.next());
                    } else {
                        throw new Exception("Error format: " + stringValue);
                    }
                } else {
                    throw new Exception("Error format: " + stringValue);
                }
            }
            // The table is filled in a fresh array and assigned in one step, so a reader of
            // permitMinNums never sees it half-filled.
            int[] iArr = new int[Priority.getAll().length];
            intValue = Priority.IMPORTANT.getValue();
            iArr[intValue] = parseKeepNum(hashMap.get("VIP"));
            iArr[Priority.HIGH.getValue()] = parseKeepNum(hashMap.get("HIGH"));
            iArr[Priority.NORMAL.getValue()] = parseKeepNum(hashMap.get("NORMAL"));
            iArr[Priority.LOWER.getValue()] = parseKeepNum(hashMap.get("LOWER"));
            permitMinNums = iArr;
        } catch (Exception e) {
        }
    }

    public static void onConfigChanged(HttpHost systemProxy, HttpHost[] proxyHosts, int networkType) {
        ucProxyStrategy.onConfigChanged(systemProxy, proxyHosts, networkType);
        hostSetStrategy.onConfigChanged(systemProxy, proxyHosts, networkType);
        // Only the active keep-alive strategy is notified, so the other one starts no preconnects
        // for the change.
        if (NetworkConfig.getInstance().useLightKeepAlive()) {
            preconnectStrategy.onConfigChanged(systemProxy, proxyHosts, networkType);
        } else {
            keepAliveStrategy.onConfigChanged(systemProxy, proxyHosts, networkType);
        }
    }
}

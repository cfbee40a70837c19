/*
 * Supplies the app key and secret, the user agent and the server clock offset used for signing,
 * and receives offset updates.
 */
package com.alibaba.aliwork.network.buc;

public interface PlatformInfo {
    String getAppKey();

    String getAppSecret();

    long getServerTimeOffset();

    String getUserAgent();

    void updateServerTimeOffset(long serverTimeOffset);
}

/*
 * Holds the platform credentials and client identity for requests. The key and secret are chosen
 * once, at construction, from the dev or online entries of the static store by the debug flag, and
 * the user agent is built once from AliworkConfig; only the server time offset changes later.
 */
package com.alibaba.smartoa;

import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.network.buc.PlatformInfo;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataStore;
import com.pnf.dex2jar0;

final class BucPlatformInfo implements PlatformInfo {
    private final String appKey;
    private final String appSecret;
    /**
     * Starts at 0 and holds whatever the last updateServerTimeOffset call stored; nothing here
     * computes it.
     */
    private long serverTimeOffset;
    private final String userAgent;

    BucPlatformInfo(boolean debug) {
        StaticDataStore config = SecurityComponentsHolder.getInstance().staticStore;
        if (debug) {
            this.appKey = config.getExtra("devBucAppKey");
            this.appSecret = config.getExtra("devBucAppSecret");
        } else {
            this.appKey = config.getExtra("onlineBucAppKey");
            this.appSecret = config.getExtra("onlineBucAppSecret");
        }
        AliworkConfig obravexConfig = AliworkConfig.getInstance();
        // For example appVersion 1.2, osVersion 9 and deviceModel X1 give
        // SmartOA_Android/1.2(9;X1).
        this.userAgent = "SmartOA_Android/" + obravexConfig.appVersion + "(" + obravexConfig.osVersion + ";" + obravexConfig.deviceModel + ")";
    }

    @Override
    public final String getAppKey() {
        return this.appKey;
    }

    @Override
    public final String getAppSecret() {
        return this.appSecret;
    }

    @Override
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public final long getServerTimeOffset() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.serverTimeOffset;
    }

    @Override
    public final void updateServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }
}

package com.alibaba.aliwork.tools.upload.credential;

import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.DynamicDataStore;
import com.pnf.dex2jar0;

/**
 * 凭证存储实现
 * 
 */
public final class CredentialStore {

    /**
     * Read by isTokenExpired together with duration; both are taken as milliseconds, since the sum
     * is compared to System.currentTimeMillis(). Both are set with each token and read back from the
     * store, so every CredentialStore sees the stored token's lifetime.
     */
    private long refreshTime;

    private long duration;

    /**
     * 获取上传Token
     */
    public String getUploadToken() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Every store access locks this instance, so calls made through one CredentialStore do not
        // interleave.
        synchronized (this) {
            DynamicDataStore DynamicDk = SecurityComponentsHolder.getInstance().dynamicStore;
            return DynamicDk.getString("upload_token");
        }
    }

    /**
     * 设置上传Token
     * 
     * @param token
     * @param duration the token's lifetime in milliseconds, counted from now
     */
    public void setUploadToken(String token, long duration) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            this.duration = duration;
            this.refreshTime = System.currentTimeMillis();
            DynamicDataStore DynamicDk = SecurityComponentsHolder.getInstance().dynamicStore;
            DynamicDk.putString("upload_token", token);

            // The duration and refresh time are saved alongside each new token.
            DynamicDk.putLong("upload_duration", duration);
            DynamicDk.putLong("upload_last_refresh_time", refreshTime);
        }
    }

    /**
     * 设置鉴权的AppKey和AppSecret
     * 
     * @param appKey
     * @param appSecret
     */
    public void setDjangoCredentials(String appKey, String appSecret) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            DynamicDataStore DynamicDk = SecurityComponentsHolder.getInstance().dynamicStore;
            DynamicDk.putString("django_appkey", appKey);
            DynamicDk.putString("diango_secrect", appSecret);
        }
    }

    /**
     * 获取鉴权的AppKey
     */
    public String getAppKey() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            DynamicDataStore DynamicDk = SecurityComponentsHolder.getInstance().dynamicStore;
            return DynamicDk.getString("django_appkey");
        }
    }

    /**
     * 获取鉴权的AppSecret
     */
    public String getAppSecret() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            DynamicDataStore DynamicDk = SecurityComponentsHolder.getInstance().dynamicStore;
            return DynamicDk.getString("diango_secrect");
        }
    }

    // Token是否过期
    public boolean isTokenExpired() {
        // Example: refreshTime 1000 and duration 500 count as expired once the current time passes
        // 1500 ms; exactly 1500 is not yet expired.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            DynamicDataStore DynamicDk = SecurityComponentsHolder.getInstance().dynamicStore;
            refreshTime = DynamicDk.getLong("upload_last_refresh_time");
            duration = DynamicDk.getLong("upload_duration");
            return ((refreshTime + duration) < System.currentTimeMillis());
        }
    }

}

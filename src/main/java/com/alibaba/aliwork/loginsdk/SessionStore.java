/*
 * Keeps the login tokens and the signed-in account in memory and writes changes through to a
 * DynamicDataStore under fixed key names, so a new instance rebuilds the same state from storage.
 * Every public method holds this object's lock while it works on the fields. Tokens come in
 * through saveTokens and are read by the getters, hasTokens and isTokenFresh. Account data comes
 * from saveUser, setAccount and markInvalid. clear wipes both groups from memory and from storage.
 */
package com.alibaba.aliwork.loginsdk;

import android.text.TextUtils;

import com.alibaba.aliwork.loginsdk.model.UserEntity;
import com.alibaba.aliwork.security.DynamicDataStore;
import com.pnf.dex2jar0;

/**
 * 用来存储Sso Session， Account信息
 */

public final class SessionStore {
    private DynamicDataStore prefs;

    private String accessToken = "";
    private String refreshToken = "";
    private long refreshTimeSnap;
    private long lastRefreshTime;

    private String account;
    /**
     * The initial 1 never survives construction, because the constructor always assigns the stored
     * value.
     */
    private long accountId = 1L;
    private String accountName;
    private String accountType;
    String accountStatus;

    /**
     * Reads every field back from storage under the same keys the savers write, so state survives
     * a restart. Every initial value above is overwritten here.
     */
    protected SessionStore(DynamicDataStore prefs) {
        this.prefs = prefs;

        accessToken = this.prefs.getString("login_session_access_token");
        refreshToken = this.prefs.getString("login_session_refresh_token");
        refreshTimeSnap = this.prefs.getLong("login_session_refresh_time_snap");
        lastRefreshTime = this.prefs.getLong("login_session_last_refresh_time");

        account = this.prefs.getString("login_session_account");
        accountId = this.prefs.getLong("login_session_account_id");
        accountName = this.prefs.getString("login_session_account_name");
        accountType = this.prefs.getString("login_session_account_type");
        accountStatus = this.prefs.getString("login_session_account_status");
    }

    /**
     * Get Account Id
     *
     * @return accountId
     */
    public long getAccountId() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            return accountId;
        }
    }

    public void saveUser(UserEntity user) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // A null user changes nothing, either in memory or in storage.
            if (user == null) return;
            account = user.getAccount();
            accountId = user.getId();
            accountName = user.getName();
            accountType = user.getType();
            accountStatus = user.getAccountStatus();

            prefs.putString("login_session_account", account);
            prefs.putLong("login_session_account_id", accountId);
            // An empty or null name is not written, so storage keeps any earlier name while the
            // in-memory field takes the new value.
            if (!TextUtils.isEmpty(accountName)) {
                prefs.putString("login_session_account_name", accountName);
            }
            prefs.putString("login_session_account_type", accountType);
            prefs.putString("login_session_account_status", accountStatus);
        }
    }

    public void setAccount(String account){
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            this.account = account;
            prefs.putString("login_session_account", this.account);

        }
    }

    public synchronized void saveTokens(String accessToken,
                                        String refreshToken,
                                        long refreshTimeSnap) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.refreshTimeSnap = refreshTimeSnap;
        // Stamped with the current clock, so the window that isTokenFresh checks starts at this
        // save.
        this.lastRefreshTime = System.currentTimeMillis();

        prefs.putString("login_session_access_token", accessToken);
        prefs.putString("login_session_refresh_token", this.refreshToken);
        prefs.putLong("login_session_refresh_time_snap", this.refreshTimeSnap);
        prefs.putLong("login_session_last_refresh_time", this.lastRefreshTime);

    }

    public synchronized String getRefreshToken() {
        return refreshToken;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public void clear() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            accessToken = "";
            refreshToken = "";
            refreshTimeSnap = 0L;
            lastRefreshTime = 0;
            prefs.removeString("login_session_access_token");
            prefs.removeString("login_session_refresh_token");
            prefs.removeLong("login_session_refresh_time_snap");
            prefs.removeLong("login_session_last_refresh_time");

            // Account fields become empty strings and zero rather than null, so the getters return
            // "" and 0 after a clear.
            account="";
            accountId = 0L;
            accountName = "";
            accountType = "";
            accountStatus = "";

            prefs.removeString("login_session_account");
            prefs.removeLong("login_session_account_id");
            prefs.removeString("login_session_account_name");
            prefs.removeString("login_session_account_type");
            prefs.removeString("login_session_account_status");

        }
    }

    /**
     * token 是否新鲜
     * @return true 如果 refreshTimeSnap + lastRefreshTime 距当前时间超过一小时
     */
    public boolean isTokenFresh() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this) {
            // Needs both tokens and more than an hour left. With lastRefreshTime T,
            // refreshTimeSnap 7,200,000 and now T + 1,800,000, the margin is 5,400,000 ms, which
            // is above 3,600,000, so the result is true. At now T + 4,000,000 the margin is
            // 3,200,000, so the result is false.
            return !TextUtils.isEmpty(accessToken)
                    && !TextUtils.isEmpty(refreshToken)
                    && refreshTimeSnap + lastRefreshTime - System.currentTimeMillis() > 60 * 60 * 1000;
        }
    }

    /**
     * 是否有 token
     * @return true 如果当前有 token
     */
    public synchronized boolean hasTokens() {
        // Checks only that both tokens are non-empty and ignores the timestamps that isTokenFresh
        // uses.
        return (!TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(refreshToken));
    }

    public synchronized String getAccount() {
        return account;
    }

    public void markInvalid() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        synchronized (this){
            // Only the status changes. Tokens and the other account fields stay, so hasTokens can
            // still be true afterwards.
            accountStatus = "0";
            prefs.putString("login_session_account_status", accountStatus);
        }

    }
}

/*
 * Supplies the connection layer's ServiceExtension callbacks for login: the registration path, the
 * request headers, the URIs that need no token, the public keys and the vip parameters, and it
 * passes token events to the AuthService singleton. Most values are read on each call from
 * AuthService, SyncService, WKManager and CloudSettingPref. The trace token is read once, from
 * manifest meta-data, when the extension is built. The version is fetched on first use and then
 * reused. AuthService must be initialized before its token, device id and auth info are non-null.
 */
package com.alibaba.wukong.auth;

import android.content.Context;

import com.alibaba.wukong.WKConstants.Environment;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.settings.CloudSettingPref;
import com.alibaba.wukong.sync.SyncService;
import com.alibaba.wukong.utils.AndroidTools;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.protocol.ProtocolConstants;
import com.selrovel.protocol.android.DeviceListener.DeviceAuthResult;
import com.selrovel.protocol.android.ServiceExtension;
import com.selrovel.protocol.android.TokenListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验证服务的ServiceExtension类
 * <p>
 * 使用方法：<blockquote>
 *
 * <pre class="prettyprint">
 * AuthExtension ext = new AuthExtension(this);
 * AuthService.getInstance().initWithoutService(this, ext); // 初始化生活网代理
 * </pre>
 *
 * </blockquote>
 */
public class AuthExtension extends ServiceExtension {

    /**
     * The Tag.
     */
    private static final String TAG         = AuthExtension.class.getSimpleName();
    /**
     * The Context.
     */
    protected Context           mContext;
    /**
     * The Trace token.
     */
    private String              traceToken;
    /**
     * The m version.
     */
    private String              mVersion;

    /**
     * Subclassing WKManager gives this class access to getWKVersion through getWKVer, which
     * getVersion caches.
     */
    static class InnerWKManager extends WKManager {
        protected static String getWKVer() {
            return getWKVersion();
        }
    }

    /**
     * Instantiates a new Auth extension.
     * @param context the context
     */
    public AuthExtension(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Synchronized so that threads asking at the same time share one lookup. If getWKVer returns
     * null, the lookup is tried again on the next call.
     */
    private synchronized String getVersion() {
        if (mVersion == null) {
            mVersion = InnerWKManager.getWKVer();
        }
        return mVersion;
    }

    /**
     * Any exception is printed and swallowed, so building the extension never fails here. In that
     * case traceToken stays null.
     */
    private void initData()  {
        try {
            traceToken = AndroidTools.getMetaData(mContext, "wk.traceToken");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取DeviceInfo中的SDK appSecret
     * <p>
     *
     * @return appSecret
     * @see com.selrovel.protocol.android.ServiceExtension#appSecret()
     */
    @Override
    public final String appSecret() {
        // Returns null until a DeviceInfo has been given to AuthService.setDeviceInfo.
        DeviceInfo deviceInfo = AuthService.getInstance().getDeviceInfo();
        return deviceInfo == null ? null : deviceInfo.getAppSecret();
    }

    /**
     * 相对路径：/reg
     * <p>
     *
     * @see com.selrovel.protocol.android.ServiceExtension#authUri()
     */
    @Override
    public final String authUri() {
        return "/reg";
    }

    /**
     * Auth headers map.
     * @return the map
     */
    @Override
    public final Map<String, String> authHeaders() {
        // With no sync info the map is empty. Otherwise it holds one "sync" entry that joins three
        // sync fields with ';'; for example, values 1, 2 and 3 give "1;2;3".
        Map<String, String> headers = new HashMap<String, String>();
        n syncInfo = SyncService.getInstance().getSyncInfo();
        if (syncInfo != null) {
            headers.put("sync", syncInfo.F + ";" + syncInfo.G + ";" + syncInfo.H);
        }
        return headers;
    }

    @Override
    public final Map<String, String> cacheHeaders() {
        // A new map is built on each call. Before AuthService is initialized, "token" and "did"
        // are null because its provider is absent. "set-ver" turns the settings version into a
        // string; for example, 5 becomes "5".
        Map<String, String> cacheHeaders = new HashMap<String, String>();
        cacheHeaders.put("token", AuthService.getInstance().getAccessToken());
        cacheHeaders.put("ua", WKManager.getUserAgent(mContext));
        cacheHeaders.put("did", AuthService.getInstance().getDeviceId());
        cacheHeaders.put("app-key", getAppKey());
        cacheHeaders.put("trace", Utils.utf8Encode(getTraceToken()));
        cacheHeaders.put("wv", getVersion());
        cacheHeaders.put("set-ver", "" + CloudSettingPref.getInstance().getVersion());
        return cacheHeaders;
    }

    protected String getAppKey() {
        return WKManager.getAppKey(mContext);
    }

    protected String getTraceToken() {
        return traceToken;
    }

    /**
     * 不需要验证服务的RPC请求，如发送登录短信
     * <p>
     *
     * @see com.selrovel.protocol.android.ServiceExtension#noAuthUris()
     */
    @Override
    public final List<String> noAuthUris() {
        // These URIs are exempt from token checks, so login, SMS and token refresh can run before
        // a token exists. The list has a fixed size.
        return Arrays.asList(
                "/r/OAuthI/refreshToken",  // 刷新令牌
                "/r/OAuthI/login",  // 邮箱／手机登录
                "/r/OAuthI/sendLoginSms",  // 获取验证码
                "/r/OAuthI/alogin"  // 阿里人登录
        );
    }

    @Override
    public final Map<String, byte[]> pubkeys() {
        return PublicKeyStore.getPublicKeys();
    }

    /**
     * Intentionally empty. Device auth results need no handling here.
     */
    @Override
    public final void deviceAuthResult(DeviceAuthResult result) {
    }

    /**
     * Intentionally empty. Token auth results need no handling here.
     */
    @Override
    public final void tokenAuthResult(TokenListener.AuthResult result) {
    }

    @Override
    protected final Map<String, String> vipParams() {
        // Also sets the global ProtocolConstants.userId to openId@domain; for example, 1001 and
        // "wk" give "1001@wk". This is skipped when there is no auth info or the openId is 0,
        // which leaves the earlier value in place. "env" is sent only outside the ONLINE
        // environment.
        Map<String, String> params = new HashMap<String, String>();
        params.put("ver", getVersion());
        params.put("appkey", getAppKey());
        Environment env = WKManager.getEnvironment();
        if (env != Environment.ONLINE) {
            params.put("env", env.getValue());
        }
        AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
        long mid = authInfo == null ? 0 : authInfo.getOpenId();
        if (mid != 0) {
            ProtocolConstants.userId = mid + "@" + authInfo.getDomain();
        }
        return params;
    }

    @Override
    public final void tokenInvalid() {
        // A refresh is asked for only when a token already exists. With no session, an invalid
        // token is ignored.
        if (AuthService.getInstance().getAccessToken() != null) {
            AuthService.getInstance().refreshToken();
        }
    }

    @Override
    public final void tokenRequired() {
        // Subscribes again with the current token. Nothing happens when there is no token.
        String token = AuthService.getInstance().getAccessToken();
        if (token != null) {
            AuthService.getInstance().subscribe(token);
        }
    }

    @Override
    public final String vhost() {
        return "WK";
    }
}

package com.alibaba.wukong.auth;

import android.content.Context;
import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.utils.PrefsTools;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.ServiceExtension;

/**
 * 登录认证服务
 * <p>
 * 使用方法：<blockquote>
 *
 * <pre class="prettyprint">
 * AuthService authService = AuthService.getInstance();
 * // 初始化之前，需要设置DeviceInfo
 * authService.setDeviceInfo(deviceinfo);
 * // 第1步，必须先进行初始化，在Application或者第一个Activity中调用且只调用一次
 * authService.init(getApplicationContext());
 * // 第2步，发送获取验证码短信
 * authService.sendLoginSms(smsParam, callback);
 * // 第3步，用户输入收到的验证码之后，就需要进行登录
 * authService.loginBySms(smsParam, callback);
 * // 第4步，修改用户的昵称
 * authService.setNickname(name);
 * // 第5步，退出登录
 * authService.logout();
 * </pre>
 *
 * </blockquote>
 */
public final class AuthService {
    /**
     * VERSION_INT is registered with WKManager under module "au" during doInit.
     */
    public static final String VERSION        = "2.2.3";
    private static final String VERSION_MODULE = "au";
    public static final int VERSION_INT     = 13;
    /**
     * The constant TAG.
     */
    private static final String TAG            = "AuthService";

    /**
     * The Auth provider.
     */
    private AuthProvider authProvider;
    /**
     * The M context.
     */
    public Context              mContext;

    /**
     * The M device info.
     */
    private DeviceInfo mDeviceInfo;

    /**
     * Sets device info.
     * @param mDeviceInfo the m device info
     */
    public void setDeviceInfo(DeviceInfo mDeviceInfo) {
        this.mDeviceInfo = mDeviceInfo;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that thread-safe.
     */
    private static class InstanceHolder {

        /**
         * The constant sInstance.
         */
        public static AuthService sInstance = new AuthService();

        private InstanceHolder() {
        }
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AuthService getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Instantiates a new Auth service.
     */
    AuthService() {
    }

    /**
     * Sets nick name.
     *
     * @param name the name
     */
    public void setNickname(String name) {
        // Before init this silently does nothing, unlike the methods that call checkInitialize.
        if (authProvider != null) {
            authProvider.setNickname(name);
        }
    }

    /**
     * Is login boolean.
     *
     * @return the boolean
     */
    public boolean isLogin() {
        // Throws IllegalStateException if neither init variant has run.
        checkInitialize();
        return authProvider.isLogin();
    }

    /**
     * Latest auth info auth info.
     *
     * @return the auth info
     */
    public AuthInfo latestAuthInfo() {
        // Null before init, or when the provider has no auth info.
        return authProvider == null ? null : authProvider.getLatestAuthInfo();
    }

    /**
     * 登录
     * <p>
     *
     * @param loginParam 登录参数
     * @param callback the callback
     */
    @Deprecated
    public void login(LoginParam loginParam, Callback<AuthInfo> callback) {
        checkInitialize();
        authProvider.login(loginParam, callback);
    }

    /**
     * 使用手机验证码登录
     * <p>
     *
     * @param smsParam 短信登录参数
     * @param callback the callback
     */
    @Deprecated
    public void loginBySms(SmsParam smsParam, Callback<AuthInfo> callback) {
        checkInitialize();
        authProvider.loginBySms(smsParam, callback);
    }

    /**
     * 根据邮箱 手机 昵称 创建账号（手机用户默认属于注册登录)
     * <p>
     *
     * @param param    注册参数
     * @param callback the callback
     */
    @Deprecated
    public void register(AuthParam param,
                         Callback<AuthInfo> callback) {
        checkInitialize();
        // true selects registration; the login overload below passes false.
        authProvider.authenticate(param, true, callback);
    }

    /**
     * 账号登陆
     * <p>
     *
     * @param param    登陆参数
     * @param callback the callback
     */
    @Deprecated
    public void login(AuthParam param, Callback<AuthInfo> callback) {
        checkInitialize();
        authProvider.authenticate(param, false, callback);
    }

    /**
     * 阿里人登录
     */
    public void login(ALoginParam param, Callback<AuthInfo> callback) {
        checkInitialize();
        authProvider.aLogin(param, callback);
    }

    /**
     * 刷新token
     * <p>
     *
     * @param param    刷新token参数
     * @param callback the callback
     */
    public void login(TokenParam param, Callback<AuthInfo> callback) {
        checkInitialize();
        authProvider.loginByToken(param, callback);
    }

    /**
     * 每次启动后需要进行自动登录操作
     * <p>
     *
     * @param mid the mid
     */
    public void autoLogin(long mid) {
        checkInitialize();
        authProvider.autoLogin(mid);
    }

    /**
     * 退出登陆 断开长连接，清理session
     */
    public void logout() {
        // Provider logout runs before the long connection is dropped.
        checkInitialize();
        authProvider.logout();
        LWP.disconnect();
    }

    /**
     * Device id string.
     *
     * @return the string
     */
    public String getDeviceId() {
        // Null before init.
        return authProvider == null ? null : authProvider.getDeviceId();
    }

    /**
     * Gets device info.
     * @return the device info
     */
    DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    /**
     * Gets access token.
     * @return the access token
     */
    String getAccessToken() {
        // Null before init.
        return authProvider == null ? null : authProvider.getAccessToken();
    }

    /**
     * Refresh token.
     */
    void refreshToken() {
        if (authProvider != null) {
            // Passes a null callback, so the refresh outcome is not reported to anyone.
            authProvider.refreshToken(null);
        }
    }

    /**
     * Subscribe.
     * @param accessToken the access token
     */
    void subscribe(String accessToken) {
        if (authProvider != null) {
            authProvider.subscribe(accessToken);
        }
    }

    /**
     * Send login sms.
     * @param param    发送登录短信参数
     * @param callback the callback
     */
    @Deprecated
    public void sendLoginSms(SmsParam param, Callback<Void> callback) {
        checkInitialize();
        authProvider.sendLoginSms(param, callback);
    }

    /**
     * Kickout.
     * @param deviceType the device type
     * @param reason     the reason
     * @param callback   the callback
     */
    public void kickout(int deviceType, String reason, Callback<Void> callback) {
        checkInitialize();
        authProvider.kickout(deviceType, reason, callback);
    }

    /**
     * 使用前必须先调用此方法后才能使用，在Application或者第一个Activity中调用且只调用一次
     * <p>
     *
     * @param context the context
     */
    public synchronized void init(Context context) {
        // Synchronized with a null check, so only the first init or initWithoutService takes
        // effect. Later calls, including of the other variant, are ignored without error.
        if (authProvider == null) {
            doInit(context, true, null);
            Log.d(TAG, "init success.");
        }
    }

    /**
     * 使用 使用前必须先调用此方法后才能使用，在Application或者第一个Activity中调用且只调用一次
     *
     * @param context the context
     */
    public synchronized void initWithoutService(Context context, ServiceExtension extension) {
        if (authProvider == null) {
            doInit(context, false, extension);
            Log.d(TAG, "init success without service.");
        }
    }

    private void checkInitialize() {
        if (authProvider == null) {
            throw new IllegalStateException("init should be invoked first!");
        }
    }

    /**
     * The order matters: authProvider doubles as the "initialised" flag and is set before LWP
     * starts. If a later step throws, the flag is already set and a retry will not re-run these
     * steps.
     */
    private void doInit(Context context, boolean useService, ServiceExtension extension) {
        mContext = context;
        // set version
        WKManager.setVersion(VERSION_MODULE, VERSION_INT);

        // The provider, prefs and LWP get the application context; only mContext keeps the context
        // as passed.
        Context applicationContext = context.getApplicationContext();
        // 全局初始化
        PrefsTools.getInstance().init(applicationContext);

        authProvider = new AuthProvider(applicationContext);

        if (useService) {
            LWP.init(applicationContext);
        } else {
            LWP.initWithExtension(applicationContext, extension);
        }

        // 注册被踢人rpc
        LWP.registerHandler("/push/kickout", new KickoutHandler(authProvider));

        // The instance is not kept; it is created only for what its constructor does.
        new AuthInitializer();

    }
}

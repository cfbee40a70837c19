/*
 * Implements the login service on top of a LoginFacade SDK. init builds the SDK and fetches
 * storage; after that, token queries read the SDK client, screen methods start login or password
 * activities, and logout and SSO-ticket calls send POST requests through SDK dispatchers. There is
 * one shared instance from LoginServiceHolder, and methods that read loginSdk or primaryStorage
 * need init to have run first. Login and logout are broadcast to the bundle as LoginStateEvent.
 */
package com.alibaba.aliwork.bundle.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity;
import com.alibaba.aliwork.bundle.login.ui.activity.PasswordSetActivity;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.loginsdk.ErrorMessages;
import com.alibaba.aliwork.loginsdk.LoginFacade;
import com.alibaba.aliwork.loginsdk.interactors.TokenFetcher;
import com.alibaba.aliwork.loginsdk.interactors.SsoTicketCallback;
import com.alibaba.aliwork.loginsdk.interactors.TokenInteractor;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.LoginRepository;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

/**
 * 登录服务实现
 */
public final class LoginServiceImpl implements LoginService {

    /**
     * One handler, created with this service, is both given to the LoginFacade in init and
     * returned by getTokenRequestHandler.
     */
    private final RequestHandler tokenHandler = new LoginErrorHandler(this);

    /**
     * Null until init runs, so any call that reads it before then throws NullPointerException.
     */
    public LoginFacade loginSdk;

    /**
     * Set in init from the global StorageService; notifyLoginSuccess writes the last account name
     * here.
     */
    public PrimaryStorage primaryStorage;

    private LoginServiceImpl() {
    }

    /**
     * Package-private entry for LoginServiceHolder that ignores its argument, so the holder can
     * build the instance while the no-argument constructor stays private.
     */
    LoginServiceImpl(byte marker) {
        this();
    }

    /**
     * The holder's static field is created once, when the holder class is first initialized, so
     * every call returns the same instance.
     */
    public static LoginServiceImpl getInstance() {
        return LoginServiceHolder.instance;
    }


    /**
     * Order matters: first the account is saved under login_last_login_account, then the login
     * event goes to bundle listeners, and only then is the config's onLogin called with
     * byReLoginControl unchanged.
     */
    public final void notifyLoginSuccess(boolean byReLoginControl) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        primaryStorage.putString("login_last_login_account", loginSdk.client.getAccount());
        BundleLoader.getBundleContext().sendEvent(LoginStateEvent.forLogin());
        loginSdk.config.onLogin(byReLoginControl);
    }

    @Override
    public final void changeAccountPhone(Context activityContext) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (activityContext == null) {
            throw new NullPointerException("can not start Activity with null context!");
        }
        Intent intent = new Intent(activityContext, PasswordSetActivity.class);
        // worktype selects the flow PasswordSetActivity runs; unlike the password methods, no
        // login check is made here.
        intent.putExtra("worktype", "ACCOUNT_UPDATE");

        // On Android, starting an activity from a context that is not an Activity, such as the
        // application context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(activityContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activityContext.startActivity(intent);
    }

    @Override
    public final void changePassword(Context activityContext) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);

        // A logged-out user is sent to setPassword, which still sees isLoggedIn as false and opens
        // the reset flow. The two methods hand off only once as long as the login state does not
        // change between the two checks.
        if (!loginSdk.isLoggedIn()) {
            setPassword(activityContext);
            return;
        }

        if (activityContext == null) {
            throw new NullPointerException("can not start Activity with null context!");
        }
        Intent intent = new Intent(activityContext, PasswordSetActivity.class);
        intent.putExtra("worktype", "CHANGE_PASSWORD");

        if (!(activityContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activityContext.startActivity(intent);
    }

    @Override
    public final String getAccessToken() {
        return loginSdk.client.getAccessToken();
    }

    @Override
    public final String getAccount() {
        return loginSdk.client.getAccount();
    }

    @Override
    public final long getAccountId() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        return loginSdk.client.getAccountId();
    }

    @Override
    public final String getAppCode() {
        return loginSdk.config.getAppCode();
    }

    @Override
    public final void getSsoTicket(final IGetSsoTicketCall callback) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // With a null callback, no request is built or sent.
        if (callback != null) {
            // The SSO request reuses the dispatcher of the refresh-token interactor. needSession
            // marks it as requiring the current access token.
            TokenInteractor interactor = loginSdk.loginService.refreshTokenInteractor;
            LoginDispatcher dispatcher = interactor.requestSender;
            NetworkRequest request = new NetworkRequest();
            request.path = "/sso/authorize/getSsoTicket.do";
            request.method = NetworkRequest.Method.POST;
            request.needSession = true;
            TokenRepository.addCommonParams(request);
            dispatcher.send(request, new SsoTicketCallback(interactor, callback), "accessToken");
        }
    }

    @Override
    public final RequestHandler getTokenRequestHandler() {
        return tokenHandler;
    }

    @Override
    public final void init(LoginConfig loginConfig) {
        ErrorMessages.appContext = AppContextHolder.getContext().getApplicationContext();
        loginSdk = new LoginFacade(SecurityComponentsHolder.getInstance().dynamicStore, loginConfig, tokenHandler);
        primaryStorage = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage();
    }

    @Override
    public final boolean isLogin() {
        return loginSdk.client.hasTokens();
    }

    @Override
    public final boolean isTokenExpired() {
        // This is the inverse of isTokenFresh, so a client without a valid token counts as
        // expired.
        return !loginSdk.client.isTokenFresh();
    }

    @Override
    public final void login(Context activityContext) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (activityContext == null) {
            throw new NullPointerException("can not start Activity with null context!");
        }
        Intent intent = new Intent(activityContext, LoginMainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the login screen starts
        // as its root whatever kind of context is passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);
    }

    @Override
    public final void logout() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Without tokens, logout does nothing: no server call and no logout event.
        if (loginSdk.client.hasTokens()) {
            com.alibaba.aliwork.loginsdk.LoginService sdkService = loginSdk.loginService;
            LogoutCallback logoutCallback = new LogoutCallback(this);
            TokenFetcher logoutInteractor = sdkService.authInteractor;
            // The token is read before clear() and sent as a plain parameter, which is why
            // needSession is false. The request does not need the session that is cleared a few
            // lines below.
            String accessToken = logoutInteractor.sdk.getAccessToken();
            LoginDispatcher dispatcher = logoutInteractor.networkClient;
            // 通知服务端注销当前AccessToken
            NetworkRequest request = new NetworkRequest();
            request.path = "/sso/authorize/disableAccessToken.do";
            request.method = NetworkRequest.Method.POST;
            request.needSession = false;
            request.putParam("accessToken", accessToken);
            LoginRepository.addCommonParams(request);
            // This is not awaited. The logout event and clear() follow at once, whatever the
            // server answers.
            dispatcher.send(request, new com.alibaba.aliwork.loginsdk.interactors.LogoutCallback(logoutInteractor, logoutCallback), null);
            // Listeners are notified before clear() runs.
            BundleLoader.getBundleContext().sendEvent(LoginStateEvent.forLogout());

            loginSdk.client.clear();
        }
    }

    @Override
    public final void refreshLoginToken() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // With a null listener, the caller is not told the refresh result.
        loginSdk.loginService.refreshToken(null);
    }

    @Override
    public final void refreshLoginToken(IRefreshTokenListener listener) {
        loginSdk.loginService.refreshToken(listener);
    }

    @Override
    public final void setPassword(Context activityContext) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // A logged-in user gets the change flow instead; this mirrors the check in changePassword.
        if (loginSdk.isLoggedIn()) {
            changePassword(activityContext);
            return;
        }

        if (activityContext == null) {
            throw new NullPointerException("can not start Activity with null context!");
        }
        Intent intent = new Intent(activityContext, PasswordSetActivity.class);
        // PASSWORD_RESET is the flow used when the user is not logged in.
        intent.putExtra("worktype", "PASSWORD_RESET");

        if (!(activityContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activityContext.startActivity(intent);
    }
}

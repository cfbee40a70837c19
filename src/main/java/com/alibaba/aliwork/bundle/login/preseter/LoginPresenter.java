/*
 * Starts third-party login for the login screen and holds the attached LoginView that all its
 * callbacks update. Login way 20 initializes Taobao login with a TaobaoLoginCallback. Login way 21
 * builds an Alipay account-auth parameter string and posts it to the server for signing.
 * AlipaySignCallback receives the signature and starts the Alipay task, which reports to
 * AlipayLoginCallback. The callbacks check view for null because detachView clears it while
 * requests may still be pending.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.view.LoginView;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.TaobaoLogin;
import com.alibaba.aliwork.loginsdk.signing.TaobaoAlipayRepository;
import com.alibaba.aliwork.loginsdk.interactors.AlipaySignInfoCallback;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyLoginInteractor;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class LoginPresenter implements Presenter {

    public Activity activity;
    public LoginView view;

    public LoginService loginService;

    public LoginPresenter(Activity activity) {
        this.activity = activity;
        this.loginService = LoginServiceImpl.getInstance().loginSdk.loginService;
    }

    /**
     * Reads the last account from the login service's primary storage; a missing, null or empty
     * value comes back as an empty string, never null.
     */
    public static String getLastLoginAccount() {
        LoginServiceImpl login = LoginServiceImpl.getInstance();
        String account = login.primaryStorage.getString("login_last_login_account", "");
        if (TextUtils.isEmpty(account)) {
            return "";
        } else {
            return account;
        }
    }

    public final void loginWithType(Activity activity, int loginWay) {
        // The loading dialog is shown first; any loginWay other than 20 or 21 shows the dialog and
        // does nothing else.
        if (this.view != null) {
            this.view.showProcessDialog(activity.getString(LoginResourceIds.common_loading), true);
        }

        if (loginWay == 20) {
            TaobaoLogin.init(activity, new TaobaoLoginCallback(this, activity, loginWay));
        } else if (loginWay == 21) {

        final String appName = "mc";
        final String pid = "YOUR_ALIPAY_PID";
        final String appId = "YOUR_ALIPAY_APP_ID";
        final String bizType = "openservice";
        final String authType = "AUTHACCOUNT";
        final String productId = "WAP_FAST_LOGIN";
        final String scope = "kuaijie";

            // A new random target_id on each call makes every signing request distinct.
            String targetId = UUID.randomUUID().toString();
            // Each field is added as key="value" joined by &, giving the form
            // apiname="com.alipay.account.auth"&app_id="…"&…&target_id="…"&sign_date="…".
            // AlipaySignCallback keeps this quoting when it appends the signature.
            String temp = "apiname=\"com.alipay.account.auth\"";
            temp += "&app_id=\"" + appId + "\"";
            temp += "&app_name=\"" + appName + "\"";
            temp += "&auth_type=\"" + authType + "\"";
            temp += "&biz_type=\"" + bizType + "\"";
            temp += "&pid=\"" + pid + "\"";
            temp += "&product_id=\"" + productId + "\"";
            temp += "&scope=\"" + scope + "\"";
            temp += "&target_id=\"" + targetId + "\"";

            // The sign date uses the default locale and time zone and is precise to the second.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault());
            String date = format.format(new Date());

            temp += "&sign_date=\"" + date + "\"";

            LoginService loginService = this.loginService;
            AlipaySignCallback callback = new AlipaySignCallback(this, temp, activity, loginWay);
            ThirdpartyLoginInteractor interactor = loginService.thirdpartyLoginInteractor;
            LoginDispatcher dispatcher = interactor.requestSender;
            // Posts the unsigned string as signString to the signature endpoint with the common
            // parameters; AlipaySignInfoCallback forwards the reply to the AlipaySignCallback.
            NetworkRequest request = new NetworkRequest();
            request.path = "/sso/authorize/alipaySignature.do";
            request.putParam("signString", temp).method = NetworkRequest.Method.POST;
            TaobaoAlipayRepository.addCommonParams(request);
            dispatcher.send(request, new AlipaySignInfoCallback(interactor, callback), null);
        }
    }

    @Override
    public final void attachView(Object view) {
        this.view = (LoginView) view;
    }

    @Override
    public final void detachView() {
        // Closes any open dialog before dropping the view, because callbacks that arrive later
        // skip UI work once view is null.
        if (this.view != null) {
            this.view.dismissProcessDialog();
        }
        this.view = null;
    }
}

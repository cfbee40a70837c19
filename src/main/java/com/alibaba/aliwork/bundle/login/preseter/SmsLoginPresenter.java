/*
 * Drives the phone-number screen: validating the number, requesting an SMS code, logging in with
 * that code and creating an account. Each request method creates one of the package's callbacks
 * bound to this presenter, and those callbacks read view, context and workType back from it when
 * the response arrives. The view is attached and detached by the screen and may be null at any
 * time, so each use here is guarded. workType, set in the constructor, chooses the code type sent
 * and what a successful phone-code login does next.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.content.Context;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.view.SmsLoginView;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.aliwork.util.PhoneUtils;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.signing.AccountRepository;
import com.alibaba.aliwork.loginsdk.signing.LoginRepository;
import com.alibaba.aliwork.loginsdk.interactors.AccountInteractor;
import com.alibaba.aliwork.loginsdk.interactors.AuthCodeCallback;
import com.alibaba.aliwork.loginsdk.interactors.AuthCodeFailureCallback;
import com.alibaba.aliwork.loginsdk.interactors.TokenFetcher;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.network.NetworkRequest;

/**
 * The presenter for phone login
 *
 */
public final class SmsLoginPresenter implements Presenter {
    private LoginService loginService;
    public Context context;
    public SmsLoginView view;

    /**
     * Replaced by the constructor argument; it must not be null, because it is compared with
     * equalsIgnoreCase.
     */
    String workType = "ACCOUNT_CREATE";

    public SmsLoginPresenter(Context context,String workType) {
        // Stores the application context, so the presenter does not hold the caller's Activity;
        // the callback that starts VerifyLoginActivity from it therefore adds
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.loginService = LoginServiceImpl.getInstance().loginSdk.loginService;
        this.workType = workType;
    }

    public static String encode(String passwd) {
        return PhoneUtils.format(passwd);
    }

    @Override
    public void attachView(Object view) {
        this.view = (SmsLoginView) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public boolean checkPhoneNum(String phoneNum) {
        if (!PhoneUtils.isPhoneNumber(phoneNum)) {
            if (view != null) {
                view.showToast(context.getString(LoginResourceIds.please_input_phonenum_correct));
            }
            return false;
        }
        return true;
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String phoneNum) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (view != null) {
                view.showToast(context.getString(LoginResourceIds.network_unconnect_err));
            }
        } else {
            if (view != null) {
                view.startGetVerificationCode();
            }

            // A local copy keeps workType unchanged, since SmsLoginCallback still has to see
            // PHONECODE_VERIFY after login. Example: PHONECODE_VERIFY sends PHONECODE_LOGIN, while
            // ACCOUNT_CREATE is sent as is.
            String type = workType;
            if (type.equalsIgnoreCase("PHONECODE_VERIFY")) {
                type = "PHONECODE_LOGIN";
            }
            loginService.sendVerificationCode(phoneNum, type,
                    new SmsCodeCallback(this));
        }
    }

    /**
     * 手机验证码登陆
     */
    public void loginByPhoneCode(String phoneNum, String verifyCode, Context context) {
        if (!NetworkUtils.isNetworkConnected(this.context)) {
            if (view != null) {
                view.showToast(this.context.getString(LoginResourceIds.network_unconnect_err));
            }
        } else {
            if (view != null) {
                view.showProcessDialog(this.context.getString(LoginResourceIds.logining));
            }

            // The caller's context goes to the callback, which starts PasswordSetActivity from it;
            // the connectivity check and the strings use the application context.
            SmsLoginCallback callback = new SmsLoginCallback(this, phoneNum, context);
            TokenFetcher loginInteractor = loginService.authInteractor;
            LoginDispatcher dispatcher = loginInteractor.networkClient;
            NetworkRequest request = new NetworkRequest();
            request.path = "/sso/authorize/loginByPhoneCode.do";
            request.method = NetworkRequest.Method.POST;
            request.putParam("account", phoneNum).putParam("phoneCode", verifyCode);
            LoginRepository.addCommonParams(request);
            // The request is built here rather than through a login-service method, and the
            // SmsLoginCallback reaches the dispatcher wrapped in an AuthCodeFailureCallback
            // together with the interactor.
            dispatcher.send(request, new AuthCodeFailureCallback(loginInteractor, callback), null);
        }
    }

    public void createAccount(String phoneNum, String verifyCode) {
        if (view != null) {
            // CreateAccountCallback.onFailed closes this dialog.
            view.showProcessDialog(context.getString(LoginResourceIds.login_creating));
        }

        CreateAccountCallback callback = new CreateAccountCallback(this);
        AccountInteractor accountInteractor = loginService.accountInteractor;
        LoginDispatcher dispatcher = accountInteractor.networkClient;
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/accountService/preCreateAccount.do";
        request.method = NetworkRequest.Method.POST;
        request.putParam("account", phoneNum).putParam("verificationCode", verifyCode);
        AccountRepository.addCommonParams(request);
        // Same pattern as loginByPhoneCode, but with the account interactor, the preCreateAccount
        // path, a verificationCode parameter and an AuthCodeCallback wrapper.
        dispatcher.send(request, new AuthCodeCallback(accountInteractor, callback), null);
    }
}

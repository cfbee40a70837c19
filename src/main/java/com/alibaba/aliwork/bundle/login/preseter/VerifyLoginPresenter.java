/*
 * Backs the verify-login screen: it checks the phone number and builds the image-verification URL,
 * which VerifyLoginCallback refreshes after each failed login. The URL carries a token made by
 * encrypting the phone number, the app code and the current time.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.content.Context;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.view.VerifyLoginView;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.signing.LoginHolder;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.util.CryptoUtil;
import com.alibaba.aliwork.util.PhoneUtils;

import java.net.URLEncoder;

/**
 * 验证登陆页面的presenter
 *
 */
public final class VerifyLoginPresenter implements Presenter {

    public Context context;
    public VerifyLoginView view;
    public LoginService loginService;

    public VerifyLoginPresenter(Context context) {
        this.context = context.getApplicationContext();
        loginService = LoginServiceImpl.getInstance().loginSdk.loginService;
    }

    @Override
    public void attachView(Object view) {
        this.view = (VerifyLoginView) view;
    }

    @Override
    public void detachView() {
    }

    public boolean checkPhoneNum(String phoneNum) {
        if (!PhoneUtils.isPhoneNumber(phoneNum)) {
            view.showToast(context.getString(LoginResourceIds.please_input_phonenum_correct));
            return false;
        }
        return true;
    }

    /**
     * 刷新验证码URL
     */
    public void refreshVerificationUrl(String phone) {
        String url = loginService.config.getImageVerifyBaseUrl();
        String code = LoginHolder.config.getAppCode();

        long time = System.currentTimeMillis();

        Cipher2 cipher = LoginHolder.cipher;
        // Example: phone p, app code c and time 12345 give the plaintext p|c|12345; the
        // millisecond timestamp makes each call's plaintext differ, so each refresh produces a new
        // token.
        String original = phone + "|" + code + "|" + time;
        original = CryptoUtil.encrypt(original, cipher.key);
        // The single-argument URLEncoder.encode uses the platform default charset; encoding keeps
        // reserved characters in the ciphertext from breaking the query string.
        String token = URLEncoder.encode(original);

        String newUrl = url + "?securityToken="
                + token + "&keyVersion=0.0.1";

        view.resetVerficationUrl(newUrl);
    }
}

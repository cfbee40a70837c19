/*
 * Drives the third-party bind screen. bucLogin posts the external auth code, and when
 * BucLoginCallback reports that binding is needed, the server's authCode is stored here.
 * sendVerificationCode requests an EXTERNAL_BIND code. bindDevice then sends the code, the stored
 * authCode and the caller's auth code through the login service, so it depends on bucLogin having
 * set authCode first. The callbacks share the view field and skip UI work after detachView clears
 * it.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.app.Activity;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.view.ThirdBindDeviceView;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.signing.TaobaoAlipayRepository;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyLoginInteractor;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyTokenLoginRetryCallback;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.aliwork.util.PhoneUtils;

public final class ThirdBindDevicePresenterImpl implements ThirdBindDevicePresenter {

    /**
     * Set only by BucLoginCallback on error 1013; it is null until then, and bindDevice passes
     * whatever it holds.
     */
    String authCode;

    private LoginService loginService;

    ThirdBindDeviceView view;

    Activity activity;
    public ThirdBindDevicePresenterImpl(Activity activity) {
        this.activity = activity;
        this.loginService = LoginServiceImpl.getInstance().loginSdk.loginService;
    }

    @Override
    public final boolean checkPhoneNum(String phone) {
        if (!PhoneUtils.isPhoneNumber(phone)) {
            view.showToast(activity.getString(LoginResourceIds.please_input_phonenum_correct));
            return false;
        }

        return true;
    }

    @Override
    public final void bucLogin(String authCode) {
        if (this.view != null) {
            this.view.showProcessDialog(this.activity.getResources().getString(LoginResourceIds.logining));
        }
        LoginService loginService = this.loginService;
        BucLoginCallback callback = new BucLoginCallback(this);
        ThirdpartyLoginInteractor interactor = loginService.thirdpartyLoginInteractor;
        LoginDispatcher dispatcher = interactor.requestSender;
        NetworkRequest request = new NetworkRequest();
        // Posts eAuthCode with type ALIPAY to the external-login endpoint;
        // ThirdpartyTokenLoginRetryCallback passes the reply on to BucLoginCallback.
        request.path = "/sso/authorize/loginByExternal.do";
        request.method = NetworkRequest.Method.POST;
        request.putParam("eAuthCode", authCode).putParam("type", "ALIPAY");
        TaobaoAlipayRepository.addCommonParams(request);
        dispatcher.send(request, new ThirdpartyTokenLoginRetryCallback(interactor, callback), null);
    }

    @Override
    public final void sendVerificationCode(String phone) {
        this.loginService.sendVerificationCode(phone, "EXTERNAL_BIND", new SendCodeCallback(this));
    }

    @Override
    public final void bindDevice(String verificationCode, String aliPayAuthCode) {

        if (this.view != null) {
            this.view.showProcessDialog(this.activity.getResources().getString(LoginResourceIds.logining));
        }
        // The second argument is the server authCode stored during bucLogin, and the third is the
        // value the caller passed in.
        this.loginService.bindLogin(verificationCode, this.authCode,aliPayAuthCode, new BindDeviceCallback(this));
    }


    @Override
    public final void attachView(Object view) {
        this.view = (ThirdBindDeviceView) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }
}

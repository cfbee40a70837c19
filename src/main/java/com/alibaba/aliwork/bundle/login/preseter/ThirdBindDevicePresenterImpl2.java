/*
 * Drives the third-party bind screen in two steps. bucLogin posts the external auth code to the
 * login endpoint; when ThirdBindLoginCallback receives the failure that carries an authCode, it
 * stores that code in this presenter and passes the phone number to the view. bindDevice then
 * sends the phone, the stored authCode and an SMS code obtained through sendVerificationCode. The
 * callbacks reach back into view, authCode and activity, and both success paths finish activity.
 */
package com.alibaba.aliwork.bundle.login.preseter;

import android.app.Activity;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.bundle.login.ui.view.ThirdBindDeviceView;
import com.alibaba.aliwork.loginsdk.LoginService;
import com.alibaba.aliwork.loginsdk.signing.TaobaoAlipayRepository;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyLoginInteractor;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyTokenLoginCallback;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.util.PhoneUtils;

public final class ThirdBindDevicePresenterImpl2 implements ThirdBindDevicePresenter {

    private LoginService loginService;
    Activity activity;

    ThirdBindDeviceView view;
    /**
     * Null until ThirdBindLoginCallback fills it, so bindDevice is meant to run only after
     * bucLogin has produced a code.
     */
    String authCode;

    public ThirdBindDevicePresenterImpl2(Activity activity) {
        this.activity = activity;
        loginService = LoginServiceImpl.getInstance().loginSdk.loginService;
    }

    @Override
    public void attachView(Object view) {
        this.view = (ThirdBindDeviceView) view;
    }

    @Override
    public void detachView() {
        this.view = null;

    }

    @Override
    public boolean checkPhoneNum(String phoneNum) {
        if (!PhoneUtils.isPhoneNumber(phoneNum)) {
            view.showToast(activity.getString(LoginResourceIds.please_input_phonenum_correct));
            return false;
        }
        return true;
    }

    @Override
    public void sendVerificationCode(String phoneNum) {
        loginService.sendVerificationCode(phoneNum, "EXTERNAL_BIND", new ThirdBindCodeCallback(this));
    }

    @Override
    public void bucLogin(String eAuthCode) {
        //淘宝验证码登陆
        ThirdBindLoginCallback callback = new ThirdBindLoginCallback(this);
        ThirdpartyLoginInteractor interactor = loginService.thirdpartyLoginInteractor;
        LoginDispatcher dispatcher = interactor.requestSender;
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/authorize/loginByExternal.do";
        request.method = NetworkRequest.Method.POST;
        // The type value is fixed, and the common repository parameters are added before sending
        // through the interactor's requestSender, wrapped in a ThirdpartyTokenLoginCallback.
        request.putParam("eAuthCode", eAuthCode).putParam("type", "TAOBAO");
        TaobaoAlipayRepository.addCommonParams(request);
        dispatcher.send(request, new ThirdpartyTokenLoginCallback(interactor, callback), null);
    }


    @Override
    public void bindDevice(String phone, String verifyCode) {
        if (view != null) {
            view.showProcessDialog(activity.getResources().getString(LoginResourceIds.logining));
        }
        // authCode comes from the earlier bucLogin failure; ThirdBindBindCallback closes the
        // dialog opened above.
        loginService.bindLogin(phone, authCode, verifyCode, new ThirdBindBindCallback(this));
    }
}

/*
 * Owns one interactor per login operation, all sharing the same session store, config, cipher and
 * request handler, and exposes three request senders. Each sender takes its interactor's
 * dispatcher and fills a POST NetworkRequest with a path and parameters. It then adds common
 * parameters and sends the request with a callback that wraps the interactor and the caller's
 * listener. The senders return nothing; outcomes are reported through that callback.
 * IQuireAccessTokenListener declares the token-query result contract.
 */
package com.alibaba.aliwork.loginsdk;

import android.support.annotation.NonNull;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.login.LoginService.IRefreshTokenListener;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.interactors.AccountInteractor;
import com.alibaba.aliwork.loginsdk.interactors.SetPasswordInteractor;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyLoginInteractor;
import com.alibaba.aliwork.loginsdk.interactors.ThirdpartyTokenLoginStrictCallback;
import com.alibaba.aliwork.loginsdk.interactors.TokenFetcher;
import com.alibaba.aliwork.loginsdk.interactors.TokenInteractor;
import com.alibaba.aliwork.loginsdk.interactors.RefreshTokenCallback;
import com.alibaba.aliwork.loginsdk.interactors.VerificationInteractor;
import com.alibaba.aliwork.loginsdk.interactors.VerificationCodeCallback;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.LoginHolder;
import com.alibaba.aliwork.loginsdk.signing.TaobaoAlipayRepository;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.pnf.dex2jar0;

import java.util.Map;

public final class LoginService {

    private SessionStore context;
    public LoginConfig config;
    public AccountInteractor accountInteractor;
    public TokenFetcher authInteractor;
    public SetPasswordInteractor passwordInteractor;
    public TokenInteractor refreshTokenInteractor;
    private VerificationInteractor verificationInteractor;
    public ThirdpartyLoginInteractor thirdpartyLoginInteractor;

    /**
     * Protected in a final class, so instances can only be created from this package, as
     * LoginFacade does.
     */
    protected LoginService(@NonNull SessionStore loginClient,
                           LoginConfig config, Cipher2 cipher, RequestHandler requestHandler) {
        this.context = loginClient;
        this.config = config;
        this.accountInteractor = new AccountInteractor(loginClient, config, cipher, requestHandler);
        this.authInteractor = new TokenFetcher(loginClient, config, cipher, requestHandler);
        this.passwordInteractor = new SetPasswordInteractor(loginClient, config, cipher, requestHandler);
        this.refreshTokenInteractor = new TokenInteractor(loginClient, config, cipher, requestHandler);
        this.verificationInteractor = new VerificationInteractor(loginClient, config, cipher, requestHandler);
        this.thirdpartyLoginInteractor = new ThirdpartyLoginInteractor(loginClient, config, cipher, requestHandler);
    }

    public final void refreshToken(IRefreshTokenListener listener) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TokenInteractor interactor = this.refreshTokenInteractor;
        // Both tokens are read from the interactor's session store at call time, so the request
        // carries whatever tokens were stored last.
        String accessToken = interactor.loginClient.getAccessToken();
        String refreshToken = interactor.loginClient.getRefreshToken();
        LoginDispatcher dispatcher = interactor.requestSender;
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/authorize/refreshAccessToken.do";
        request.method = NetworkRequest.Method.POST;
        request.putParam("accessToken", accessToken).putParam("refreshToken", refreshToken).needSession = false;
        TokenRepository.addCommonParams(request);
        dispatcher.send(request, new RefreshTokenCallback(interactor, listener), null);
    }



    public final void sendVerificationCode(String account, String type, Interfaces.IGetVerficationCall listener) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        VerificationInteractor interactor = this.verificationInteractor;
        LoginDispatcher dispatcher = interactor.requestSender;
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/accountService/sendVerificationCode.do";
        request.method = NetworkRequest.Method.POST;
        // Device and app identity come from the static LoginHolder.config rather than this
        // service's config field, so LoginHolder must be configured before this call.
        NetworkRequest paramRequest = request.putParam("account", account).putParam("type", type)
                .putParam("appCode", LoginHolder.config.getAppCode())
                .putParam("clientIp", LoginHolder.config.getClientIp())
                .putParam("deviceId", LoginHolder.config.getDeviceId());
        paramRequest.needSession = false;
        // Of the three senders, only this request sets an explicit version.
        paramRequest.version = "3.0";
        dispatcher.send(request, new VerificationCodeCallback(interactor, listener), null);
    }

    public final void bindLogin(String account, String authCode, String validateCode, Interfaces.ThirdpartyLoginCall listener) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        ThirdpartyLoginInteractor interactor = this.thirdpartyLoginInteractor;
        LoginDispatcher dispatcher = interactor.requestSender;
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/authorize/loginForBind.do";
        request.method = NetworkRequest.Method.POST;
        // Unlike the other two senders, this one takes its common parameters from
        // TaobaoAlipayRepository and leaves needSession unset.
        request.putParam("authCode", authCode).putParam("account", account).putParam("validateCode", validateCode);
        TaobaoAlipayRepository.addCommonParams(request);
        // ThirdpartyTokenLoginStrictCallback receives both the interactor and the listener, so the
        // outcome reaches the caller through ThirdpartyLoginCall.
        dispatcher.send(request, new ThirdpartyTokenLoginStrictCallback(interactor, listener), null);
    }

    /**
     * Result contract for an access-token query: success carries the TokenEntity, and failure
     * carries the code, message and extra server details.
     */
    public interface IQuireAccessTokenListener {

        void onQuireSuccess(TokenEntity tokenEntity);

        void onQuireFailed(String errorCode, String errorMessage, Map<String, String> extraInfo);
    }

}

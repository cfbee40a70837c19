/*
 * Exchanges an auth code for an access token and then a user profile. fetchAccessToken posts the
 * code to the access-token endpoint through a fresh TokenInteractor's dispatcher. The reply goes
 * to an AccessTokenQueryCallback wrapped around a TokenQueryListener. That listener validates the
 * token over this object's networkClient and, through UserInfoListener, saves the user into sdk.
 * Construction assigns LoginRepository's static config and cipher, which are shared by every user
 * of that class.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import android.support.annotation.NonNull;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.LoginRepository;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.pnf.dex2jar0;

public final class TokenFetcher {

    public SessionStore sdk;
    private Cipher2 cipher;
    private LoginConfig config;
    private RequestHandler requestHandler;
    public LoginDispatcher networkClient;

    public TokenFetcher(SessionStore sdk, LoginConfig config, Cipher2 cipher,
                        RequestHandler requestHandler){
        LoginRepository.config = config;
        LoginRepository.cipher = cipher;

        this.sdk = sdk;
        this.config = config;
        this.cipher = cipher;
        this.requestHandler = requestHandler;

        networkClient = new LoginDispatcher(sdk, requestHandler);
    }

    final void fetchAccessToken(final String authCode,
                                       @NonNull final ILoginRequstCall callback) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        TokenInteractor interactor = new TokenInteractor(
                sdk, config, cipher, requestHandler);
        // The listener keeps this fetcher so the later validate step can reach networkClient and
        // sdk.
        final TokenQueryListener listener = new TokenQueryListener(this, callback);
        LoginDispatcher dispatcher = interactor.requestSender;
        NetworkRequest request = new NetworkRequest();
        request.path = "/sso/authorize/getAccessToken.do";
        request.method = Method.POST;
        request.putParam("authCode", authCode).needSession = false;
        // TokenRepository.config must already be set, because addCommonParams calls its getters.
        TokenRepository.addCommonParams(request);
        dispatcher.send(request, new AccessTokenQueryCallback(interactor, listener), null);
    }
}

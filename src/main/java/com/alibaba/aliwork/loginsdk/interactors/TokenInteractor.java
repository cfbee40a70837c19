/*
 * Wires the token flows together. It keeps the SessionStore that callbacks such as
 * RefreshTokenCallback save tokens to, and it creates the LoginDispatcher that sends their
 * requests. The constructor also assigns TokenRepository's static config and cipher, so each new
 * instance replaces the values every TokenRepository user sees.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;

public final class TokenInteractor {

    public LoginDispatcher requestSender;
    public SessionStore loginClient;

    public TokenInteractor(SessionStore loginClient,
                           LoginConfig config,
                           Cipher2 crypto,
                           RequestHandler requestService) {
        TokenRepository.config = config;
        TokenRepository.cipher = crypto;
        this.loginClient = loginClient;
        requestSender = new LoginDispatcher(loginClient, requestService);
    }
}

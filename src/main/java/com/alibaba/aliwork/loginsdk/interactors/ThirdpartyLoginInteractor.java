package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.TaobaoAlipayRepository;

/**
 * Builds the request dispatcher for third-party login and sets the shared configuration used by
 * TaobaoAlipayRepository.
 */
public final class ThirdpartyLoginInteractor {

    public LoginDispatcher requestSender;
    SessionStore loginClient;

    public ThirdpartyLoginInteractor(SessionStore loginClient, LoginConfig config, Cipher2 cipher,
                                     RequestHandler requestService) {
        // These are static fields, so a newer interactor replaces the config and cipher for every
        // TaobaoAlipayRepository request.
        TaobaoAlipayRepository.config = config;
        TaobaoAlipayRepository.cipher = cipher;
        this.loginClient = loginClient;
        requestSender = new LoginDispatcher(loginClient, requestService);
    }
}

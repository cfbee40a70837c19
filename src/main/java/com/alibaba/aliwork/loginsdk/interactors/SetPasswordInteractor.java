/*
 * Holds the session store and a LoginDispatcher built over it and the request handler for password
 * calls. Its constructor assigns PasswordRepository's static config and cipher, so the last one
 * built supplies what addCommonParams reads.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.network.RequestHandler;
import com.alibaba.aliwork.loginsdk.SessionStore;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;
import com.alibaba.aliwork.loginsdk.network.LoginDispatcher;
import com.alibaba.aliwork.loginsdk.signing.PasswordRepository;

public final class SetPasswordInteractor {

    SessionStore sdk;
    public LoginDispatcher networkClient;

    public SetPasswordInteractor(SessionStore sdk, LoginConfig config, Cipher2 cipher,
                                 RequestHandler requestHandler){
        PasswordRepository.config = config;
        PasswordRepository.cipher = cipher;

        this.sdk = sdk;
        networkClient = new LoginDispatcher(sdk, requestHandler);
    }
}

/*
 * Second step of the token flow. On a token reply, it builds a validate request for the returned
 * access token and sends it over the fetcher's networkClient with a UserInfoListener. A failed
 * query is forwarded to the login callback unchanged.
 */
package com.alibaba.aliwork.loginsdk.interactors;

import com.alibaba.aliwork.loginsdk.Interfaces.ILoginRequstCall;
import com.alibaba.aliwork.loginsdk.LoginService.IQuireAccessTokenListener;
import com.alibaba.aliwork.loginsdk.model.TokenEntity;
import com.alibaba.aliwork.loginsdk.signing.TokenRepository;
import com.alibaba.aliwork.network.NetworkRequest;
import com.pnf.dex2jar0;

import java.util.Map;

final class TokenQueryListener implements IQuireAccessTokenListener {

    final TokenFetcher tokenFetcher;
    final ILoginRequstCall callback;

    TokenQueryListener(final TokenFetcher tokenFetcher,
                       final ILoginRequstCall callback){
        this.tokenFetcher = tokenFetcher;
        this.callback = callback;
    }

    @Override
    public void onQuireFailed(String message, String key, Map<String, String> value) {
        callback.onFailed(message, key, value);
    }

    @Override
    public void onQuireSuccess(TokenEntity result) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // result must be non-null. Only its access token is read, and nothing else from
        // TokenEntity is used here.
        final String token = result.getAccessToken();
        final NetworkRequest requestValidate =
                TokenRepository.createValidateRequest(token);
        tokenFetcher.networkClient.send(requestValidate,
                new UserInfoListener(this), null);
    }
}

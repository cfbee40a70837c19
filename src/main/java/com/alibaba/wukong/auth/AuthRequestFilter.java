/*
 * Puts the access token into a "token" header on each call it filters, using one shared instance.
 * The token is read from AuthService at filter time, so a call filtered while no token is held
 * goes out without the header.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;

/**
 * Adds the signed-in user's token to a call.
 */
public final class AuthRequestFilter implements RequestFilter {
    private static final AuthRequestFilter instance = new AuthRequestFilter();

    public static AuthRequestFilter getInstance() {
        return instance;
    }

    @Override
    public void filter(RequestContext context) {
        String token = AuthService.getInstance().getAccessToken();
        if (token != null && context.getRequestBuilder() != null) {
            context.getRequestBuilder().addHeader("token", token);
        }
    }
}

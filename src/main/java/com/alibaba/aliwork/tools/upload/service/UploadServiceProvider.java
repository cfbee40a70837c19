/*
 * Lazily builds one shared UploadServiceImpl with its app key and secret taken from
 * CredentialStore, and returns that same instance on every later call.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.content.Context;

import com.alibaba.aliwork.tools.upload.credential.CredentialStore;

public final class UploadServiceProvider {

    private static UploadService instance = null;

    public static UploadService getInstance(Context context) {
        // Only the first call's context is used and the credentials are read once; later calls
        // ignore their context.
        if (instance == null) {
            UploadServiceImpl impl = new UploadServiceImpl(context);
            CredentialStore loginService = new CredentialStore();
            String appKey = loginService.getAppKey();
            String appSecret = loginService.getAppSecret();
            impl.appKey = appKey;
            impl.appSecret = appSecret;
            instance = impl;
        }
        return instance;
    }
}

/*
 * Turns the token request's HTTP reply into a TokenCallback outcome. On server code 0 it parses a
 * TokenEntity from the data field, stores the token and its lifetime in the service's
 * tokenManager, and reports success. Otherwise it reports false with -204 for transport failures,
 * -203 for parse errors or empty replies, or the server's own code and message.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.tools.upload.entities.Domain;
import com.alibaba.aliwork.tools.upload.entities.TokenEntity;
import com.alibaba.aliwork.tools.upload.service.UploadServiceImpl.TokenCallback;
import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class TokenRequestCallback implements Callback {
    final UploadServiceImpl impl;
    final TokenCallback callback;

    TokenRequestCallback(UploadServiceImpl impl, TokenCallback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException ioException) {
        if (callback != null) {
            // This path passes the exception's own message, not the resource string used for
            // non-2xx replies.
            callback.onFinish(false, -204, ioException.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            callback.onFinish(false, -204, impl.appContext.getString(ResourceIds.upload_network_error));
            return;
        }

        Domain domain = null;
        String resultString = response.body().string();
        try {
            domain = JSON.parseObject(resultString, Domain.class);
        } catch (Exception ex) {
            callback.onFinish(false, -203, impl.appContext.getString(ResourceIds.upload_data_parse_error));
            return;
        }

        if (null != domain) {
            if (domain.getCode() == 0) {
                //成功
                TokenEntity entity = JSON.parseObject(
                        domain.getData(),
                        TokenEntity.class);
                // A data field that yields no entity is reported as a parse error.
                if (entity != null) {
                    String token = entity.getToken();
                    // expireTime and createTime are both instants; their difference is the lifetime.
                    impl.tokenManager.setUploadToken(token, entity.getExpireTime() - entity.getCreateTime());
                    // The token is stored before onFinish runs, so anything the callback starts,
                    // such as a repeated upload, finds the new token already in tokenManager. The
                    // -1 and null carry no meaning on success.
                    callback.onFinish(true, -1, null);
                } else {
                    callback.onFinish(false, -203, impl.appContext.getString(ResourceIds.upload_data_parse_error));
                }
            } else {
                callback.onFinish(false, domain.getCode(), domain.getMsg());
            }
        } else {
            callback.onFinish(false, -203, impl.appContext.getString(ResourceIds.upload_server_error));
        }
    }
}

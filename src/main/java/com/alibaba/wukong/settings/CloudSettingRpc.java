/*
 * Sends one cloud setting update to the server. updateCloudSetting reports a model without module
 * name or key through the callback. Otherwise it builds a request handler that turns the server's
 * Long reply into a CloudSettingImpl copied from the sent model, and adds a header filter for the
 * wk_locale module. It then issues the call through the CloudSettingIService proxy from
 * ServiceFactory.
 */
package com.alibaba.wukong.settings;

import android.text.TextUtils;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.base.RPCRequestHandler;
import com.alibaba.wukong.idl.setting.client.CloudSettingIService;
import com.alibaba.wukong.idl.setting.models.CloudSettingModel;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.idl.client.RequestContext;
import com.selrovel.idl.client.RequestFilter;
import com.selrovel.idl.client.ServiceFactory;
import com.pnf.dex2jar0;

public class CloudSettingRpc {

    public static CloudSettingRpc getInstance() {
        return InstanceHolder.sInstance;
    }

    public void updateCloudSetting(final CloudSettingModel model, Callback<CloudSettingImpl> callback) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        if (null == model || TextUtils.isEmpty(model.moduleName) || TextUtils.isEmpty(model.key)) {
            if (null != callback) {
                // Rejected locally with code 101002: no request is sent, and with a null callback
                // the failure goes unreported.
                callback.onException("101002", "PARAMETER_ERRmoduleName or key is null");
            }
            return;
        }
        RPCRequestHandler<Long, CloudSettingImpl> handler = new RPCRequestHandler<Long, CloudSettingImpl>(callback) {
            @Override
            public CloudSettingImpl convertDo(Long data) {
                dex2jar0.mark(dex2jar0.check() ? 1 : 0);
                CloudSettingImpl setting = CloudSettingImpl.fromModel(model);
                if (null != setting) {
                    setting.mVersion = Utils.longValue(data);
                }
                return setting;
            }
        };
        if ("wk_locale".equals(model.moduleName)) {
            // locale updates carry the client's user agent
            handler.addBeforeFiler(new RequestFilter() {
                @Override
                public void filter(RequestContext requestContext) {
                    dex2jar0.mark(dex2jar0.check() ? 1 : 0);
                    requestContext.getRequestBuilder().addHeader("ua", WKManager.getUserAgent(AuthService.getInstance().mContext));
                }
            });
        }
        ServiceFactory.get(CloudSettingIService.class).updateCloudSettings(model, handler);
    }

    static class InstanceHolder {
        private InstanceHolder() {
        }

        public static CloudSettingRpc sInstance = new CloudSettingRpc();
    }
}

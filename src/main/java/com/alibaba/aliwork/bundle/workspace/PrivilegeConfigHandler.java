/*
 * Answers a privilege check for a page URL with one boolean delivered to the caller's callback. In
 * debug mode, or for a page on one of two listed domains or their subdomains, the answer is true
 * at once. Otherwise, if an appId is present, the signature fields are POSTed to a server endpoint
 * and SignatureCheckCallback relays the server's Boolean, or false on failure. A missing appId
 * yields false without any request.
 */
package com.alibaba.aliwork.bundle.workspace;

import android.net.Uri;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.h5container.AppConfigHandler;
import com.alibaba.aliwork.h5container.AppConfigHandler.Callback;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.network.NetworkRequest.Method;
import com.alibaba.footstone.framework.BundleContext;

import java.util.List;

final class PrivilegeConfigHandler implements AppConfigHandler {

    final WorkspaceActivator activator;
    /**
     * Used here only to look up the RequestExecutor global service when a check has to go to the
     * server.
     */
    final BundleContext bundleContext;

    PrivilegeConfigHandler(final WorkspaceActivator activator,
                                  final BundleContext bundleContext){
        this.activator=activator;
        this.bundleContext=bundleContext;

    }

    @Override
    public final void checkPrivilege(final String url, final String appId, final String
            timeStamp, final String signature, final String nonceStr, final String jsApiList, final Callback
            callback) {
        // A URL whose parsed Uri has no host leaves host empty, which matches no listed domain and
        // so takes the appId path.
        Uri uri = Uri.parse(url);
        String host = "";
        if (uri != null && uri.getHost() != null) {
            host = uri.getHost();
        }
        Logger.debug("AppConfigHandler", "host: " + host + " appId: " + appId);
        // Without a callback the method returns quietly, giving no result and sending no request.
        if (callback != null) {
            // trusted hosts are allowed without a server-side signature check
            if (AppContextHolder.isDebugMode()
                    || host.equals("workspace.example") || host.endsWith(".workspace.example")
                    || host.equals("corp.example") || host.endsWith(".corp.example")) {
                // Reached in debug mode, or when the host equals a listed domain or ends with a
                // dot plus that domain. A host that only ends with the same letters, with no dot
                // before them, fails both tests and goes to the server check.
                callback.onResult(true);
            } else {
                if (appId == null) {
                    callback.onResult(false);
                } else {
                    RequestExecutor requestExecutor = this.bundleContext.getGlobalService(RequestExecutor.class);
                    NetworkRequest request = new NetworkRequest();
                    request.path = "/core/ac/checkAppSignature.json";
                    request.method = Method.POST;
                    requestExecutor.execute(request.putParam("appId", appId)
                            .putParam("signature", signature)
                            .putParam("timeStamp", timeStamp)
                            .putParam("nonceStr", nonceStr)
                            .putParam("jsApiList", jsApiList), new SignatureCheckCallback(this, callback));
                }
            }
        }
    }

    @Override
    public final List<String> getDefaultAllowAction() {
        return null;
    }

}

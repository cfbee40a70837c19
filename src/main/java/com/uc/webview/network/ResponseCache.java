/*
 * Routes web requests to one of two network engines and keeps a per-id table of ready responses.
 * dispatchRequest picks the engine through NetworkRouter and lets an optional hook rewrite the
 * URL, original URL and headers. It then formats and sends the request, attaching a callback and
 * waiting when the listener is synchronous. Responses are stored by putResponse and handed out
 * once by takeResponse, both under the shared instance's lock.
 */
package com.uc.webview.network;

import android.util.SparseArray;

import com.pnf.dex2jar0;
import com.uc.webkit.GlobalSettings;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.extension.UCSettings;
import com.uc.webview.export.internal.interfaces.INetwork;
import com.uc.webview.export.internal.interfaces.IRequest;

import java.util.HashMap;
import java.util.Map;

public final class ResponseCache {
    static ResponseCache instance;

    /**
     * Keyed by request id; entries stay until takeResponse removes them.
     */
    private SparseArray<WebResourceResponse> responses;

    public ResponseCache() {
        responses = new SparseArray<WebResourceResponse>(8);
        // Turns on the OFFNET_EANBLE setting for the embedded SDK, which NetErrorStat reads for
        // its cut field.
        if (GlobalSettings.getInstance().isEnableEmbeddedSdk()){
            GlobalSettings.getInstance().setBoolValue("OFFNET_EANBLE", true);
        }
    }

    public static synchronized ResponseCache getInstance() {
        if (instance == null)
            instance = new ResponseCache();
        return instance;
    }

    public static boolean dispatchRequest(String url,
                                                       String originalUrl, boolean isMainFrame,
                                                       Map<String, String> headers,
                                                       Map<String, String> data,
                                                       Map<String, String> ext, Map<String, byte[]> bigData, long rid, final ListenerContract listenerContract,
                                                       int subType, int callbackType) {
        boolean NeedRetry;
        final NetworkRouter router = NetworkRouter.getInstance();
        // 选择处理请求的网络引擎
        INetwork proxy = router.primary;
        if (router.secondary == null) {
            proxy = router.primary;
        } else if (router.networkChooser != null) {
            switch (router.networkChooser.chooseNetwork(url)) {
                case 0:
                    proxy = router.primary;
                    break;
                case 1:
                    proxy = router.secondary;
                    break;
                default:
                    break;
            }
        } else {
            proxy = router.secondary;
        }
        int networkType = proxy.getNetworkType();
        listenerContract.setNetworkEngin(networkType);
        try {
            UCSettings.getEnableRequestIntercept();
        } catch (NoSuchMethodError e) {
        }
        final NetworkRouter instance;
        Object invoke;
        instance = NetworkRouter.getInstance();
        if (instance.hook == null) {
            invoke = null;
        } else {
            final Map<String, Object> hashMap = new HashMap<String, Object>();
            hashMap.put("1", url);
            hashMap.put("2", originalUrl);
            hashMap.put("3", headers);
            // The hook receives url, originalUrl and headers under the keys "1", "2" and "3". A
            // non-null result map replaces all three values, so a key missing from it becomes
            // null.
            invoke = instance.hook.invoke(1, new Object[]{hashMap});
        }
        if (invoke != null) {
            final Map map = (Map) invoke;
            url = (String) map.get("1");
            originalUrl = (String) map.get("2");
            headers = (Map) map.get("3");
        }
        // For nonzero engine types the delegate is set before sending, so callbacks fired during
        // sendRequest already reach NetworkCallback. Synchronous listeners then block in waitSync.
        if (networkType != 0) {
            final IRequest formatRequest = proxy.formatRequest(listenerContract, url, originalUrl, isMainFrame, headers, data, ext, bigData, rid, subType, callbackType);
            listenerContract.setDelegate((new NetworkCallback(proxy, formatRequest)));
            boolean b = proxy.sendRequest(formatRequest);
            if (listenerContract.isSynchronous()) {
                listenerContract.waitSync();
            }
            NeedRetry = b;
        } else {
            // Type 0 engines get no delegate and no synchronous wait.
            NeedRetry = false;
            if (networkType == 0) {
                NeedRetry = proxy.sendRequest(proxy.formatRequest(listenerContract, url, originalUrl, isMainFrame, headers, data, ext, bigData, rid, subType, callbackType));
            }
        }
        return NeedRetry;
    }

    public static INetwork getNetwork() {
        NetworkRouter instance;
        instance = NetworkRouter.getInstance();
        INetwork secondary = instance.secondary;
        // Falls back to the primary engine when no secondary engine is set.
        if (secondary == null) {
            secondary = instance.primary;
        }
        return secondary;
    }

    public final WebResourceResponse takeResponse(int id) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        synchronized (this) {
            // The get and the remove happen under one lock, so each stored response is returned at
            // most once. An unknown id yields null.
            final WebResourceResponse webResourceResponse = this.responses.get(id);
            this.responses.remove(id);
            return webResourceResponse;
        }
    }

    public final synchronized void putResponse(int id, WebResourceResponse webResourceResponse) {
        // A second put for the same id replaces the earlier response.
        this.responses.put(id, webResourceResponse);
    }
}

/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): a page in a web view. The page's script calls window.AlipayJSBridge.call(action, params, callback); each call becomes an H5Event sent to the page's plugins, then the session's, then the service's, and sendBridgeResult answers the callback. Container events not consumed by a plugin (title, back, close, menu, pull-to-refresh) are handled here.
 */
package com.alipay.mobile.nebulacore.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Bridge;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.h5container.api.H5WebContentImpl;
import com.alipay.mobile.nebula.appcenter.service.NBAppService;
import com.alipay.mobile.nebula.provider.H5UaProvider;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;
import com.alipay.mobile.nebulacore.Nebula;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class H5PageImpl implements H5Page, H5Bridge {
    /** Name of the JavaScript interface the bridge script calls. */
    public static final String JS_INTERFACE = "nebulaBridge";

    private static final String BRIDGE_JS = "(function(){if(window.AlipayJSBridge)return;var cbs={},n=0;"
            + "window.AlipayJSBridge={call:function(a,p,cb){if(typeof p==='function'){cb=p;p={};}"
            + "var id='web_'+(++n);if(cb)cbs[id]=cb;" + JS_INTERFACE + ".call(a,JSON.stringify(p||{}),id);},"
            + "_invokeCallback:function(id,r){var cb=cbs[id];delete cbs[id];if(cb)cb(r);},"
            + "_fire:function(a,d){var e=document.createEvent('Events');e.initEvent(a,false,false);"
            + "e.data=d||{};document.dispatchEvent(e);}};AlipayJSBridge._fire('AlipayJSBridgeReady',{});})();";

    private final Activity activity;
    private final H5SessionImpl session;
    private final Bundle params;
    private final H5PluginManager pluginManager = new H5PluginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinearLayout rootView;
    private final H5WebContentView content;
    private final WebView webView;
    private H5TitleView titleView;
    private H5PullHeaderView pullHeader;
    private boolean pullRefresh;
    private int nativeIds;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public H5PageImpl(Activity activity, H5SessionImpl session, Bundle params) {
        this.activity = activity;
        this.session = session;
        this.params = params;
        session.page = this;
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.VERTICAL);

        H5ViewProvider views = Nebula.getProviderManager().getProvider(H5ViewProvider.class.getName());
        H5WebContentView c = views == null ? null : views.createWebContentView(activity);
        content = c != null ? c : new H5WebContentImpl(activity);
        webView = content.getWebView();
        if (H5Utils.getBoolean(params, "showTitleBar", true)) {
            titleView = views == null ? null : views.createTitleView(activity);
            if (titleView != null) {
                rootView.addView(titleView.getContentView());
                titleView.setTitle(H5Utils.getString(params, "defaultTitle", H5Utils.getString(params, "dt", "")));
                titleView.showBackButton(true);
                titleView.showCloseButton(false);
                titleView.setH5Page(this);
            }
        }
        pullRefresh = H5Utils.getBoolean(params, "pullRefresh", false);
        pullHeader = views == null ? null : views.createPullHeaderView(activity, rootView);
        if (pullHeader != null) {
            pullHeader.getContentView().setVisibility(View.GONE);
            rootView.addView(pullHeader.getContentView(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rootView.addView(content.getContentView(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        H5UaProvider ua = Nebula.getProviderManager().getProvider(H5UaProvider.class.getName());
        if (ua != null) {
            settings.setUserAgentString(ua.getUa(settings.getUserAgentString()));
        }
        webView.addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                content.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                content.setProgress(100);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                content.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null && H5Utils.getBoolean(H5PageImpl.this.params, "readTitle", true)) {
                    titleView.setTitle(title);
                }
            }
        });
    }

    public View getContentView() {
        return rootView;
    }

    public WebView getWebView() {
        return webView;
    }

    public H5PullHeaderView getPullHeader() {
        return pullHeader;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefresh;
    }

    public H5TitleView getTitleView() {
        return titleView;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Loads the url; an installed offline app's package (installPath/appId.tar) holds its main page, shown at that url. */
    public void load() {
        String url = H5Utils.getString(params, "url");
        String appId = H5Utils.getString(params, "appId");
        File tar = new File(H5Utils.getString(params, "installPath") + "/" + appId + ".tar");
        String page = null;
        if (tar.isFile()) {
            NBAppService.setNblId(appId);
            String main = NBAppService.getNbAppStorage().getMainUrl();
            try (TarArchiveInputStream in = new TarArchiveInputStream(new FileInputStream(tar))) {
                for (TarArchiveEntry entry; page == null && (entry = in.getNextTarEntry()) != null; ) {
                    if (("/" + entry.getName()).equals(main)) {
                        page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
            } catch (IOException unreadable) {
                page = null;
            }
        }
        if (page != null) {
            webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8", url);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public String getUrl() {
        String url = webView.getUrl();
        return url != null ? url : H5Utils.getString(params, "url");
    }

    @Override
    public H5Session getSession() {
        return session;
    }

    @Override
    public H5Bridge getBridge() {
        return this;
    }

    @Override
    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A container event: id "native_..." so that the permission gate lets it through. */
    @Override
    public boolean sendEvent(String action, JSONObject param) {
        H5Event event = new H5Event.Builder().action(action).param(param).target(this)
                .id("native_" + (++nativeIds)).activity(activity).build();
        return dispatch(event, new Result(null));
    }

    /** A call from the page's script, with the callback id the answer goes to. */
    public void callFromWeb(String action, JSONObject param, String callbackId) {
        H5Event event = new H5Event.Builder().action(action).param(param).target(this)
                .id(callbackId).activity(activity).build();
        Result result = new Result(callbackId);
        if (!dispatch(event, result)) {
            JSONObject error = new JSONObject();
            error.put("error", 1);
            error.put("errorMessage", "invalid action: " + action);
            result.sendBridgeResult(error);
        }
    }

    public boolean dispatch(H5Event event, H5BridgeContext context) {
        return pluginManager.dispatch(event, context)
                || session.getPluginManager().dispatch(event, context)
                || Nebula.getService().getPluginManager().dispatch(event, context)
                || handleBuiltIn(event, context);
    }

    private boolean handleBuiltIn(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        JSONObject param = event.getParam();
        if ("setTitle".equals(action)) {
            if (titleView != null) {
                titleView.setTitle(H5Utils.getString(param, "title"));
            }
            context.sendBridgeResult(new JSONObject());
        } else if ("h5ToolbarBack".equals(action) || "h5PagePhysicalBack".equals(action)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                session.exitSession();
            }
        } else if ("h5ToolbarClose".equals(action) || "exitSession".equals(action)) {
            session.exitSession();
        } else if ("pullRefresh".equals(action)) {
            pullRefresh = H5Utils.getBoolean(param, "pullRefresh", false);
        } else if ("firePullToRefresh".equals(action)) {
            if (!pullRefresh) {
                return false;
            }
            if (pullHeader != null) {
                pullHeader.getContentView().setVisibility(View.VISIBLE);
                pullHeader.showLoading();
            }
            sendToWeb("firePullToRefresh", null, null);
        } else if ("restorePullToRefresh".equals(action)) {
            if (pullHeader != null) {
                pullHeader.showFinish();
                pullHeader.getContentView().setVisibility(View.GONE);
            }
        } else if ("h5ToolbarMenuBt".equals(action)) {
            String tag = H5Utils.getString(param, "tag");
            if ("copy".equals(tag)) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", getUrl()));
            } else if ("openInBrowser".equals(tag)) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl())));
            } else if ("refresh".equals(tag)) {
                webView.reload();
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void sendToWeb(final String action, JSONObject param, Object callback) {
        final String data = param == null ? "{}" : param.toJSONString();
        runScript("window.AlipayJSBridge&&AlipayJSBridge._fire(" + JSON.toJSONString(action) + "," + data + ")");
    }

    private void runScript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, null);
                }
            });
        }
    }

    void destroy() {
        pluginManager.release();
        webView.destroy();
    }

    /** The answer channel of one call: the result goes to the script callback, once. */
    private final class Result implements H5BridgeContext {
        private final String callbackId;
        private boolean sent;

        Result(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public boolean sendBridgeResult(JSONObject result) {
            if (sent || callbackId == null) {
                return false;
            }
            sent = true;
            runScript("window.AlipayJSBridge&&AlipayJSBridge._invokeCallback(" + JSON.toJSONString(callbackId)
                    + "," + (result == null ? "{}" : result.toJSONString()) + ")");
            return true;
        }

        @Override
        public void sendToWeb(String action, JSONObject param, Object callback) {
            H5PageImpl.this.sendToWeb(action, param, callback);
        }
    }

    /** What the page's script calls; handed on to the main thread. */
    private final class JsInterface {
        @JavascriptInterface
        public void call(final String action, final String params, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject param = H5Utils.parseObject(params);
                    callFromWeb(action, param == null ? new JSONObject() : param, callbackId);
                }
            });
        }
    }
}

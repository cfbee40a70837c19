/*
 * Gates JS bridge calls with a per-page allow list. onPrepare registers the actions this plugin
 * sees and seeds the list with the handler's defaults. interceptEvent rejects any action not in
 * the list, and handleEvent serves "app.config" by asking AppConfigHandler to verify a signed
 * request. On success, AppConfigCallback adds the requested API names to allowedActions, and
 * onRelease puts the list back to its seeded state so grants end at release.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.text.TextUtils;

import com.alibaba.aliwork.h5container.AppConfigHandler;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.core.H5PageImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 检验appconfig
 */
public final class AppConfigPlugin extends H5SimplePlugin {

    /**
     * Always added to this plugin's filter in onPrepare, so these actions pass through the
     * allow-list check whatever extraFilter supplies.
     */
    public static final ArrayList<String> extraActions = new ArrayList<String>() {
        {
            add("shareMessageToChatContactor");
            add("shareMessageToMicroBlog");
            add("fetchContacts");
            add("selectContact");
            add("getReportData");
        }
    };
    /**
     * Mutable allow list shared with AppConfigCallback. "openInBrowser" and "app.config" are
     * always present so a page can call app.config to request more; onRelease restores exactly
     * these two plus the handler defaults.
     */
    HashSet<String> allowedActions = new HashSet<String>() {
        {
            add("openInBrowser");
            add("app.config");
        }
    };
    /**
     * The stock container actions.
     */
    static final ArrayList<String> stockActions = new ArrayList<String>() {
        {
            add("addEventCal");
            add("removeEventCal");
            add("vibrate");
            add("watchShake");
            add("isInstalledApp");
            add("setClipboard");
            add("getClipboard");
            add("setSharedData");
            add("getSharedData");
            add("removeSharedData");
            add("setSessionData");
            add("getSessionData");
            add("exitSession");
            add("popWindow");
            add("closeWebview");
            add("popTo");
            add("pushWindow");
            add("getNetworkType");
            add("sendSMS");
            add("checkJSAPI");
            add("showAlert");
            add("toast");
            add("actionSheet");
            add("rsa");
            add("confirm");
            add("startPackage");
            add("setTitle");
            add("readTitle");
            add("showTitlebar");
            add("hideTitlebar");
            add("showFavorites");
            add("hideFavorites");
            add("showReportBtn");
            add("hideReportBtn");
            add("showBackButton");
            add("hideBackButton");
            add("prefetchLocation");
            add("showToolbar");
            add("setToolbarMenu");
            add("hideToolbar");
            add("showLoading");
            add("hideLoading");
            add("showProgressBar");
            add("pullRefresh");
            add("canPullDown");
            add("showDomain");
            add("datePicker");
            add("titleClick");
            add("subtitleClick");
            add("optionMenu");
            add("showTips");
            add("clearAllCookies");
            add("getMtopToken");
            add("stopIndoorLocation");
            add("getLocation");
            add("startIndoorLocation");
            add("showTitleLoading");
            add("hideTitleLoading");
            add("setShareChannels");
            add("setRightMenu");
        }
    };
    /**
     * Supplies the signature check and the default allowed actions. It is dereferenced
     * unconditionally in onPrepare and onRelease, so it must be non-null.
     */
    private final AppConfigHandler configHandler;
    /**
     * Optional; when non-null, its actions are also routed through this plugin's filter and so
     * through the permission check.
     */
    private final H5EventFilter extraFilter;

    public AppConfigPlugin(AppConfigHandler configHandler, H5EventFilter filter) {
        this.configHandler = configHandler;
        this.extraFilter = filter;
    }

    @Override
    public final boolean handleEvent(final H5Event event, final H5BridgeContext context) {
        boolean ret = true;
        if ("app.config".equals(event.getAction())) {
            // Only page targets are served. For any other target the event is still reported
            // handled (true) but no reply is sent.
            final H5CoreNode target = event.getTarget();
            if (target instanceof H5PageImpl) {
                final JSONObject param = event.getParam();
                final String appId = H5Utils.getString(param, "appId");
                final String timeStamp = H5Utils.getString(param, "timeStamp");
                final String nonceStr = H5Utils.getString(param, "nonceStr");
                final String signature = H5Utils.getString(param, "signature");
                // jsApiList is optional. When it is absent, the granted list stays empty and the
                // handler receives "" instead of the array's JSON text.
                final JSONArray jsApiList = H5Utils.getJSONArray(param, "jsApiList", null);
                final ArrayList<String> allowedList = new ArrayList<String>();
                if (jsApiList != null) {
                    // Copies the array elements as Strings for the callback. For example,
                    // ["fetchContacts","toast"] becomes a two-element list that is granted only if
                    // the privilege check succeeds.
                    allowedList.addAll(Arrays.asList(jsApiList.toArray(new String[jsApiList.size()])));
                }

                // The page's reply is sent by AppConfigCallback when the handler invokes it, not
                // here. The page URL is passed along with the signature fields.
                configHandler.checkPrivilege(((H5PageImpl) target).getUrl(), appId, timeStamp, signature, nonceStr,
                        jsApiList != null ? jsApiList.toString() : "", new AppConfigCallback(this, allowedList, context));
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public final boolean interceptEvent(final H5Event event, final H5BridgeContext context) {
        boolean intercept = false;
        final String id = event.getId();
        // Events whose id starts with "native" bypass the check, as do events whose extra is the
        // string "no_permission_check". A null or empty id counts as non-native and is checked.
        if (TextUtils.isEmpty(id) || !id.startsWith("native")) {
            final Object extra = event.getExtra();
            if (!(extra instanceof String && "no_permission_check".equals(extra))) {
                // A rejected call is answered at once with errorCode 4 and "no permission".
                // Returning true stops the event from reaching whatever would otherwise run it.
                if (!allowedActions.contains(event.getAction())) {
                    final JSONObject result = new JSONObject();
                    result.put("errorMessage", "no permission");
                    result.put("errorCode", 4);
                    context.sendBridgeResult(result);
                    intercept = true;
                }
            }
        }
        return intercept;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("app.config");
        if (extraFilter != null) {
            // Each action of extraFilter is copied into this plugin's filter, so every extra
            // action also meets interceptEvent's allow-list check.
            final Iterator<String> itr2 = extraFilter.actionIterator();
            while (itr2.hasNext()) {
                final String action = itr2.next();
                filter.addAction(action);
            }
        }
        for (final String action : AppConfigPlugin.extraActions) {
            filter.addAction(action);
        }
        // getDefaultAllowAction may return null, in which case only the two built-in entries are
        // allowed.
        if (configHandler.getDefaultAllowAction() != null) {
            allowedActions.addAll(configHandler.getDefaultAllowAction());
        }
    }

    @Override
    public final void onRelease() {
        // Clearing drops every action granted through app.config. The re-added entries mirror the
        // field initializer so the next page starts from the same state.
        allowedActions.clear();
        allowedActions.add("openInBrowser");
        allowedActions.add("app.config");
        if (configHandler.getDefaultAllowAction() != null) {
            allowedActions.addAll(configHandler.getDefaultAllowAction());
        }
    }
}

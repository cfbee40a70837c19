/*
 * Acts as the process-wide entry point to the Nebula H5 container. Callers get the shared
 * instance, optionally set privilegeHandler and pluginRegister, then call openPage. openPage
 * builds the launch Bundle, wipes WebView cookies and passes the manager itself as the bundle
 * listener. Through that listener the container calls onSessionCreated for each new session, and
 * that callback installs the built-in plugins plus any extras. AppConfigPlugin is registered last,
 * with the shared privilegeHandler and the event filter the other plugins filled. Static helpers
 * close the top session, clear cookies and forward app info and config to NBAppCenter.
 */
package com.alibaba.aliwork.h5container;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.h5container.plugin.WifiPlugin;
import com.alibaba.aliwork.h5container.plugin.PopupMenuPlugin;
import com.alibaba.aliwork.h5container.plugin.PullToRefreshPlugin;
import com.alibaba.aliwork.h5container.plugin.SmsPlugin;
import com.alibaba.aliwork.h5container.plugin.SharePlugin;
import com.alibaba.aliwork.h5container.plugin.SingleSelectPlugin;
import com.alibaba.aliwork.h5container.plugin.ToastPlugin;
import com.alibaba.aliwork.h5container.plugin.MonitorPlugin;
import com.alibaba.aliwork.h5container.plugin.PhotoUploadPlugin;
import com.alibaba.aliwork.h5container.plugin.ContactsPlugin;
import com.alibaba.aliwork.h5container.plugin.DatePickerPlugin;
import com.alibaba.aliwork.h5container.plugin.DevicePlugin;
import com.alibaba.aliwork.h5container.plugin.ImageViewerPlugin;
import com.alibaba.aliwork.h5container.plugin.LoadingPlugin;
import com.alibaba.aliwork.h5container.plugin.LocationPlugin;
import com.alibaba.aliwork.h5container.plugin.AlertPlugin;
import com.alibaba.aliwork.h5container.plugin.ConfirmPlugin;
import com.alibaba.aliwork.h5container.plugin.ActionSheetPlugin;
import com.alibaba.aliwork.h5container.plugin.TradePayPlugin;
import com.alibaba.aliwork.h5container.plugin.AudioRecorderPlugin;
import com.alibaba.aliwork.h5container.plugin.AppConfigPlugin;
import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Context;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Listener;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5PluginManager;
import com.alipay.mobile.h5container.api.H5Session;
import com.alipay.mobile.nebula.appcenter.api.NBAppCenter;
import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.nebulacore.Nebula;
import com.alipay.mobile.nebulacore.core.H5AppManager;
import com.alipay.mobile.nebulacore.util.H5AppUtil;
import com.alipay.mobile.nebulacore.util.H5ParamParser;

import java.util.ArrayList;
import java.util.List;

/**
 * H5容器管理功能类
 */
public class H5ContainerManager implements H5Listener{

	private static final String logTag=Logger.getTag(H5ContainerManager.class);
    /**
     * Read in onSessionCreated and passed to AppConfigPlugin, so set it before opening a page;
     * each session gets the value current when it is created.
     */
    public AppConfigHandler privilegeHandler;
    /**
     * Optional hook; when it is null, sessions get only the built-in plugin list.
     */
    public PluginRegister pluginRegister;


	/**
	 * Returns the instance held by H5ContainerHolder, so every caller shares one manager and its
	 * two public fields.
	 */
	public static H5ContainerManager getInstance(){
		return H5ContainerHolder.instance;
	}

	public static void clearCookies(Context context) {
	    // On API 22 and above, CookieManager removes cookies directly and flush persists the
	    // change. Older releases need the CookieSyncManager start, remove, stop and sync sequence
	    // instead.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
	        CookieManager.getInstance().removeAllCookies(null);
	        CookieManager.getInstance().flush();
	    } else {
		    CookieSyncManager syncManager = CookieSyncManager.createInstance(context);
		    syncManager.startSync();
		    CookieManager cookieManager = CookieManager.getInstance();
		    cookieManager.removeAllCookie();
		    cookieManager.removeSessionCookie();
		    syncManager.stopSync();
		    syncManager.sync();
	    }
	}


    public static void closeApp(String sessionId){
        H5Session session = Nebula.getService().getTopSession();
        // Only the topmost session is closed, and only when its id matches; a stale or null
        // sessionId makes this do nothing.
        if(session != null && session.getId().equals(sessionId)){
            session.exitSession();
        }
    }

    public static void setAppInfo(String bundleId, String clientVersion, String channel) {
        NBAppCenter.getInstance().setAppInfo(bundleId, clientVersion, channel);
    }

	public static void setAppConfig2(String clientId, String key, String value){
        NBAppCenter.getInstance().setAppConfig(clientId, key, value);
    }


	//====================H5容器核心接入=====================

    public void openPage(Context activity, String url, String sessionId, String dt, String appId){
        // The launch options are rebuilt from scratch on every call, so nothing carries over from
        // a previous page; only url, dt, sessionId and appId vary per call.
        Bundle params = new Bundle();
        params.putString("url", url);
        params.putBoolean("showTitleBar",true);
        params.putBoolean("showToolBar",false);
        params.putBoolean("showLoading", false);
        params.putBoolean("pullRefresh",false);
        params.putBoolean("showOptionMenu",false);
        params.putBoolean("canPullDown", true);
        params.putBoolean("showProgress", true);
        //标题由H5决定
        params.putBoolean("readTitle",true);
        params.putString("bizScenario", "dawson_scenario");
        params.putString("dt", dt);
        boolean so = true;
        params.putBoolean("so", so);
        // The same false value turns off enableFallback here and is passed as the debug argument
        // to H5ParamParser.parse below.
        boolean debug = false;
        params.putBoolean("enableFallback",debug);
        params.putString("installPath","/sdcard/");
        params.putInt("appType",1);
        params.putString("sessionId", sessionId);

	    // Runs before every page start and removes all WebView cookies in the process, not only
	    // those of the page being opened, so each page begins with an empty cookie store.
	    H5ContainerManager.clearCookies(activity);
        params.putString("appId", appId);
        // Page setup and parameter parsing run only when appId is not recognised as an H5 app id.
        // In that branch, backBehavior defaults to back only if parsing did not already set it.
        if(!H5AppUtil.isH5AppId(appId)){
            H5AppManager.setupPage(params);
            H5ParamParser.parse(params,debug);
            if (!H5Utils.contains(params, "backBehavior")) {
                params.putString("backBehavior", "back");
            }
        }
        String preAuth = H5Utils.getString(params, "preAuth");
        // requestPreAuth is true when preAuth reads as boolean true, or when its string form
        // equals yes or true ignoring case. For example, YES gives true, while no or a missing key
        // gives false.
        params.putBoolean("requestPreAuth", H5Utils.getBoolean(params, "preAuth", false) || "yes".equalsIgnoreCase(preAuth) || "true".equalsIgnoreCase(preAuth));

        H5Bundle bundle = new H5Bundle();
        // Registering this manager as the bundle listener is what makes onSessionCreated run and
        // install plugins for the new session.
        bundle.addListener(this);
        bundle.setParams(params);
        H5Context h5Context = new H5Context(activity);
        Nebula.getService().startPage(h5Context,bundle);
    }

    @Override
    public void onSessionCreated(H5Session h5Session) {
        // Runs once per new session, and each session receives fresh plugin instances, so plugin
        // objects are never shared between sessions.
        H5PluginManager pm = h5Session.getPluginManager();

        List<H5Plugin> plugins = new ArrayList<H5Plugin>();
        plugins.add(new PopupMenuPlugin());
        plugins.add(new PullToRefreshPlugin());
        plugins.add(new ToastPlugin());
        plugins.add(new AlertPlugin());
        plugins.add(new ConfirmPlugin());
        plugins.add(new DatePickerPlugin());
        plugins.add(new SingleSelectPlugin());
        plugins.add(new ActionSheetPlugin());
        plugins.add(new LoadingPlugin());
        plugins.add(new TradePayPlugin());
        plugins.add(new ImageViewerPlugin());
        plugins.add(new LocationPlugin());
        plugins.add(new SmsPlugin());
        plugins.add(new PhotoUploadPlugin());
        plugins.add(new MonitorPlugin());
        plugins.add(new WifiPlugin());
        plugins.add(new DevicePlugin());
        plugins.add(new AudioRecorderPlugin());
        plugins.add(new SharePlugin());
        plugins.add(new ContactsPlugin());

        // The register receives the mutable list before preparation, so any plugins it adds,
        // removes or replaces flow into the filter and the registration below.
        if(pluginRegister != null){
            pluginRegister.registerPlugin(plugins);
        }

        // Each listed plugin declares its events on this one filter in onPrepare. The filter is
        // passed to AppConfigPlugin only after the loop, so every plugin has prepared before that
        // constructor runs.
        H5EventFilter filter = new H5EventFilter();
        for(H5Plugin plugin : plugins) {
            plugin.onPrepare(filter);
        }
        pm.register(plugins);

        // Registered separately and last, using privilegeHandler as read at this moment. Because
        // it is not in the list, it neither prepares into the filter nor is seen by
        // pluginRegister.
        pm.register(new AppConfigPlugin(privilegeHandler, filter));

    }

    @Override
    public void onSessionDestroyed(H5Session h5Session) {

    }

    @Override
    public void onPageCreated(H5Page h5Page) {

    }

    @Override
    public void onPageDestroyed(H5Page h5Page) {

    }
    //==================H5容器核心接入结束===================
}

/*
 * Gathers the core's entry points as static methods, each forwarding to a shared getInstance
 * singleton, a static helper or a constructor. The class keeps no state of its own, so its methods
 * need no set order beyond what the core itself requires. Repeated getter calls return whatever
 * instance the core holds, not one made here.
 */
package com.uc.webkit.sdk;

import android.content.Context;

import com.uc.media.VideoViewFactory;
import com.uc.media.interfaces.PlayerType;
import com.uc.webkit.CookieManager;
import com.uc.webkit.DelegatingWebView;
import com.uc.webkit.GeolocationPermissions;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webkit.WebStorage;
import com.uc.webkit.WebView;
import com.uc.webkit.sdk.utils.SdkInitializer;
import com.uc.webview.browser.interfaces.BrowserMobileWebKit;
import com.uc.webview.browser.interfaces.IAccessControl;
import com.uc.webview.browser.interfaces.ICoreStat;
import com.uc.webview.browser.interfaces.IStateChangeDispatcher;
import com.uc.webview.browser.interfaces.IUserAgent;
import com.uc.webview.browser.internal.interfaces.IBrowserGlobalSettings;
import com.uc.webview.browser.internal.interfaces.IBrowserWebView;
import com.uc.webview.business.settings.AccessControlImpl;
import com.uc.webview.business.stat.serial.CoreStatManager;
import com.uc.webview.business.useragent.InnerUserAgentManager;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.annotations.Reflection;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;
import com.uc.webview.export.internal.interfaces.IMimeTypeMap;
import com.uc.webview.export.internal.interfaces.IWebStorage;
import com.uc.webview.network.MimeUtil;
import com.uc.webview.uc.StateChangeDispatcher;

import java.util.HashMap;

@Reflection
public class CoreFactoryImpl {
    /**
     * Unlike initUCMobileWebKit, this neither calls WebView.preInitialize nor passes a context.
     */
    public static BrowserMobileWebKit getUCMobileWebKit() {
        return UCMobileWebKit.getInstance();
    }

    /**
     * Calls WebView.preInitialize before obtain on every call, keeping that order, and passes
     * context and both flags to obtain unchanged.
     */
    public static BrowserMobileWebKit initUCMobileWebKit(Context context, boolean alwaysLoadFromVlib, boolean reserved) {
        WebView.preInitialize();
        return UCMobileWebKit.obtain(context, alwaysLoadFromVlib, reserved);
    }

    public static IUserAgent getUserAgent() {
        return InnerUserAgentManager.getInstance();
    }

    public static IStateChangeDispatcher getStateChangeDispatcher() {
        return StateChangeDispatcher.getInstance();
    }
    
    public static IAccessControl getAccessControl() {
        return AccessControlImpl.getInstance();
    }
    
    public static ICoreStat getCoreStat() {
        return CoreStatManager.getInstance();
    }
    
    public static IWebStorage getWebStorage() {
        return WebStorage.getInstance();
    }
    
    public static IBrowserGlobalSettings getGlobalSettings() {
        return GlobalSettings.getInstance();
    }
    
    /**
     * Unlike the getters, this returns a new DelegatingWebView on every call, bound to the given
     * context.
     */
    public static IBrowserWebView createWebView(Context context) {
        return new DelegatingWebView(context);
    }
    
    public static void handlePerformanceTests(String url) {
        DelegatingWebView.handlePerformanceTests(url);
    }

    public static CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }
    
    public static IGeolocationPermissions getGeolocationPermissions() {
        return GeolocationPermissions.getInstance();
    }

    public static void initSDK(Context context) {
        SdkInitializer.init(context);
    }

    /**
     * Both video methods delegate to VideoViewFactory; nothing is cached here, so each call asks
     * the factory again.
     */
    public static String getVideoViewFactoryFlag() {
        return VideoViewFactory.getTag();
    }
    
    public static PlayerType getRecommandPlayerType(Context context) {
        return VideoViewFactory.detectPlayerType(context);
    }
    
    public static IMimeTypeMap getMimeTypeMap() {
        return MimeUtil.getInstance();
    }

    /**
     * Returns a fixed value boxed to Integer that depends on no state.
     */
    public static Integer getCoreType(){
        return 1;
    }
    
    /**
     * Forwards the folder path and returns setLibraryPath's result as is.
     */
    public static boolean initUCMobileWebkitCoreSo(Context context, String coreSoFolder) {
        return UCMobileWebKit.setLibraryPath(context, coreSoFolder);
    }

    /**
     * jobid passes through unchanged, and the HashMap is whatever getBusinessInfo returns, not a
     * copy made here.
     */
    public static HashMap<String, String> getBusinessInfo(int jobid){
        return UCMobileWebKit.getBusinessInfo(jobid);
    }
    /**
     * A static lookup through WebView, so no WebView instance is needed.
     */
    public static WebResourceResponse getResponseByUrl(String url) {
        return WebView.getResponseByUrl(url);
    }
}

/*
 * Chooses and builds the core behind each SDK object. Every native call goes through callImpl,
 * which resolves a static method on IMPL by reflection. getCoreType asks whether the native core
 * is running. The other methods branch on the type code that getCoreType returned and fall back to
 * the platform wrappers for any other value.
 */
package com.uc.webview.export.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.webview.export.WebView;
import com.uc.webview.export.internal.android.GeolocationPermissionsWrapper;
import com.uc.webview.export.internal.android.WebViewAndroid;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;
import com.uc.webview.export.internal.interfaces.IWebView;

import java.lang.reflect.Method;

/**
 * Hands out the web view core's objects. The native core's factory, com.uc.webkit.sdk.CoreFactoryImpl,
 * is reached by reflection and used once its core has been started; until then the system WebView
 * serves.
 */
public final class CoreFactory {
    public static final int CORE_TYPE_U3 = 1;
    public static final int CORE_TYPE_ANDROID = 2;

    private static final String IMPL = "com.uc.webkit.sdk.CoreFactoryImpl";

    private CoreFactory() {
    }

    /**
     * Any Throwable becomes null: a missing class, a missing method, or an exception thrown
     * inside. Callers therefore read null as "native core not available".
     */
    private static Object callImpl(String name, Class[] types, Object[] args) {
        try {
            // The class is looked up again on every call, and nothing is cached. A null receiver
            // is passed because the method is static.
            Method m = Class.forName(IMPL).getMethod(name, types);
            return m.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /** U3 once the native core has been started, else the system WebView. */
    public static int getCoreType() {
        // Any non-null result counts as started. For example, if the native class is absent,
        // forName throws, callImpl returns null, and the type is CORE_TYPE_ANDROID (2).
        return callImpl("getUCMobileWebKit", new Class[0], new Object[0]) != null ? CORE_TYPE_U3 : CORE_TYPE_ANDROID;
    }

    public static IGeolocationPermissions getGeolocationPermissions(int coreType) {
        if (coreType == CORE_TYPE_U3) {
            // A null from callImpl casts cleanly and is returned as null.
            return (IGeolocationPermissions) callImpl("getGeolocationPermissions", new Class[0], new Object[0]);
        }
        // Every value other than CORE_TYPE_U3 gets the platform wrapper, not only
        // CORE_TYPE_ANDROID.
        return new GeolocationPermissionsWrapper();
    }

    public static IWebView createWebView(int coreType, Context context, AttributeSet attrs, WebView webView) {
        if (coreType == CORE_TYPE_U3) {
            // Only the context reaches the native factory. attrs and webView are not passed on
            // this path.
            return (IWebView) callImpl("createWebView", new Class[]{Context.class}, new Object[]{context});
        }
        return new WebViewAndroid(context, attrs, webView);
    }
}

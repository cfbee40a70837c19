/*
 * Base for the container tests. Each test takes the bundle context, opens pages by routing a URI
 * and building the H5Activity from the intent the router started, and then drives the page's JS
 * bridge by reflection. call gives the callbacks the ids web_1, web_2 and so on in call order,
 * invokes the bridge, drains the main looper and reads the answer back from the last script the
 * WebView evaluated. Tests therefore name later answers by position, and an answer reads back only
 * while no other script has run since. allow sets the jsApiList so a page may use actions.
 */
package com.alibaba.aliwork.h5container;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.loader.BundleLoader;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import backend.BackendTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * On the workspace bundle that MyApplication starts (it installs the H5 container's providers and
 * the routers): opens pages through the router, and calls the page's JS bridge the way the page's
 * script does (window.AlipayJSBridge.call hands each call to the bridge's JavaScript interface).
 */
public abstract class H5TestBase extends BackendTestBase {

    protected BundleContext bundle;
    /**
     * A field of the test instance; JUnit makes a new instance for each test, so the ids start
     * again at web_1 in every test.
     */
    private int callbacks;

    @Before
    public void findBundleContext() {
        bundle = BundleLoader.getBundleContext();
    }

    /** Routes uri as the app does and shows the container activity it starts. */
    protected H5Activity open(String uri) {
        bundle.router(app, uri);
        // The router only starts an intent; without building the activity from it, no page would
        // exist.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(H5Activity.class, intent).setup().get();
    }

    /** Opens the app "visitors" of the replacement server through the "p/app" route. */
    protected H5Activity openApp() {
        return open("smartoa://p/app?appId=visitors&title=Visitors&url=" + server.baseUrl() + "/app/visitors");
    }

    protected static ShadowWebView web(H5Activity activity) {
        WebView view = activity.getPage().getWebView();
        return shadowOf(view);
    }

    /** Calls action with params from the page; answers what the page's callback receives, or null. */
    protected JSONObject call(H5Activity activity, String action, JSONObject params) throws Exception {
        String id = "web_" + (++callbacks);
        Object bridge = web(activity).getJavascriptInterface(H5PageImpl.JS_INTERFACE);
        // The bridge's class is known only at run time, so its call method taking three Strings is
        // found by reflection; setAccessible lets the call go through even if that class is not
        // public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        // Null params are sent as "{}", an empty JSON object.
        call.invoke(bridge, action, params == null ? "{}" : params.toJSONString(), id);
        shadowOf(Looper.getMainLooper()).idle();
        // An action that answers later yields null here, and the test then polls result with the
        // same id.
        return result(activity, id);
    }

    /** The answer sent to the callback id, if the last script run on the page was that answer. */
    protected static JSONObject result(H5Activity activity, String id) {
        String js = web(activity).getLastEvaluatedJavascript();
        String head = "AlipayJSBridge._invokeCallback(" + JSON.toJSONString(id) + ",";
        // The id is quoted inside the head: id web_2 gives AlipayJSBridge._invokeCallback("web_2",
        // and everything after that is the answer.
        int at = js == null ? -1 : js.indexOf(head);
        if (at < 0) {
            return null;
        }
        // Leaves off the last character, the closing parenthesis of the call, so the rest parses
        // as the answer object.
        return JSON.parseObject(js.substring(at + head.length(), js.length() - 1));
    }

    /** Lets the page use actions: app.config, which a trusted host (debug mode) passes. */
    protected JSONObject allow(H5Activity activity, String... actions) throws Exception {
        // Uses the same app id that openApp routes, with no signature, so success depends on the
        // trusted-host path.
        JSONObject params = new JSONObject();
        params.put("appId", "visitors");
        JSONArray list = new JSONArray();
        for (String action : actions) {
            list.add(action);
        }
        params.put("jsApiList", list);
        return call(activity, "app.config", params);
    }

    /**
     * Reads alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException, and a
     * key that is not a String throws ClassCastException.
     */
    protected static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }
}

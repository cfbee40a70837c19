/*
 * Tests how the H5 container opens pages and gates JS actions. An app route loads the app URL with
 * its title, a user-agent mark and emptied cookies. A plain web URL also opens in the container,
 * and closeApp finishes it. JS actions are refused until the page passes app.config with a
 * signature the server accepts, and each asynchronous answer is read by the callback id of its
 * call.
 */
package com.alibaba.aliwork.h5container;

import android.webkit.CookieManager;
import android.widget.TextView;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.ui.H5Activity;

import org.junit.Test;

import backend.H5Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5ContainerManagerTest extends H5TestBase {

    @Test
    public void appRouteOpensThePageWithTitleBarAndUserAgentAndClearsCookies() {
        // A cookie set before opening must be gone once the app route has opened.
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "sid=old");
        H5Activity activity = openApp();

        assertEquals(server.baseUrl() + "/app/visitors", web(activity).getLastLoadedUrl());
        TextView title = (TextView) activity.findViewById(ViewIds.titlebar_title);
        assertEquals("Visitors", title.getText().toString());
        // The mark is matched with a space on each side, so it must stand as a separate token of
        // the user agent.
        assertTrue(activity.getPage().getWebView().getSettings().getUserAgentString().contains(" ObravexH5/1.0.1 "));
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
    }

    @Test
    public void webUrlOpensInTheContainerAndCloseAppEndsIt() {
        H5Activity activity = open("http://127.0.0.1:1/news");
        assertEquals("http://127.0.0.1:1/news", web(activity).getLastLoadedUrl());

        // The page opened for a plain URL is closed under the name webpage.
        H5ContainerManager.closeApp("webpage");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionsNeedAppConfigAndAnUntrustedHostNeedsTheServersSignatureCheck() throws Exception {
        AppContextHolder.init(app, "test", false);
        signIn("13800000001", "password01");
        H5Activity activity = openApp();

        JSONObject denied = call(activity, "toast", json("text", "hi"));
        // Before any app.config, toast is refused with errorCode 4; this is the page's first call,
        // web_1.
        assertEquals(4, denied.getIntValue("errorCode"));

        JSONObject config = json("appId", "visitor-h5", "timeStamp", "1700000000", "nonceStr", "n1",
                "signature", "bad", "jsApiList", new String[] {"toast"});
        call(activity, "app.config", config);
        // The bad signature is rejected: app.config answers success false under web_2.
        await(() -> result(activity, "web_2") != null);
        assertEquals("false", result(activity, "web_2").getString("success"));

        // The accepted signature is the SHA-1 of appId, nonceStr and timeStamp as key=value pairs
        // in alphabetical order joined by &, followed by the app's secret pair. Changing any value
        // or the order changes the hash.
        config.put("signature", H5Paths.sha1("appId=visitor-h5&nonceStr=n1&timeStamp=1700000000&secret=visitor-secret-1"));
        call(activity, "app.config", config);
        await(() -> result(activity, "web_3") != null);
        assertEquals("true", result(activity, "web_3").getString("success"));

        // With toast in the granted jsApiList, the same call now shows the toast.
        call(activity, "toast", json("text", "hi"));
        assertEquals("hi", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAppWithNoInstalledPackageKeepsTheDefaultPackagePath() {
        bundle.router(app, "smartoa://p/app?appId=visitors&nblId=30000001&title=Visitors&url=" + server.baseUrl() + "/app/visitors");
        // With an nblId but no package installed for it, the container is started with installPath
        // /sdcard/.
        assertEquals("/sdcard/", shadowOf(app).getNextStartedActivity().getStringExtra("installPath"));
    }
}

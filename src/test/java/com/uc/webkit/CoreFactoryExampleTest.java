/*
 * Walks through the services a host app reaches through CoreFactoryImpl on the backend test base:
 * the shared settings store, the cookie manager, resource id mapping, the memory monitor and
 * location forwarding. It then shows that initUCMobileWebKit throws UnsatisfiedLinkError without
 * the native libraries, and that the SDK's WebView then wraps a system WebView instead. The
 * uc_cookie_type value is saved at construction and restored after the test because the store
 * outlives it. The page URL is built from the server inherited from BackendTestBase.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.uc.webkit.sdk.CoreFactoryImpl;
import com.uc.webkit.utils.MemoryMonitor;
import com.uc.webview.browser.internal.interfaces.IBrowserGlobalSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.internal.CoreFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendTestBase;

/**
 * The host's part for the web core, as an example: the app (on the backend replacement) gets the
 * core's services through its factory, CoreFactoryImpl, and uses what runs without the core's
 * native libraries. The native core itself does not start here, so the SDK's WebView hands the
 * page to the system WebView.
 */
public class CoreFactoryExampleTest extends BackendTestBase {
    /**
     * JUnit builds a new instance for each test, so this holds the value from before the test
     * method ran; restoreSettings writes it back.
     */
    private final int cookieType = CoreFactoryImpl.getGlobalSettings().getIntValue("uc_cookie_type");

    /** The settings store lives for the process: the next test finds it as it was. */
    @After
    public void restoreSettings() {
        CoreFactoryImpl.getGlobalSettings().setIntValue("uc_cookie_type", cookieType);
    }

    @Test
    public void hostUsesTheCoreWithoutItsNativeLibraries() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built from the server's base URL, so the cookie below is scoped to the same address the
        // WebView loads at the end.
        String page = server.baseUrl() + "/index.html";

        // The settings store; uc_cookie_type 1 sends cookies to the platform's CookieManager.
        IBrowserGlobalSettings settings = CoreFactoryImpl.getGlobalSettings();
        settings.setIntValue("uc_cookie_type", 1);
        assertEquals(1, settings.getIntValue("uc_cookie_type"));
        CookieManager cookies = CoreFactoryImpl.getCookieManager();
        cookies.setCookie(page, "sid=42");
        // Reading through the platform CookieManager shows that a cookie set through the core is
        // visible in the platform store; the core's own getCookie must then return the same value.
        assertEquals("sid=42", android.webkit.CookieManager.getInstance().getCookie(page));
        assertEquals("sid=42", cookies.getCookie(page));

        // Resources: an internal name maps to the platform's id.
        WebResources resources = new WebResources(activity.getResources());
        // The name gives the nested class after the $ and the field after the last dot; the
        // expected result is the platform's public android.R.string.ok id.
        assertEquals(android.R.string.ok, resources.getResourceId("com.android.internal.R$string.ok"));

        // The memory monitor (given the context the core's start would give it) reads this machine's /proc.
        MemoryMonitor.setContext(app);
        assertNotNull(MemoryMonitor.getInstance());
        // Both readings only need to be positive, since real totals differ from machine to
        // machine.
        assertTrue(MemoryMonitor.getTotalMemKb() > 0);
        assertTrue(MemoryMonitor.getRssKb() > 0);

        // Device services: a location fix reaches the page's listener on the core's handler.
        final Location[] fix = new Location[1];
        // The fix is stored in a one-element array so the anonymous listener can write to it; only
        // onLocationChanged matters here.
        LocationForwarder forwarder = new LocationForwarder(new LocationListener() {
            public void onLocationChanged(Location location) {
                fix[0] = location;
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        });
        Location here = new Location("gps");
        here.setLatitude(30.27);
        forwarder.onLocationChanged(here);
        // Delivery is posted, so it runs only when the paused main looper is idled; without this
        // step fix[0] would still be null below.
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0.0 is used because the latitude must pass through unchanged.
        assertEquals(30.27, fix[0].getLatitude(), 0.0);

        // The native core cannot start without its libraries...
        try {
            // Loading the native libraries fails with UnsatisfiedLinkError; reaching fail would
            // mean the core had loaded, which this environment cannot do.
            CoreFactoryImpl.initUCMobileWebKit(activity, false, false);
            fail("the native core started");
        } catch (UnsatisfiedLinkError expected) {
        }

        // ...so the SDK's WebView hands the page to the system WebView (Robolectric's fetches nothing).
        WebView webView = new WebView(activity);
        // With no native core, the view reports the Android core type and holds a platform WebView
        // as its first child.
        assertEquals(CoreFactory.CORE_TYPE_ANDROID, webView.getCurrentViewCoreType());
        webView.loadUrl(page);
        // Robolectric's shadow only records the last URL, so this checks the hand-off without any
        // network fetch.
        assertEquals(page, shadowOf((android.webkit.WebView) webView.getChildAt(0)).getLastLoadedUrl());
    }
}

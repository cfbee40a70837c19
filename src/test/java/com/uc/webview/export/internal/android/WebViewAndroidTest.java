/*
 * Checks that the SDK WebView, when it runs on the platform engine, forwards that engine's
 * callbacks to the clients the app sets on it. Each test builds a real Activity and creates the
 * SDK view. It then takes the view's first child as the platform WebView and pulls out the client
 * Robolectric recorded on it. Calling that bridge client directly plays the part of the engine.
 * The assertions check both the value the bridge returns and that the app's callback received the
 * SDK view rather than the platform one.
 */
package com.uc.webview.export.internal.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;

import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;
import com.uc.webview.export.internal.interfaces.IWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Without the native core, the SDK's WebView runs on the system WebView (CoreFactoryExampleTest
 * loads a page there): its callbacks reach the app's client with the SDK view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewAndroidTest {

    @Test
    public void systemWebViewCallbacksReachTheAppClient() {
        // Robolectric's setup drives the activity through create, start and resume, so the view
        // gets a live context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);

        // A one-element array lets the anonymous client hand the view back to the test, because
        // locals captured by an inner class must be effectively final.
        final WebView[] seen = new WebView[1];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                seen[0] = view;
                // This return value travels back through the bridge, so "tel:10086" makes the
                // bridge return true, which the assertion below depends on.
                return url.startsWith("tel:");
            }
        });

        // The test relies on the SDK view holding the platform WebView as its child at index 0; if
        // that layout changes, this cast fails.
        android.webkit.WebView system = (android.webkit.WebView) webView.getChildAt(0);
        // The shadow returns the client the SDK installed on the platform view, which is the
        // bridge that wraps the app's client.
        android.webkit.WebViewClient bridge = shadowOf(system).getWebViewClient();
        assertTrue(bridge.shouldOverrideUrlLoading(system, "tel:10086"));
        assertSame(webView, seen[0]);
    }

    @Test
    public void defaultClientRefusesAuthentication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No app client is set here, so the bridge's default handling is what must call cancel on
        // the handler.
        WebView webView = new WebView(activity);
        android.webkit.WebView system = (android.webkit.WebView) webView.getChildAt(0);
        final boolean[] cancelled = new boolean[1];
        shadowOf(system).getWebViewClient().onReceivedHttpAuthRequest(system, new HttpAuthHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, "host", "realm");
        assertTrue(cancelled[0]);
    }

    @Test
    public void pageDialogsReachTheHostsChromeClient() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        final StringBuilder seen = new StringBuilder();
        final WebView[] views = new WebView[2];
        ((IWebView) webView.getCoreView()).setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     com.uc.webview.export.JsResult result) {
                views[0] = view;
                seen.append(message);
                // Confirming the SDK result must reach the platform result's receiver, which sets
                // confirmed[0].
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       com.uc.webview.export.JsResult result) {
                views[1] = view;
                seen.append(' ').append(message);
                // The cancel is checked on the platform result through its shadow, so it has to be
                // passed through to that result and not only handled in the wrapper.
                result.cancel();
                return true;
            }
        });

        // The platform engine calls its chrome client when the page runs alert() and confirm().
        android.webkit.WebView system = (android.webkit.WebView) webView.getChildAt(0);
        android.webkit.WebChromeClient bridge = shadowOf(system).getWebChromeClient();
        // Robolectric keeps a cancel on the platform result; a confirm reaches the page's receiver.
        final boolean[] confirmed = new boolean[1];
        JsResult.ResultReceiver page = new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                confirmed[0] = result.getResult();
            }
        };
        JsResult alert = new JsResult(page);
        JsResult confirm = new JsResult(page);
        // Both calls return true because the app client returned true, meaning the dialog counts
        // as handled.
        assertTrue(bridge.onJsAlert(system, "http://page/", "hello", alert));
        assertTrue(bridge.onJsConfirm(system, "http://page/", "sure?", confirm));

        // The space that onJsConfirm appends, together with the order of the calls, gives "hello
        // sure?".
        assertEquals("hello sure?", seen.toString());
        assertSame(webView, views[0]);
        assertSame(webView, views[1]);
        assertTrue(confirmed[0]);
        assertTrue(shadowOf(confirm).wasCancelled());
        assertFalse(shadowOf(alert).wasCancelled());
    }
}

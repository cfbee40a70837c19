package com.uc.webview.export.internal.android;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.HttpAuthHandler;

import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);

        final WebView[] seen = new WebView[1];
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                seen[0] = view;
                return url.startsWith("tel:");
            }
        });

        android.webkit.WebView system = (android.webkit.WebView) webView.getChildAt(0);
        android.webkit.WebViewClient bridge = shadowOf(system).getWebViewClient();
        assertTrue(bridge.shouldOverrideUrlLoading(system, "tel:10086"));
        assertSame(webView, seen[0]);
    }

    @Test
    public void defaultClientRefusesAuthentication() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
}

/*
 * Exercises MenuHandler on a DelegatingWebView. With no client, a URL override starts a browsable
 * VIEW intent; file choosing and script callbacks block a core thread until the UI thread answers;
 * and the app's client receives the SDK WebView set as the override object. onCoreThread plays the
 * core thread: it runs the blocking call on its own thread while idling the Robolectric main
 * looper. It can also drop the chrome client once a given message is queued, which reproduces a
 * client removed between the post and its delivery.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.interfaces.IWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * The core's page callbacks as the core view's MenuHandler hands them to the app's clients on the
 * UI thread, the core thread waiting for the answer. The script dialogs need the native core
 * (UCMobileWebKit) and are not run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuHandlerTest {
    private static final String PAGE = "http://127.0.0.1:1/page";

    private Activity activity;
    private WebView view;
    private MenuHandler handler;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DelegatingWebView(activity);
        handler = view.getMenuHandler();
    }

    @Test
    public void linkNoClientTakesOpensInAnotherApp() {
        // A true return means the load is overridden: with no WebViewClient, the handler starts an
        // activity for the URL instead.
        assertTrue(handler.handleOverrideUrlLoading(PAGE, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(PAGE, intent.getDataString());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        // The extra carries the host's package name, which here is the activity's.
        assertEquals(activity.getPackageName(), intent.getStringExtra("com.android.browser.application_id"));

        // An empty URL is never overridden, and nothing is started for it.
        assertFalse(handler.handleOverrideUrlLoading("", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void coreThreadGetsTheFileTheAppPicked() throws Exception {
        // Without a chrome client the core gets no file and does not wait.
        assertNull(handler.requestFileChooser());

        final Uri picked = Uri.parse("file:///sdcard/a.png");
        view.setWebChromeClient(new com.uc.webview.export.WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                uploadFile.onReceiveValue(picked);
            }
        });
        // The call waits for the UI thread's answer, so it runs on another thread while this
        // thread runs the main queue; 0 means the client is never cleared.
        assertEquals(picked, onCoreThread(new Callable<Object>() {
            public Object call() {
                return handler.requestFileChooser();
            }
        }, 0));
    }

    @Test
    public void coreThreadIsReleasedWhenTheAppDropsItsClientBeforeAnswering() throws Exception {
        // The core posts its call, then the app clears its chrome client before the UI thread
        // runs it: the core gets the answer it gets with no client.
        view.setWebChromeClient(new com.uc.webview.export.WebChromeClient());
        // The chrome client is dropped once message 129 is queued; the call must still end within
        // the deadline, or onCoreThread's assertion fails.
        onCoreThread(new Callable<Object>() {
            public Object call() {
                handler.addConsoleMessageSync("hello", 1, PAGE, 0);
                return null;
            }
        }, 129);
        // The previous call left the chrome client null, so a new one is set before the second
        // case.
        view.setWebChromeClient(new com.uc.webview.export.WebChromeClient());
        // With the client dropped once message 115 is queued, beforeUnloadJs returns TRUE, the
        // same answer given when no chrome client is set.
        assertEquals(Boolean.TRUE, onCoreThread(new Callable<Object>() {
            public Object call() {
                return handler.beforeUnloadJs(PAGE, "leave?");
            }
        }, 115));
    }

    @Test
    public void appClientGetsTheSdkViewOverTheCore() {
        // The SDK's WebView makes itself its core's override object; the core hands it to the app.
        com.uc.webview.export.WebView sdkView = new com.uc.webview.export.WebView(activity);
        // The SDK view's core view already holds it as its override object; the DelegatingWebView
        // is then pointed at the same SDK view.
        assertSame(sdkView, ((IWebView) sdkView.getCoreView()).getOverrideObject());
        DelegatingWebView core = (DelegatingWebView) view;
        core.setOverrideObject(sdkView);
        final Object[] seen = new Object[1];
        core.setWebViewClient(new com.uc.webview.export.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.uc.webview.export.WebView view, String url) {
                seen[0] = view;
                return true;
            }
        });
        // shouldOverrideUrlLoading receives the override object rather than the core view; its
        // true return makes the handler report the load as overridden.
        assertTrue(core.getMenuHandler().handleOverrideUrlLoading(PAGE, 0));
        assertSame(sdkView, seen[0]);
    }

    /**
     * Runs a blocking call as the core thread would, running the UI thread's queue meanwhile. With
     * a message code, the chrome client is cleared once that message is queued.
     */
    private Object onCoreThread(final Callable<Object> call, int clearClientAt) throws Exception {
        // The one-element array hands back the thread's result; an exception from the call is
        // returned as the result rather than thrown.
        final Object[] result = new Object[1];
        Thread core = new Thread(new Runnable() {
            public void run() {
                try {
                    result[0] = call.call();
                } catch (Exception e) {
                    result[0] = e;
                }
            }
        });
        core.start();
        // A single ten-second deadline bounds both the wait for the message and the join loop, so
        // a hung call fails the assertion instead of hanging the run.
        long deadline = System.currentTimeMillis() + 10000L;
        if (clearClientAt != 0) {
            // Polls until the core thread's post is in the queue; clearing earlier would test the
            // no-client path from the start rather than a client dropped after posting.
            while (!handler.hasMessages(clearClientAt) && System.currentTimeMillis() < deadline) {
                Thread.sleep(1L);
            }
            // Cleared on this thread while the message is still queued, because the main looper is
            // not idled until the loop below.
            handler.setChromeClient(null);
        }
        while (core.isAlive() && System.currentTimeMillis() < deadline) {
            // Each idle runs whatever the core thread has posted; the short join then gives the
            // thread time to take the answer and finish.
            shadowOf(Looper.getMainLooper()).idle();
            core.join(10L);
        }
        assertFalse("the core thread is still waiting", core.isAlive());
        return result[0];
    }
}

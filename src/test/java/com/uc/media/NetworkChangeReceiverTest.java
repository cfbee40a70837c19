/*
 * Checks that a video page warns only when the network changes from Wi-Fi to mobile data. The core
 * of a WebViewEx is taken by reflection and handed to JniVideoViewBridge with the embedded SDK
 * flag on, and that attachment registers NetworkChangeReceiver. switchTo then replaces
 * Robolectric's active network and broadcasts CONNECTIVITY_ACTION. tearDown turns the flag off,
 * unregisters the receiver and clears its singleton, so the next test gets a fresh instance.
 */
package com.uc.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.uc.mediaplayer.JniVideoViewBridge;
import com.uc.webkit.GlobalSettings;
import com.uc.webkit.WebViewCore;
import com.uc.webkit.WebViewEx;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The warning a video page gives when the network switches from Wi-Fi to mobile data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GlobalSettings.getInstance().setEnableEmbeddedSdk(false);
        NetworkChangeReceiver.getInstance().unregister(context);
        // Without this reset, getInstance would return the same receiver to later tests, along
        // with whatever it has already seen.
        NetworkChangeReceiver.instance = null;
    }

    private void switchTo(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is replaced before the broadcast, so the receiver reads the new type
        // when it handles the action. Draining the looper runs that delivery on the main thread.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void warnsOnlyWhenWifiGivesWayToMobileData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx webView = new WebViewEx(activity);
        // The view made its core; the native engine hands that core to the media classes.
        Field coreField = com.uc.webkit.WebView.class.getDeclaredField("webViewCore");
        coreField.setAccessible(true);
        WebViewCore core = (WebViewCore) coreField.get(webView);
        // The native core places a page's inline video; in the embedded SDK its container's
        // lifecycle listener registers the receiver.
        GlobalSettings.getInstance().setEnableEmbeddedSdk(true);
        // The flag must be on before getInstance and attachView; the receiver is registered as
        // part of attaching.
        JniVideoViewBridge video = JniVideoViewBridge.getInstance(core, 0);
        video.attachView(webView, 0, 0, 160, 90);
        shadowOf(Looper.getMainLooper()).idle();

        switchTo(ConnectivityManager.TYPE_MOBILE);
        // Starting on mobile data with no Wi-Fi before it produces no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        switchTo(ConnectivityManager.TYPE_WIFI);
        switchTo(ConnectivityManager.TYPE_MOBILE);
        // After Wi-Fi then mobile data, the latest toast must be exactly this warning text.
        assertEquals("\u79fb\u52a8\u7f51\u7edc\u4e0b\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf", ShadowToast.getTextOfLatestToast());
        // The view is destroyed and the looper drained, so its posted teardown finishes before
        // tearDown unregisters the receiver.
        video.destroyView(webView);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

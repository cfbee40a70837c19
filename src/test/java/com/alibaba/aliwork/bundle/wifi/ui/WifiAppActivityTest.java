/*
 * Sets up Robolectric's Wi-Fi as connected to the "alicenter" network and signs in, then runs the
 * one-key Wi-Fi screen and the speed test screen. The Wi-Fi screen authorizes the office network
 * with the server, which records an authorization for the signed-in account. The speed screen
 * downloads from its configured address and changes its button text and tag when done.
 */
package com.alibaba.aliwork.bundle.wifi.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.wifi.Ids;
import com.alibaba.aliwork.bundle.wifi.Strings;
import com.alibaba.aliwork.bundle.wifi.WifiIdResources;
import com.alibaba.aliwork.bundle.wifi.WifiStringResources;
import com.alibaba.footstone.loader.BundleLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One-key Wi-Fi and the speed test on Robolectric's Wi-Fi, against the replacement. */
public class WifiAppActivityTest extends BackendTestBase {

    @Before
    public void officeWifi() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The enabled adapter, the SSID and a connected Wi-Fi active network together make up the
        // network state the screens read.
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("alicenter");
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Signing in provides the account and the SSO ticket that the authorization uses.
        signIn("13800000001", "password01");
    }

    @Test
    public void officeNetworkIsAuthorizedWithTheSsoTicket() throws Exception {
        final WifiAppActivity activity = Robolectric.buildActivity(WifiAppActivity.class).setup().get();
        final TextView link = (TextView) activity.findViewById(Ids.tv_link_wifi);
        final String done = activity.getString(Strings.rpc_net_success);
        // the screen's steps are paced by delayed messages: let the main looper's clock run
        for (int i = 0; i < 200 && !done.equals(link.getText().toString()); i++) {
            // Each round moves the looper clock 100 ms for delayed steps and sleeps 10 ms of real
            // time for the server's answers. 200 rounds cap the wait at 20 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(done, link.getText().toString());
        // Exactly one authorization is stored, and it is recorded for account 1001.
        assertEquals(1, server.store.table("wifiAuthorizations").size());
        assertEquals(1001, server.store.table("wifiAuthorizations").getJSONObject(0).getIntValue("accountId"));
    }

    @Test
    public void speedTestDownloadsFromTheConfiguredAddress() throws Exception {
        final SpeedActivity activity = Robolectric.buildActivity(SpeedActivity.class).setup().get();
        final TextView action = (TextView) activity.findViewById(WifiIdResources.tv_speed_wifi);
        // The click starts the speed test.
        action.performClick();
        final String end = activity.getString(WifiStringResources.speed_end);
        await(() -> end.equals(action.getText().toString()));
        // Besides the text, the tag "endSpeed" marks the finished state.
        assertEquals("endSpeed", action.getTag());
    }
}

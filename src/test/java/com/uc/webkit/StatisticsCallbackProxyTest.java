/*
 * Passes statistics bundles to StatisticsCallbackProxy, which picks a controller by the bundle's
 * arg1 name and forwards the record to the IStatisticListener set on a ListenerHandler. A
 * backforward bundle reaches the listener's String overload under a derived key once the main
 * looper runs. An unknown name throws IllegalStateException and delivers nothing.
 */
package com.uc.webkit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.uc.webview.browser.interfaces.IStatisticListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The core's statistics bundles reach the host's listener through their controller, by name. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsCallbackProxyTest {

    @Test
    public void backForwardRecordsReachTheStatisticListenerAndUnknownNamesAreRefused() {
        // Each overload records which form arrived, so the expected entry shows that the String
        // overload was chosen.
        final List<String> received = new ArrayList<>();
        ListenerHandler handler = new ListenerHandler();
        handler.setStatisticListener(new IStatisticListener() {
            @Override
            public void notifyStatics(String key, Bundle data) {
                received.add(key + "=bundle");
            }

            @Override
            public void notifyStatics(String key, String data) {
                received.add(key + "=" + data);
            }

            @Override
            public void notifyStatics(String key, Object[] data) {
                received.add(key + "=" + data.length);
            }
        });
        StatisticsCallbackProxy proxy = StatisticsCallbackProxy.getInstance(handler);

        Bundle backForward = new Bundle();
        backForward.putString("arg1", "backforward");
        backForward.putString("arg2", "b:3;f:1");
        proxy.onResult(backForward);
        shadowOf(Looper.getMainLooper()).idle();
        // arg2 passes through unchanged as the value, and the key is the one used for the
        // backforward controller.
        assertEquals("backforward_info_statistics=b:3;f:1", received.get(0));

        Bundle unknown = new Bundle();
        unknown.putString("arg1", "nosuch");
        try {
            proxy.onResult(unknown);
            throw new AssertionError("an unknown controller name must be refused");
        } catch (IllegalStateException expected) {
            // The size stays 1, so the refused bundle reached the listener in no form.
            assertEquals(1, received.size());
        }
    }
}

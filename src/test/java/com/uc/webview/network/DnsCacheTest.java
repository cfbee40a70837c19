/*
 * Drives the static DnsCache through one sequence in a single test, so each step sees the state
 * the step before it left. putAddress stores a resolver answer. setHostAddress lays an override on
 * top of that answer, and the override can be removed without losing the answer.
 */
package com.uc.webview.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;

/**
 * The core's DNS cache: a resolver's answer is served to the loader, a page's override wins over
 * it, and the core's clear event drops both; loopback answers are never kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsCacheTest {

    @Test
    public void answersAreServedOverridesWinAndClearDropsBoth() throws Exception {
        DnsCache.putAddress("cdn.example", InetAddress.getByAddress("cdn.example", new byte[]{10, 0, 0, 7}), true);
        assertEquals("10.0.0.7", DnsCache.getHostAddress("cdn.example"));

        DnsCache.setHostAddress("cdn.example", "10.0.0.9");
        assertEquals("10.0.0.9", DnsCache.getHostAddress("cdn.example"));
        DnsCache.removeHostAddress("cdn.example");
        // Removing the override falls back to the stored resolver answer instead of emptying the
        // entry.
        assertEquals("10.0.0.7", DnsCache.getHostAddress("cdn.example"));

        DnsCache.putAddress("lo.example", InetAddress.getByAddress("lo.example", new byte[]{127, 0, 0, 2}), false);
        // The loopback address is refused on store even with the last argument false, so lookup
        // finds nothing.
        assertNull(DnsCache.lookup("lo.example"));

        DnsCache.setHostAddress("cdn.example", "10.0.0.9");
        DnsCache.clearHostAddresses();
        // Both clears are called and only their combined effect is checked, so the test does not
        // show which clear drops which layer.
        DnsCache.clear();
        assertNull(DnsCache.lookup("cdn.example"));
    }
}

/*
 * Checks how ParsedUrl2 splits an address into scheme, auth info, host, port and path, and the
 * normal form UrlUtils builds on it. A bare host gets scheme http, port 80 and path "/". The
 * scheme is lower-cased, and the path keeps the query but drops the fragment.
 */
package com.uc.webview.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the network layer splits and normalises web addresses. */
@RunWith(RobolectricTestRunner.class)
public class ParsedUrl2Test {

    @Test
    public void missingPartsTakeTheSchemesDefaults() {
        ParsedUrl2 plain = new ParsedUrl2("Example.COM");
        assertEquals("http", plain.scheme);
        assertEquals(80, plain.port);
        assertEquals("/", plain.path);
        ParsedUrl2 secure = new ParsedUrl2("HTTPS://user:pw@host.test/a/b?c=d#frag");
        assertEquals("https", secure.scheme);
        assertEquals("user:pw", secure.authInfo);
        assertEquals("host.test", secure.host);
        assertEquals(443, secure.port);
        assertEquals("/a/b?c=d", secure.path);
    }

    @Test(expected = ParseException.class)
    public void aPortOutOfRangeIsRejected() {
        // 70000 is above the highest TCP port, 65535, so the constructor throws ParseException.
        new ParsedUrl2("http://host.test:70000/");
    }

    @Test
    public void theNormalFormDropsDefaultPortsAndAnchors() {
        // The host is lower-cased, the default port 80 is dropped and the "#top" anchor is
        // removed.
        assertEquals("http://host.test/x", UrlUtils.normalizeUrl("HTTP://Host.Test:80/x#top"));
        // A missing path becomes "/", while the non-default port is kept.
        assertEquals("https://host.test:8443/", UrlUtils.normalizeUrl("https://host.test:8443"));
        assertEquals("host.test", UrlUtils.parseHost("http://host.test:81/").getHostName());
        // For an out-of-range port, parseHost returns null instead of throwing.
        assertNull(UrlUtils.parseHost("http://host.test:99999/"));
    }
}

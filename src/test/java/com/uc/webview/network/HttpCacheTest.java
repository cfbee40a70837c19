/*
 * Starts the cache on its own thread and polls until it reports enabled. It then writes entries
 * the way the native loader would and reads them back through the SDK's URL lookup and the
 * loader's freshness check. The free-space stats are registered before startCacheThread, so they
 * are in place when the thread sets up its stores. Entries are written by key and found by URL:
 * createCacheFile takes the key and the URL, saveCacheFile commits by key, and the lookups pass
 * only the URL.
 */
package com.uc.webview.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.uc.webkit.sdk.CoreFactoryImpl;
import com.uc.webview.export.WebResourceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.util.HashMap;

/**
 * The core's HTTP cache as the core starts it: its thread sets up the stores, the native loader
 * stores a response (createCacheFile, saveCacheFile) and the SDK looks it up by URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCacheTest {

    @Test
    public void storedResponseIsFoundByUrl() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device's free space (the host's fake disk): 400 MB in the data and cache folders.
        ShadowStatFs.registerStats(app.getApplicationInfo().dataDir, 200000, 100000, 100000);
        // This second path is the parent of the cache folder, so both it and the data folder
        // report the same fake space.
        ShadowStatFs.registerStats(app.getCacheDir().getParentFile().getAbsolutePath(), 200000, 100000, 100000);
        CacheManager.startCacheThread(app);
        // Polls for up to ten seconds in 20 ms steps; the assertion after the loop reports a
        // timeout instead of hanging.
        long deadline = System.currentTimeMillis() + 10000L;
        while (!CacheManager.isEnabled() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
        }
        assertTrue("the cache is enabled once its stores are set up", CacheManager.isEnabled());

        String url = "http://127.0.0.1:8080/page.html";
        // The URL is looked up before anything is stored, so a later hit can only come from the
        // entry this test writes.
        assertNull(CoreFactoryImpl.getResponseByUrl(url));
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "text/html; charset=utf-8");
        headers.put("Cache-Control", "max-age=600");
        // 200 is the status code and the headers carry the type and lifetime; the last argument is
        // 0 for both entries here.
        assertTrue(CacheManager.createCacheFile("page-key", url, 200, headers, "text/html", 0));
        CacheManager.saveCacheFile("page-key");

        WebResourceResponse response = CoreFactoryImpl.getResponseByUrl(url);
        assertNotNull(response);
        assertEquals("text/html", response.getMimeType());
        // The Content-Type charset parameter is the only place utf-8 appears, so the encoding is
        // taken from that header.
        assertEquals("utf-8", response.getEncoding());
        assertNotNull(response.getData());

        // The loader's freshness check: a stale answer is only served when the
        // load allows expired entries (back/forward, offline).
        assertTrue(CacheManager.checkCacheFile(url, true, false, false));
        // The first entry's max-age=600 keeps it fresh, so it passes with the same flags that
        // refuse the stale one below.
        String stale = "http://127.0.0.1:8080/stale.html";
        HashMap<String, String> staleHeaders = new HashMap<String, String>();
        staleHeaders.put("Content-Type", "text/html");
        // Kept though stale, because its validator lets the loader revalidate it.
        staleHeaders.put("Expires", "Thu, 01 Jan 2015 00:00:00 GMT");
        staleHeaders.put("ETag", "\"v1\"");
        // createCacheFile still accepts this already-expired response and returns true.
        assertTrue(CacheManager.createCacheFile("stale-key", stale, 200, staleHeaders, "text/html", 0));
        CacheManager.saveCacheFile("stale-key");
        assertFalse(CacheManager.checkCacheFile(stale, true, false, false));
        // Only the third argument changes between these two calls, and that alone turns the
        // refusal into a hit.
        assertTrue(CacheManager.checkCacheFile(stale, true, true, false));
    }
}

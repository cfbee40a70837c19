/*
 * Tests the hot-patch flow of HotPatchManagerImpl against the local BackendServer. The request
 * parameters of the InitializationHandler registered in AppContext are posted to /hotpatch/query,
 * and the reply is fed to onSuccess, which downloads and installs patches in the background. The
 * query listener opens a latch when the query is done. A correct patch ends up in the installed
 * list and in the "onesdk_hotpatch" preferences. A patch whose digest does not match is downloaded
 * twice and never installed. INSTANCE is a process-wide singleton, so setUp re-inits it with a
 * fresh AppContext and re-registers the listener for each test.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.hotpatch.HotPatchInitializationHandler;
import com.alibaba.sdk.android.hotpatch.HotPatchManager;
import com.alibaba.sdk.android.initialization.InitializationHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotPatchManagerImplTest {
    private BackendServer server;
    private AppContext appContext;
    /**
     * A new latch is made per test instance, because the listener registered in setUp opens this
     * one.
     */
    private final CountDownLatch finished = new CountDownLatch(1);

    @Before
    public void setUp() {
        server = BackendServer.start();
        appContext = new AppContext(RuntimeEnvironment.getApplication());
        // init must run before the handler is looked up in query, because query takes the handler
        // from this appContext.
        HotPatchManagerImpl.INSTANCE.init(appContext);
        HotPatchManagerImpl.INSTANCE.setHotPatchQueryListener(new HotPatchManager.HotPatchQueryListener() {
            @Override
            public void onQueryFinished() {
                finished.countDown();
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The SDK's initialization request, as its core sends it, with the handler's parameters. */
    private void query() throws Exception {
        InitializationHandler<JSONObject> handler = appContext.getService(InitializationHandler.class);
        HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + "/hotpatch/query").openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(handler.getRequestParameters().toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // The loop stops at end of stream, which read reports as -1. A zero return cannot
            // occur with a non-empty buffer.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
        }
        // Handing the reply to onSuccess starts the patch work, whose end is signalled through
        // onQueryFinished.
        handler.onSuccess(new JSONObject(body.toString("UTF-8")));
    }

    /**
     * Reads the version of the installed entry for a group, or returns null when no entry has that
     * group.
     */
    private static String installedVersion(String group) throws Exception {
        JSONArray list = HotPatchManagerImpl.INSTANCE.getInstalledPatchList().getJSONArray("installedPatchList");
        for (int i = 0; i < list.length(); i++) {
            if (group.equals(list.getJSONObject(i).getString("group"))) {
                return list.getJSONObject(i).getString("version");
            }
        }
        return null;
    }

    @Test
    public void queriedPatchIsDownloadedVerifiedAndInstalled() throws Exception {
        query();
        assertTrue(finished.await(10, TimeUnit.SECONDS));

        // Version "2" of login-fix is installed, persisted under hot_patch_list, and no further
        // query is marked as required.
        assertEquals("2", installedVersion("login-fix"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("onesdk_hotpatch", Context.MODE_PRIVATE)
                .getString("hot_patch_list", "").contains("login-fix"));
        assertFalse(HotPatchManagerImpl.INSTANCE.isHotPatchQueryRequired());
    }

    @Test
    public void patchWhoseDigestDiffersIsFetchedAgainAndNotInstalled() throws Exception {
        query();
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        // The test polls up to 200 × 20 ms, four seconds, for the second download. It then waits
        // 200 ms more, so that a third download or a late install would still be seen.
        for (int i = 0; i < 200 && downloads("broken-fix") < 2; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);

        // Exactly two downloads shows one refetch after the digest mismatch, followed by giving up
        // without installing.
        assertEquals(2, downloads("broken-fix"));
        assertEquals(null, installedVersion("broken-fix"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("onesdk_hotpatch", Context.MODE_PRIVATE)
                .getString("hot_patch_list", "").contains("broken-fix"));
    }

    /**
     * The server counts the downloads of each group in a scratch entry named "hotpatchDownloads."
     * plus the group. A group never fetched has no entry and counts as 0.
     */
    private int downloads(String group) {
        AtomicInteger count = (AtomicInteger) server.store.scratch("hotpatchDownloads." + group);
        return count == null ? 0 : count.get();
    }
}

/*
 * Checks that the storage bundle's values persist. Values are written through the running app's
 * StorageService, then read through a second instance that a fresh BundleManager and
 * StorageActivator register, standing for the app's next start. Primary storage is a key-value
 * store that answers the caller's default for a missing key. The object cache keeps each object
 * together with the time it was cached.
 */
package com.alibaba.aliwork.bundle.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.alibaba.footstone.framework.BundleContext;
import com.alibaba.footstone.framework.BundleManager;
import com.alibaba.footstone.loader.BundleLoader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executors;

import backend.BackendTestBase;

/**
 * The storage bundle: settings and cached objects outlive the service instance that wrote them.
 */
public class StorageServiceTest extends BackendTestBase {
    private BundleContext context;

    @Before
    public void setUp() {
        // The context of the app already running in the test; its StorageService writes the
        // values.
        context = BundleLoader.getBundleContext();
    }

    /** The storage of the next start of the app (a new bundle context). */
    private StorageService restarted() {
        // A new manager with its own single-thread executor gives a second context. Starting the
        // activator in it with an empty configuration registers a StorageService there, so what it
        // reads must come from storage.
        BundleContext again = new BundleManager(Executors.newSingleThreadExecutor()).context;
        new StorageActivator().start(again, new JSONObject());
        return again.getGlobalService(StorageService.class);
    }

    @Test
    public void primaryStorageKeepsValuesAndAnswersDefaultsForMissingKeys() {
        PrimaryStorage storage = context.getGlobalService(StorageService.class).getPrimaryStorage();
        // A missing key returns the default passed in.
        assertTrue(storage.getBoolean("first_enter", true));
        storage.putBoolean("first_enter", false);
        storage.putString("login_last_login_account", "13800000001");
        storage.putLong("last_check_update_time", 42L);

        PrimaryStorage later = restarted().getPrimaryStorage();
        assertFalse(later.getBoolean("first_enter", true));
        assertEquals("13800000001", later.getString("login_last_login_account", ""));
        assertEquals(42L, later.getLong("last_check_update_time", 0));
        later.remove("login_last_login_account");
        // After removal the key counts as missing again, and the default comes back.
        assertEquals("", later.getString("login_last_login_account", ""));
    }

    @Test
    public void objectCacheReturnsTheObjectWithItsTimeUntilCleared() {
        ObjCache cache = context.getGlobalService(StorageService.class).getObjCache();
        long before = System.currentTimeMillis();
        cache.cache("APPINFO_7", new ArrayList<String>(Arrays.asList("mail", "wiki")));
        // An unknown key gives null, not an empty entry.
        assertNull(cache.getCache("APPINFO_8"));

        CacheEntity entity = restarted().getObjCache().getCache("APPINFO_7");
        assertEquals(Arrays.asList("mail", "wiki"), entity.getCacheItem());
        // The cache time lies between the moment before caching and now, so it is taken when the
        // object is cached.
        assertTrue(entity.getCacheTime() >= before && entity.getCacheTime() <= System.currentTimeMillis());

        cache.clearCache();
        // After clearCache the key is gone.
        assertNull(cache.getCache("APPINFO_7"));
    }
}

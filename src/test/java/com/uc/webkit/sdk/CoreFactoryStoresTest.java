package com.uc.webkit.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.uc.webkit.ContextProvider;
import com.uc.webview.export.WebStorage;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;
import com.uc.webview.export.internal.interfaces.IWebStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;

/**
 * The origin stores the core's factory hands the SDK: location permissions and storage quotas.
 * Once a core has started on the UI thread (WebViewCore), the stores answer through that thread's
 * queue, so each query runs the main looper before reading its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreFactoryStoresTest {
    private Context app;

    static final class Answer<T> implements ValueCallback<T> {
        T value;

        @Override
        public void onReceiveValue(T value) {
            this.value = value;
        }
    }

    private static void runUiQueue() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplicationContext(app);
    }

    @Test
    public void allowedLocationOriginsAreKeptAndCleared() {
        IGeolocationPermissions permissions = CoreFactoryImpl.getGeolocationPermissions();
        permissions.clearAll();
        permissions.allow("http://127.0.0.1:8080");

        Answer<Boolean> allowed = new Answer<Boolean>();
        permissions.getAllowed("http://127.0.0.1:8080", allowed);
        runUiQueue();
        assertTrue(allowed.value);
        Answer<Set<String>> origins = new Answer<Set<String>>();
        permissions.getOrigins(origins);
        runUiQueue();
        assertEquals(1, origins.value.size());

        permissions.clear("http://127.0.0.1:8080");
        permissions.getAllowed("http://127.0.0.1:8080", allowed);
        runUiQueue();
        assertFalse(allowed.value);
    }

    @Test
    public void storageQuotasPerOrigin() {
        IWebStorage storage = CoreFactoryImpl.getWebStorage();
        storage.deleteAllData();
        storage.setQuotaForOrigin("http://a.test", 5L * 1024 * 1024);
        storage.setQuotaForOrigin("http://b.test", 1024L);

        Answer<Long> quota = new Answer<Long>();
        storage.getQuotaForOrigin("http://a.test", quota);
        runUiQueue();
        assertEquals(5L * 1024 * 1024, quota.value.longValue());
        Answer<Map> origins = new Answer<Map>();
        storage.getOrigins(origins);
        runUiQueue();
        assertEquals(1024L, ((WebStorage.Origin) origins.value.get("http://b.test")).getQuota());

        storage.deleteOrigin("http://a.test");
        storage.getQuotaForOrigin("http://a.test", quota);
        runUiQueue();
        assertEquals(0L, quota.value.longValue());
        storage.getOrigins(origins);
        runUiQueue();
        assertEquals(1, origins.value.size());
    }
}

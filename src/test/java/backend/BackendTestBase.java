package backend;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.bundle.login.LoginServiceImpl;
import com.alibaba.aliwork.network.NetworkClientBuilder;
import com.alibaba.aliwork.network.NetworkRegistry;
import com.alibaba.aliwork.network.buc.BucHttpEngine;
import com.alibaba.aliwork.network.buc.PlatformInfo;
import com.alibaba.aliwork.security.DynamicDataStore;
import com.alibaba.aliwork.security.SecurityComponents;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataEncryptor;
import com.alibaba.aliwork.security.StaticDataStore;
import com.alibaba.footstone.framework.BundleManager;
import com.alibaba.footstone.loader.BundleLoader;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric base for tests against the backend replacement: starts BackendServer on loopback
 * before each test and stops it after. Until MyApplication builds, it sets the process up the way
 * MyApplication.onCreate does (secure store, app key, "buc" client pointed at the server, the
 * storage, network and login bundles, Fresco, LoginService.init with the test-environment login
 * config).
 * Tests then drive the app's own screens and read the server's store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class BackendTestBase {

    protected BackendServer server;
    protected Context app;
    /** How many times the login config's onLogin ran, and with what flag last. */
    protected int logins;
    protected boolean lastLoginFirst;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        SecurityComponents security = SecurityComponentsHolder.getInstance();
        SecurityGuardManager.getInitializer().initialize(app);
        security.dynamicStore = new DynamicDataStore(app);
        security.staticEncryptor = new StaticDataEncryptor(app);
        security.staticStore = new StaticDataStore(app);
        final StaticDataStore store = security.staticStore;
        AppContextHolder.init(app, store.getAppKey(1), true);

        NetworkClientBuilder buc = new NetworkClientBuilder();
        buc.engine = new BucHttpEngine(app, new PlatformInfo() {
            private long offset;

            public String getAppKey() {
                return store.getExtra("devBucAppKey");
            }

            public String getAppSecret() {
                return store.getExtra("devBucAppSecret");
            }

            public long getServerTimeOffset() {
                return offset;
            }

            public String getUserAgent() {
                return "smartoa-test";
            }

            public void updateServerTimeOffset(long offset) {
                this.offset = offset;
            }
        });
        buc.baseUrl = server.baseUrl();
        NetworkRegistry.register("buc", buc.build());

        // each test starts on a fresh bundle context
        BundleLoader.getInstance().bundleManager =
                new BundleManager(java.util.concurrent.Executors.newSingleThreadExecutor());
        // the storage, network and login bundles, from assets/bundle_config.json as MyApplication does
        BundleManager manager = BundleLoader.getInstance().bundleManager;
        org.json.JSONArray configs = BundleLoader.parseBundles(app.getAssets().open("bundle_config.json"));
        for (int i = 0; i < configs.length(); i++) {
            org.json.JSONObject config = configs.getJSONObject(i);
            if (java.util.Arrays.asList("storage", "network", "login").contains(config.optString("bundle-name"))) {
                com.alibaba.footstone.framework.Bundle bundle =
                        manager.factory.createBundle(config.optString("bundle-type"), manager.context);
                bundle.start(config.optString("bundle-name"), config.optString("bundle-version"),
                        config.optString("bundle-activator"), config.optJSONObject("bundle-params"));
            }
        }
        com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
        LoginServiceImpl.getInstance().init(new LoginConfig() {
            public String getAppCode() {
                return store.getExtra("devLoginAppCode");
            }

            public String getRsaKey() {
                return store.getExtra("devLoginRsaKey");
            }

            public String getDeviceId() {
                return "test-device";
            }

            public String getClientIp() {
                return "127.0.0.1";
            }

            public String getImageVerifyBaseUrl() {
                return server.baseUrl() + "/validateCode.do";
            }

            public void onLogin(boolean first) {
                logins++;
                lastLoginFirst = first;
            }
        });
        // the secure store outlives a test: start logged out
        LoginServiceImpl.getInstance().loginSdk.client.clear();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Signs in through the app's login screen and waits for the login to complete. */
    protected void signIn(String phone, String password) throws Exception {
        final int before = logins;
        com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity activity = org.robolectric.Robolectric
                .buildActivity(com.alibaba.aliwork.bundle.login.ui.activity.LoginMainActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_phone)).setText(phone);
        ((android.widget.EditText) activity.findViewById(com.alibaba.aliwork.bundle.login.R.id.input_password)).setText(password);
        activity.findViewById(com.alibaba.aliwork.bundle.login.R.id.btn_login).performClick();
        await(() -> logins > before);
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The text of the latest toast (the app's toasts carry a TextView). */
    protected static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}

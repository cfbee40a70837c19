/*
 * Boots the app process: it sets up configuration and security stores, picks the test or online
 * app key, registers three network clients, stores upload credentials and loads feature bundles
 * from a JSON asset. Bundles load in every process, but other processes pass a filter so only
 * bundles meant for them start. Image loading, login, home tabs and the login listener are set up
 * only in the main process. The bundle manager is then run on its own single-thread executor, and
 * ACCS is initialized last in every process.
 */
package com.alibaba.smartoa;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.home.HomeService;
import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.mainpage.MainPageFragment;
import com.alibaba.aliwork.bundle.message.ui.activities.MessageBoxFragment;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.network.MtopNetworkEngine;
import com.alibaba.aliwork.network.NetworkClientBuilder;
import com.alibaba.aliwork.network.NetworkRegistry;
import com.alibaba.aliwork.network.OkHttpEngine;
import com.alibaba.aliwork.network.buc.BucHttpEngine;
import com.alibaba.aliwork.security.DynamicDataStore;
import com.alibaba.aliwork.security.SecurityComponents;
import com.alibaba.aliwork.security.SecurityComponentsHolder;
import com.alibaba.aliwork.security.StaticDataEncryptor;
import com.alibaba.aliwork.security.StaticDataStore;
import com.alibaba.aliwork.tools.upload.credential.CredentialStore;
import com.alibaba.alwork.bundle.userconfig.UserConfigFragment;
import com.alibaba.footstone.framework.Bundle;
import com.alibaba.footstone.framework.BundleManager;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.loader.ProcessInitFilter;
import com.alibaba.smartoa.extra.AppInitializer;
import com.alibaba.smartoa.extra.PinnedTrustManager;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.orhanobut.logger.LogLevel;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    static {
        try {
            SoLoaderShim.loadLibrary("webp");
        } catch (UnsatisfiedLinkError ignored) {
        }

    }

    private String currentProcessName;

    /**
     * Returns the name of the process this code runs in, found by matching our pid against the
     * running app processes, and caches it so later calls skip the lookup.
     */
    private String getCurrentProcessName() {
        if (this.currentProcessName != null) {
            return this.currentProcessName;
        }

        // The field is set before the scan, so if no running entry matches the pid the empty name
        // is kept and returned on every later call.
        this.currentProcessName = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            // The loop does not stop at the first match, so the last entry with this pid sets the
            // name.
            if(appProcess.pid == pid) {
                this.currentProcessName = appProcess.processName;
            }
        }

        return this.currentProcessName;
    }

    /**
     * Reads bundle_config.json from assets, installs a new BundleManager with a single-thread
     * executor on the BundleLoader singleton, and starts each configured bundle in order; a bundle
     * whose start returns false is not added to the manager's list.
     */
    private void initBundles(boolean mainProcess) {
        try {
            // Init bundles
            BundleLoader loader = BundleLoader.getInstance();
            InputStream inputStream = getAssets().open("bundle_config.json");
            ExecutorService executor = Executors.newSingleThreadExecutor();
            JSONArray bundleConfigs = BundleLoader.parseBundles(inputStream);
            loader.bundleManager = new BundleManager(executor);
            BundleManager bundleManager = loader.bundleManager;
            // 非主进程添加filter，用于过滤不应该在该进程中初始化的bundle
            BundleManager.Filter filter;
            // Null means every bundle starts; in other processes ProcessInitFilter decides per
            // config entry through shouldInit.
            if (mainProcess) {
                filter = null;
            } else {
                filter = new ProcessInitFilter(loader);
            }
            // Holding the list's lock for the whole loop means other code that locks bundles sees
            // either none or all of the entries added here.
            synchronized (bundleManager.bundles) {
                int length = bundleConfigs.length();
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject bundleConfig = bundleConfigs.getJSONObject(i);
                        if (filter == null || filter.shouldInit(bundleConfig)) {
                            // bundle-type chooses the implementation through the manager's
                            // factory; the other keys are read with optString and optJSONObject,
                            // so a missing key does not throw.
                            Bundle bundle = bundleManager.factory.createBundle(bundleConfig.optString("bundle-type"), bundleManager.context);
                            if (bundle.start(bundleConfig.optString("bundle-name"),
                                    bundleConfig.optString("bundle-version"), bundleConfig.optString("bundle-activator"),
                                    bundleConfig.optJSONObject("bundle-params"))) {
                                bundleManager.bundles.add(bundle);
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed entry is only printed and skipped; the remaining entries
                        // still load.
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error("MyApplication", "Failed to init bundles");
        }
    }

    /**
     * Registers the three home tabs (main page, message center, user config) in that order when a
     * HomeService is available, then initializes the AffiliationService.
     */
    private void initHomePage() {
        HomeService homeService = BundleLoader.getBundleContext().getGlobalService(HomeService.class);
        if (homeService != null) {
            homeService.registerTagInfo(0, "mainPage", R.string.tab_text_1, R.drawable.home_tab_icon, MainPageFragment.class);
            homeService.registerTagInfo(0, "messageCenter", R.string.tab_text_2, R.drawable.message_tab_icon, MessageBoxFragment.class);
            homeService.registerTagInfo(0, "userConfig", R.string.tab_text_3, R.drawable.profile_tab_icon, UserConfigFragment.class);
        }

        BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).init();
    }

    private void initLogger() {
        // Sets the orhanobut logger to LogLevel.NONE, so its output is suppressed in every build.
        com.orhanobut.logger.Logger.init().logLevel(LogLevel.NONE);
    }

    /**
     * Passes an AppLoginConfig built from this application, the debug flag and the context to the
     * LoginService; does nothing when no LoginService is registered.
     */
    private void initLoginService(Context context, boolean debugEnv) {
        LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        if (loginService != null) {
            loginService.init(new AppLoginConfig(this, debugEnv, context));
        }
    }

    /**
     * Registers three named clients in NetworkRegistry: common on an OkHttpEngine, buc on a
     * BucHttpEngine with a base URL, and mtop on an MtopNetworkEngine after the Mtop SDK is
     * configured.
     */
    private void initNetwork(Context context, boolean debug) {
        NetworkClientBuilder builder = new NetworkClientBuilder();
        builder.engine = new OkHttpEngine();
        NetworkRegistry.register("common", builder.build());
        String baseUrl;
        try {
            // The setting buc.baseUrl points the client elsewhere (the loopback backend in tests).
            baseUrl = System.getProperty("buc.baseUrl", debug ? "http://u-api.example" : "https://api.example");
            BucHttpEngine bucHttpEngine = new BucHttpEngine(context, new BucPlatformInfo(debug));
            // Pinning is checked first, so when both flags are set the pinned context wins; when
            // neither is set no socket factory is set here.
            if(AppContextHolder.shouldPinCertificate()) {
                bucHttpEngine.setSslSocketFactory(this.newTrustSSlContext().getSocketFactory());
            } else if (AppContextHolder.shouldTrustAllCertificates()) {
                bucHttpEngine.setSslSocketFactory(this.newTrustAllSSLContext().getSocketFactory());
            }
            NetworkClientBuilder innerBuilder = new NetworkClientBuilder();
            innerBuilder.engine = bucHttpEngine;
            innerBuilder.baseUrl = baseUrl;
            NetworkRegistry.register("buc", innerBuilder.build());
        } catch (Exception e) {
            // Any failure while building the buc client is rethrown unchecked, which stops
            // application startup instead of leaving buc unregistered.
            throw new RuntimeException("failed to init buc netowrk", e);
        }
        String ttid = AliworkConfig.getInstance().ttid;
        MtopSetting.setAppVersion(AliworkConfig.getInstance().appVersion);
        MtopSetting.setAppKeyIndex(0, 1);
        // The debug flag selects the TEST or ONLINE Mtop environment and turns Mtop logging on
        // only in debug.
        Mtop.instance(context, ttid).switchEnvMode(debug ? EnvModeEnum.TEST : EnvModeEnum.ONLINE).logSwitch(debug);
        NetworkClientBuilder mtopBuilder = new NetworkClientBuilder();
        // The second argument is the inverse of debug, so it is true only for online builds.
        mtopBuilder.engine = new MtopNetworkEngine(ttid, !debug);
        NetworkRegistry.register("mtop", mtopBuilder.build());
    }

    /**
     * Reads the Django key and secret for the current environment from the static store, dev
     * extras in test and online extras otherwise, and stores them only when both are non-empty.
     */
    private void initUploadService() {
        String djangoAppKey;
        String djangoAppSecret;
        StaticDataStore staticDataStore = SecurityComponentsHolder.getInstance().staticStore;
        if (AppContextHolder.isTestEnv()) {
            djangoAppKey = staticDataStore.getExtra("devDjangoAppKey");
            djangoAppSecret = staticDataStore.getExtra("devDjangoAppSecret");
        } else {
            djangoAppKey = staticDataStore.getExtra("onlineDjangoAppKey");
            djangoAppSecret = staticDataStore.getExtra("onlineDjangoAppSecret");
        }
        if (!TextUtils.isEmpty(djangoAppKey) && !TextUtils.isEmpty(djangoAppSecret)) {
            new CredentialStore().setDjangoCredentials(djangoAppKey, djangoAppSecret);
        }
    }

    /**
     * On Android the default process is named after the package, so this is true only in that
     * process.
     */
    private boolean isMainProcess(Context context) {
        boolean isMain = context.getPackageName().equals(this.getCurrentProcessName());
        return isMain;
    }

    private SSLContext newTrustAllSSLContext() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, null, new SecureRandom());
        return sslContext;
    }

    /**
     * Builds a TLS context whose only trust manager is a PinnedTrustManager made from api.cer; its
     * checked exceptions reach initNetwork, which rethrows them unchecked.
     */
    private SSLContext newTrustSSlContext() throws IOException, KeyManagementException, NoSuchAlgorithmException, CertificateException {
        TrustManager[] trustManager = new TrustManager[]{new PinnedTrustManager(this, "api.cer")};
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManager, new SecureRandom());
        return sslContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Order matters: the security components must exist before the app key is read from
     * staticStore and before initUploadService reads its extras, and the network clients are
     * registered before any bundle starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AliworkConfig.init(this.getApplicationContext(), this.getString(R.string.ttid), "smartoa_android", "EXAMPLEAPP");
        SecurityComponents securityComponents = SecurityComponentsHolder.getInstance();
        Context appContext = this.getApplicationContext().getApplicationContext();
        SecurityGuardManager.getInitializer().initialize(appContext);
        securityComponents.dynamicStore = new DynamicDataStore(appContext);
        securityComponents.staticEncryptor = new StaticDataEncryptor(appContext);
        securityComponents.staticStore = new StaticDataStore(appContext);
        AppContextHolder.setEnv(this, this.getString(R.string.env));
        boolean debugEnv = false;
        if (AppContextHolder.isTestEnv()) {
            debugEnv = true;
        }

        String _appKey;
        // Test builds read app key index 1 from the static store, online builds index 0; the
        // chosen key feeds AppContextHolder and ACCS.
        if (debugEnv) {
            _appKey = securityComponents.staticStore.getAppKey(1);
        } else {
            _appKey = securityComponents.staticStore.getAppKey(0);
        }

        AppContextHolder.setAppKey(this, _appKey);
        AppContextHolder.init(this.getApplicationContext(), _appKey, debugEnv);
        this.initNetwork(this.getApplicationContext(), debugEnv);
        this.initUploadService();
        this.initLogger();
        boolean mainProcess = this.isMainProcess(this);
        this.initBundles( mainProcess);
        if (mainProcess) {
            // These main-process steps run after initBundles because their services are looked up
            // through the bundle context.
            ImageUriCacheKeyFactory keyFactory = new ImageUriCacheKeyFactory(this);
            Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setCacheKeyFactory(keyFactory).build());
            this.initLoginService(this.getApplicationContext(), debugEnv);
            this.initHomePage();
            AppInitializer.registerLoginListener(this.getApplicationContext());
        }

        // 在后台线程中运行bundle管理器
        BundleManager bundleManager = BundleLoader.getInstance().bundleManager;
        // The manager is itself the Runnable, executed once on the single thread created in
        // initBundles.
        bundleManager.executor.execute(bundleManager);
        AppInitializer.initAccs(this.getApplicationContext(), _appKey, this.getString(R.string.ttid));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}

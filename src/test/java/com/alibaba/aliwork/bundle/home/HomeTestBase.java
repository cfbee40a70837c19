package com.alibaba.aliwork.bundle.home;

import android.content.Intent;

import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.apps.AppListManager;
import com.alibaba.aliwork.bundle.mainpage.MainPageFragment;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.network.MtopNetworkEngine;
import com.alibaba.aliwork.network.NetworkClientBuilder;
import com.alibaba.aliwork.network.NetworkRegistry;
import com.alibaba.aliwork.bundle.message.ui.activities.MessageBoxFragment;
import com.alibaba.alwork.bundle.userconfig.UserConfigFragment;
import com.alibaba.footstone.framework.Bundle;
import com.alibaba.footstone.framework.BundleManager;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.smartoa.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import backend.BackendTestBase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts, beside the base's storage, network and login bundles, the home and workspace bundles and
 * the ones their jobs hand on to, from assets/bundle_config.json as MyApplication.initBundles does,
 * and registers the three home tabs as MyApplication.initHomePage does.
 */
public abstract class HomeTestBase extends BackendTestBase {

    static final List<String> BUNDLES = Arrays.asList("home", "workspace", "message", "update", "person",
            "qrcode", "invitation");

    @Before
    public void startHomeBundles() throws Exception {
        // the update check on home goes to the gateway (the replacement), as MyApplication sets it up
        AliworkConfig.init(app, "test-ttid", "smartoa_android", "EXAMPLEAPP");
        NetworkClientBuilder mtop = new NetworkClientBuilder();
        mtop.engine = new MtopNetworkEngine("test-ttid", false);
        NetworkRegistry.register("mtop", mtop.build());
        BundleManager manager = BundleLoader.getInstance().bundleManager;
        JSONArray configs = BundleLoader.parseBundles(app.getAssets().open("bundle_config.json"));
        for (int i = 0; i < configs.length(); i++) {
            JSONObject config = configs.getJSONObject(i);
            if (BUNDLES.contains(config.optString("bundle-name"))) {
                if (config.optString("bundle-name").equals("workspace")) {
                    // its singletons read the storage and login services of this test's bundles
                    renew("com.alibaba.aliwork.bundle.affiliation.AffiliationManagerHolder", AffiliationManager.class);
                    renew("com.alibaba.aliwork.bundle.apps.SingletonHolder", AppListManager.class);
                }
                Bundle bundle = manager.factory.createBundle(config.optString("bundle-type"), manager.context);
                bundle.start(config.optString("bundle-name"), config.optString("bundle-version"),
                        config.optString("bundle-activator"), config.optJSONObject("bundle-params"));
                manager.bundles.add(bundle);
            }
        }
        HomeService homeService = manager.context.getGlobalService(HomeService.class);
        homeService.registerTagInfo(0, "mainPage", R.string.tab_text_1, R.drawable.home_tab_icon, MainPageFragment.class);
        homeService.registerTagInfo(0, "messageCenter", R.string.tab_text_2, R.drawable.message_tab_icon, MessageBoxFragment.class);
        homeService.registerTagInfo(0, "userConfig", R.string.tab_text_3, R.drawable.profile_tab_icon, UserConfigFragment.class);
    }

    private static void renew(String holder, Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor(byte.class);
        constructor.setAccessible(true);
        Field instance = Class.forName(holder).getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, constructor.newInstance((byte) 0));
    }

    /** Opens the route "home" as the login does, and builds the activity it starts. */
    protected ActivityController<HomeActivity> openHome() {
        BundleLoader.getBundleContext().router(app, "home");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }
}

/*
 * Reads bundle_config.json from the app's assets through BundleLoader.parseBundles and checks
 * every class name in it against the build. Each bundle's activator must load and extend
 * BundleActivator, and each router rule's page must resolve as a declared activity. Names that
 * fail to resolve are collected instead of failing at once, so one run reports every broken entry
 * together.
 */
package com.alibaba.smartoa;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.footstone.framework.BundleActivator;
import com.alibaba.footstone.loader.BundleLoader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * bundle_config.json names classes by string: each activator must be a BundleActivator of the
 * build and each routed page an activity of the manifest, or the start throws or the route
 * silently opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleConfigTest {

    @Test
    public void everyActivatorAndRoutedPageExists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The asset is opened from the Robolectric application, so the file checked is the one in
        // the test build's merged assets.
        JSONArray bundles = BundleLoader.parseBundles(app.getAssets().open("bundle_config.json"));
        List<String> missing = new ArrayList<String>();
        for (int i = 0; i < bundles.length(); i++) {
            JSONObject bundle = bundles.getJSONObject(i);
            String activator = bundle.optString("bundle-activator");
            // optString gives an empty string for an absent key, so a bundle without an activator
            // is skipped rather than looked up.
            if (!activator.isEmpty()) {
                try {
                    // A class that loads but is not a BundleActivator fails here at once; only
                    // classes that cannot be found go into the list.
                    assertTrue(BundleActivator.class.isAssignableFrom(Class.forName(activator)));
                } catch (ClassNotFoundException e) {
                    missing.add(activator);
                }
            }
            // bundle-params is required, since getJSONObject throws without it; router is
            // optional, and an empty array leaves the inner loop with nothing to do.
            JSONObject router = bundle.getJSONObject("bundle-params").optJSONObject("router");
            JSONArray rules = router == null ? new JSONArray() : router.getJSONArray("config");
            for (int j = 0; j < rules.length(); j++) {
                String page = rules.getJSONObject(j).getString("page");
                try {
                    // Only whether the component resolves matters, so flags are 0;
                    // NameNotFoundException means the manifest declares no such activity.
                    app.getPackageManager().getActivityInfo(new ComponentName(app, page), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    missing.add(page);
                }
            }
        }
        // The message lists every unresolved name at once, for example "missing: [a.B, c.D]".
        assertTrue("missing: " + missing, missing.isEmpty());
    }
}

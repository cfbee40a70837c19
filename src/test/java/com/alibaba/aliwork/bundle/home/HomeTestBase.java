/*
 * Gives home tests one way in that goes through the real router rather than a hand-made intent, so
 * extras and flags match the app's own.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.footstone.loader.BundleLoader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.BackendTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Opens home as the login does, on the bundles and tabs that MyApplication starts. */
public abstract class HomeTestBase extends BackendTestBase {

    /** Opens the route "home" as the login does, and builds the activity it starts. */
    protected ActivityController<HomeActivity> openHome() {
        BundleLoader.getBundleContext().router(app, "home");
        // The router starts home from app, so app's shadow holds the intent that setup() builds
        // from.
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}

/*
 * Keeps process-wide static state for the app: the application context, the environment name, the
 * app key, the debug flag, one shared cached thread pool and a weak reference to the most recently
 * resumed activity. Only init sets the debug flag and starts activity tracking. setEnv and
 * setAppKey also capture the application context, so any one of the three makes getContext
 * non-null. Every environment check compares the stored name with the three constants, so a name
 * outside them makes all of them false.
 */
package com.alibaba.aliwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AppContextHolder, holds the application context, the environment ("test", "pre" or "online",
 * from the string resource env), the app key, the debug flag, the shared executor and the
 * activity in front
 */
public final class AppContextHolder {
    public static final String ENV_TEST = "test";
    public static final String ENV_PRE = "pre";
    public static final String ENV_ONLINE = "online";

    /**
     * Public and mutable. Every setter overwrites it with the application context of the context
     * it is given, never with the activity itself.
     */
    public static Context appContext;
    /**
     * Defaults to online until setEnv runs. setEnv stores the string as given, so null or any
     * other value makes isTestEnv, isPreEnv and isOnlineEnv all return false.
     */
    private static String env = ENV_ONLINE;
    private static String appKey;
    private static boolean debugMode;
    /**
     * Starts as an empty reference, so getCurrentActivity returns null before any activity has
     * resumed. Being weak, it does not keep a finished activity from being collected.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);
    /**
     * A cached pool creates threads on demand and reuses idle ones. Nothing here shuts it down.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private AppContextHolder() {
    }

    public static void setEnv(Context context, String environment) {
        appContext = context.getApplicationContext();
        env = environment;
    }

    public static void setAppKey(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Keeps the context, key and debug flag, and follows the resumed activity from here on.
     */
    public static void init(Context context, String key, boolean debug) {
        appContext = context.getApplicationContext();
        appKey = key;
        debugMode = debug;
        // Only an Application context can register lifecycle callbacks, so with any other context
        // nothing is tracked and getCurrentActivity stays null. Each call to init registers one
        // more tracker.
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isTestEnv() {
        return ENV_TEST.equals(env);
    }

    /** The daily (dev) environment is the test environment. */
    public static boolean isDailyEnv() {
        return isTestEnv();
    }

    public static boolean isDevEnvironment() {
        return isTestEnv();
    }

    public static boolean isTestEnvironment() {
        return isTestEnv();
    }

    public static boolean isPreEnv() {
        return ENV_PRE.equals(env);
    }

    public static boolean isOnlineEnv() {
        return ENV_ONLINE.equals(env);
    }

    /** Online servers are checked against the pinned certificate. */
    public static boolean shouldPinCertificate() {
        return isOnlineEnv();
    }

    /** Pre-release servers use the platform's own trust store. */
    public static boolean shouldTrustAllCertificates() {
        return isPreEnv();
    }

    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each resumed activity replaces the previous one, so with several activities open the
            // last one resumed is returned.
            currentActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the reference only when the destroyed activity is the tracked one, so
            // destroying an activity in the background keeps the one in front.
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<Activity>(null);
            }
        }
    }
}

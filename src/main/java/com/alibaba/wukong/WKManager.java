/*
 * Static state shared by the SDK: a sorted table of module versions that feeds the user agent, the
 * app key from the manifest, the current environment, and a two-thread pool for background work.
 * Version access is synchronized on the class, so setVersion and getWKVersion never see a
 * half-updated map.
 */
package com.alibaba.wukong;

import android.content.Context;
import android.os.Build;

import com.alibaba.wukong.utils.AndroidTools;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared settings: module versions, app key, environment and worker threads.
 */
public class WKManager {
    /**
     * TreeMap keeps modules in name order, so the version string does not depend on the order in
     * which modules registered; registering a module again keeps only its latest version.
     */
    private static final Map<String, Integer> versions = new TreeMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Volatile so a change made on one thread is seen by the pool threads; ONLINE until set.
     */
    private static volatile WKConstants.Environment environment = WKConstants.Environment.ONLINE;

    protected WKManager() {
    }

    public static synchronized void setVersion(String module, int version) {
        versions.put(module, version);
    }

    /** The modules' versions, e.g. "au:13". */
    protected static synchronized String getWKVersion() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> e : versions.entrySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            // Modules au=13 and im=2 give "au:13;im:2".
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }

    public static String getUserAgent(Context context) {
        // A null context leaves the trailing package name empty.
        return "WK/" + getWKVersion() + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + (context == null ? "" : context.getPackageName());
    }

    /** The app key from the manifest's meta-data "wk.appKey". */
    public static String getAppKey(Context context) {
        try {
            return AndroidTools.getMetaData(context, "wk.appKey");
        } catch (Exception e) {
            return null;
        }
    }

    public static WKConstants.Environment getEnvironment() {
        return environment;
    }

    public static void setEnvironment(WKConstants.Environment env) {
        environment = env;
    }

    public static Executor getExecutor() {
        return executor;
    }
}

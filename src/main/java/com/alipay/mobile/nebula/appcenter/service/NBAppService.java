/*
 * Keeps process-wide static settings that callers set and read: the app environment, the app
 * storage and nblId. It also builds an NBAppStorageImpl from the current nblId and app storage
 * values.
 */
package com.alipay.mobile.nebula.appcenter.service;

import com.alipay.mobile.nebula.appcenter.api.NBAppStorage;
import com.alipay.mobile.nebula.appcenter.impl.NBAppStorageImpl;

public class NBAppService {
    private static String appStorage = null;
    /**
     * Starts with a fixed default; setAppEnvironment replaces it for every later reader.
     */
    private static String appEnvironment = "https://appcenter.example";
    private static String nblId = null;

    public static String getAppEnvironment() {
        return appEnvironment;
    }

    public static String getAppStorage() {
        return appStorage;
    }

    /**
     * Builds a new instance on each call, so set nblId and appStorage first; both stay null until
     * set.
     */
    public static NBAppStorage getNbAppStorage() {
        return new NBAppStorageImpl(nblId, appStorage);
    }

    public static String getNblId() {
        return nblId;
    }

    public static void setAppEnvironment(String appEnvironment) {
        NBAppService.appEnvironment = appEnvironment;
    }

    public static void setAppStorage(String appStorage) {
        NBAppService.appStorage = appStorage;
    }

    public static void setNblId(String nblId) {
        NBAppService.nblId = nblId;
    }
}

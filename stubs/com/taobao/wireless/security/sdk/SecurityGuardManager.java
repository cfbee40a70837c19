/*
 * Stand-in for SecurityGuard's SecurityGuardManager (com.taobao.wireless.security.sdk), the
 * native secure store that holds the app keys, the extra secrets and the tokens the app stores.
 * This one keeps stored values in SharedPreferences of its own and answers app keys and extras
 * from the plain settings file securityguard.properties beside this file (or the file named by
 * the system property securityguard.settings). Nothing is decoded: a key not in the file is null.
 */
package com.taobao.wireless.security.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class SecurityGuardManager {
    private static final Initializer initializer = new Initializer();
    private static SecurityGuardManager instance;

    private final Context app;
    private final SharedPreferences dynamicStore;
    private final Properties settings;

    private SecurityGuardManager(Context context) {
        app = context;
        dynamicStore = context.getSharedPreferences("securityguard_dynamic_store", Context.MODE_PRIVATE);
        settings = loadSettings();
    }

    public static Initializer getInitializer() {
        return initializer;
    }

    /** Null until the initializer has run, as with the real SDK. */
    public static synchronized SecurityGuardManager getInstance(Context context) {
        return initializer.initialized ? instance(context) : null;
    }

    /** One manager per application (a new process, or a new test application, gets its own). */
    private static synchronized SecurityGuardManager instance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new SecurityGuardManager(app);
        }
        return instance;
    }

    private static Properties loadSettings() {
        Properties properties = new Properties();
        String path = System.getProperty("securityguard.settings");
        File file = new File(path != null ? path : "stubs/com/taobao/wireless/security/sdk/securityguard.properties");
        try {
            InputStream in = file.isFile() ? new FileInputStream(file)
                    : SecurityGuardManager.class.getResourceAsStream("securityguard.properties");
            if (in != null) {
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read securityguard settings", e);
        }
        return properties;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return new IDynamicDataStoreComponent() {
            @Override
            public int putString(String key, String value) {
                return dynamicStore.edit().putString(key, value).commit() ? 1 : 0;
            }

            @Override
            public String getString(String key) {
                return dynamicStore.getString(key, null);
            }

            @Override
            public void removeString(String key) {
                dynamicStore.edit().remove(key).commit();
            }

            @Override
            public int putLong(String key, long value) {
                return dynamicStore.edit().putLong(key, value).commit() ? 1 : 0;
            }

            @Override
            public long getLong(String key) {
                return dynamicStore.getLong(key, 0L);
            }

            @Override
            public void removeLong(String key) {
                dynamicStore.edit().remove(key).commit();
            }
        };
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return new IStaticDataStoreComponent() {
            @Override
            public String getAppKeyByIndex(int index) {
                return settings.getProperty("appKey." + index);
            }

            @Override
            public String getExtraData(String key) {
                return settings.getProperty("extra." + key);
            }
        };
    }

    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return new IStaticDataEncryptComponent() {
        };
    }

    /** Starts the store; getInstance answers only after this. */
    public static final class Initializer {
        volatile boolean initialized;

        public void initialize(Context context) {
            instance(context);
            initialized = true;
        }
    }
}

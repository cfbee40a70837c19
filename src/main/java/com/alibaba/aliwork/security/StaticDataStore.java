/*
 * Reads stored values from the SecurityGuardManager static data store: app keys by index and extra
 * data by key. Like DynamicDataStore, construction fails with IllegalStateException when the
 * manager or component is unavailable.
 */
package com.alibaba.aliwork.security;

import android.content.Context;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public final class StaticDataStore {

    IStaticDataStoreComponent storeComponent;

    public StaticDataStore(final Context context) {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
        if (securityGuardManager == null) {
            throw new IllegalStateException("Failed to get SecurityGuardManager");
        }
        storeComponent = securityGuardManager.getStaticDataStoreComp();
        if (storeComponent == null) {
            throw new IllegalStateException("Failed to get StaticDataStoreComp");
        }
    }

    /**
     * The flag is passed straight through as the index for getAppKeyByIndex.
     */
    public final String getAppKey(final int flag) {
        return storeComponent.getAppKeyByIndex(flag);
    }


    public final String getExtra(final String key) {
        return storeComponent.getExtraData(key);
    }

}

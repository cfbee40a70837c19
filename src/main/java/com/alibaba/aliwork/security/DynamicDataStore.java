/*
 * Wraps the SecurityGuardManager dynamic data store component to save, read and remove string and
 * long values by key. The constructor throws IllegalStateException when the manager or the
 * component is missing, so every built instance has a non-null component.
 */
package com.alibaba.aliwork.security;

import android.content.Context;

import com.pnf.dex2jar0;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent;

public final class DynamicDataStore {
    private final IDynamicDataStoreComponent storeComponent;

    public DynamicDataStore(final Context context) {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
        if (securityGuardManager == null) {
            throw new IllegalStateException("Failed to get SecurityGuardManager");
        }
        storeComponent = securityGuardManager.getDynamicDataStoreComp();
        if (storeComponent == null) {
            throw new IllegalStateException("Failed to get DynamicDataStoreComp");
        }
    }

    /**
     * Any nonzero result from the component counts as success and zero gives false; putLong maps
     * its result the same way.
     */
    public final boolean putString(final String key, final String content) {
        return storeComponent.putString(key, content) != 0;
    }

    public final String getString(final String key) {
        return storeComponent.getString(key);
    }

    public final void removeString(final String key) {
        storeComponent.removeString(key);
    }

    public final boolean putLong(final String key, final long content) {
        return storeComponent.putLong(key, content) != 0;
    }

    public final long getLong(final String key) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return storeComponent.getLong(key);
    }

    public final void removeLong(final String key) {
        storeComponent.removeLong(key);
    }

}

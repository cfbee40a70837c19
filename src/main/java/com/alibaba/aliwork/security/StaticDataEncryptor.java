/*
 * Looks up the SecurityGuardManager static data encryption component. Unlike the two stores it
 * does not throw: encryptComponent stays null when the manager is missing, so callers must check
 * it.
 */
package com.alibaba.aliwork.security;

import android.content.Context;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;

public final class StaticDataEncryptor {
    public IStaticDataEncryptComponent encryptComponent = null;

    public StaticDataEncryptor(final Context context) {
        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
        if (securityGuardManager != null) {
            encryptComponent = securityGuardManager.getStaticDataEncryptComp();
        }
    }

}

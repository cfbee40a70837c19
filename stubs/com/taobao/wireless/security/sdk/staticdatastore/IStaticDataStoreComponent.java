/*
 * Stand-in for SecurityGuard's static data store component: the app keys and extra secrets,
 * answered from the settings file of the stand-in (see SecurityGuardManager).
 */
package com.taobao.wireless.security.sdk.staticdatastore;

public interface IStaticDataStoreComponent {
    String getAppKeyByIndex(int index);

    String getExtraData(String key);
}

/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): told whether an app package was installed.
 */
package com.alipay.mobile.nebula.appcenter.api;

public interface NBAppCenterListener {
    void installListener(boolean success, String nblId);
}

/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): container settings and the trusted-domain check.
 */
package com.alipay.mobile.nebula.provider;

public interface H5ConfigProvider {
    String getConfig(String key);

    boolean isAliDomains(String url);

    boolean permitLocation(String url);
}

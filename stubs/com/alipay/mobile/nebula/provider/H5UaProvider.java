/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): builds the user agent of the web view from the original one.
 */
package com.alipay.mobile.nebula.provider;

public interface H5UaProvider {
    String getUa(String originalUa);
}

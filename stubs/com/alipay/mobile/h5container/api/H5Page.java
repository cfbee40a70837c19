/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): one web page of a session.
 */
package com.alipay.mobile.h5container.api;

public interface H5Page extends H5CoreNode {
    H5Bridge getBridge();

    String getUrl();

    H5Session getSession();
}

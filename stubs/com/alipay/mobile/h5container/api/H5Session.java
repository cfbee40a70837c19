/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the pages of one opened app, with the plugins registered for them.
 */
package com.alipay.mobile.h5container.api;

public interface H5Session extends H5CoreNode {
    String getId();

    H5Page getTopPage();

    void exitSession();
}

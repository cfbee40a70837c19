/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): told when sessions and pages come and go.
 */
package com.alipay.mobile.h5container.api;

public interface H5Listener {
    void onSessionCreated(H5Session session);

    void onSessionDestroyed(H5Session session);

    void onPageCreated(H5Page page);

    void onPageDestroyed(H5Page page);
}

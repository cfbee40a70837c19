/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): a JS-bridge plugin: onPrepare names its actions, interceptEvent/handleEvent do the work (true consumes).
 */
package com.alipay.mobile.h5container.api;

public interface H5Plugin {
    void onPrepare(H5EventFilter filter);

    boolean interceptEvent(H5Event event, H5BridgeContext context);

    boolean handleEvent(H5Event event, H5BridgeContext context);

    void onRelease();
}

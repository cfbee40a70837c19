/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): a plugin that consumes nothing unless a subclass says so.
 */
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin implements H5Plugin {
    @Override
    public void onPrepare(H5EventFilter filter) {
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    @Override
    public void onRelease() {
    }
}

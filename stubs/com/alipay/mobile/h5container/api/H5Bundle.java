/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): the start parameters of a page and its listeners.
 */
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class H5Bundle {
    private Bundle params = new Bundle();
    private final List<H5Listener> listeners = new ArrayList<H5Listener>();

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }

    public void addListener(H5Listener listener) {
        listeners.add(listener);
    }

    public List<H5Listener> getListeners() {
        return listeners;
    }
}

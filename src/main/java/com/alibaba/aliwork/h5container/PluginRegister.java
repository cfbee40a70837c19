/*
 * Lets the host app adjust the plugin set: onSessionCreated passes registerPlugin the list of
 * built-in plugins before they are prepared and registered.
 */
package com.alibaba.aliwork.h5container;

import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5PluginManager;

import java.util.List;

public interface PluginRegister {
    public void registerPlugin(List<H5Plugin> pluginList);
    public void registerGlobalPlugin(H5PluginManager h5PluginManager);
}

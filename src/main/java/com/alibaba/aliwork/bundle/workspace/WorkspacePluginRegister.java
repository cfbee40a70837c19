/*
 * Contributes H5 plugins through registerPlugin only; registerGlobalPlugin leaves the
 * H5PluginManager untouched.
 */
package com.alibaba.aliwork.bundle.workspace;

import com.alibaba.aliwork.bundle.apps.plugin.AuthCodePlugin;
import com.alibaba.aliwork.bundle.apps.plugin.BluetoothPlugin;
import com.alibaba.aliwork.bundle.apps.plugin.NavigationEventPlugin;
import com.alibaba.aliwork.h5container.PluginRegister;
import com.alipay.mobile.h5container.api.H5Plugin;
import com.alipay.mobile.h5container.api.H5PluginManager;

import java.util.List;

final class WorkspacePluginRegister implements PluginRegister {

    final WorkspaceActivator activator;

    WorkspacePluginRegister(final WorkspaceActivator activator) {
        this.activator = activator;
    }

    @Override
    public final void registerGlobalPlugin(H5PluginManager h5PluginManager) {
    }

    /**
     * This appends new AuthCodePlugin, NavigationEventPlugin and BluetoothPlugin instances in that
     * order. Each call makes fresh instances, so calling twice with one list adds each plugin
     * twice. The list must be non-null and must accept add.
     */
    @Override
    public final void registerPlugin(List<H5Plugin> list) {
        list.add(new AuthCodePlugin());
        list.add(new NavigationEventPlugin());
        list.add(new BluetoothPlugin());
    }
}

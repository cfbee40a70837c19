/* Stub: stand-in for the OneSDK core's plugin context (not served): the plugin's configuration. */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.plugin.config.PluginConfigurations;

public class PluginContext {
    private final PluginConfigurations configurations;

    public PluginContext(PluginConfigurations configurations) {
        this.configurations = configurations;
    }

    public PluginConfigurations getPluginConfigurations() {
        return configurations;
    }
}

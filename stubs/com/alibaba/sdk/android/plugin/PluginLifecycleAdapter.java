/* Stub: stand-in for the OneSDK core's plugin lifecycle hook (not served). */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

public interface PluginLifecycleAdapter {
    void start(AppContext appContext, PluginContext pluginContext);

    void stop(AppContext appContext, PluginContext pluginContext);
}

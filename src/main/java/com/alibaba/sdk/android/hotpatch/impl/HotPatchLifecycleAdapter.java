/*
 * Copies two optional plugin settings into the hot-patch manager when the plugin starts, then
 * registers the manager to follow later configuration changes. Only settings that are present get
 * saved, and stop does nothing.
 */
package com.alibaba.sdk.android.hotpatch.impl;

import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;
import com.alibaba.sdk.android.plugin.config.PluginConfigurations;
import com.pnf.dex2jar0;

import java.util.HashMap;
import java.util.Map;

public class HotPatchLifecycleAdapter implements PluginLifecycleAdapter {
    @Override
    public void start(AppContext appContext, PluginContext pluginContext) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Map<String, Object> initValues = new HashMap<String, Object>();
        PluginConfigurations configs = pluginContext.getPluginConfigurations();
        String disable_alarm = configs.getStringValue("disable_alarm");
        // A null value means the key is not configured, so it is left out of the saved map.
        if (disable_alarm != null) {
            initValues.put("disable_alarm", disable_alarm);
        }
        // -1 serves as the "not set" marker, so a configured value of -1 is treated as absent and
        // not saved.
        int alarm_time_sec = configs.getIntValue("alarm_delay_seconds", -1);
        if (alarm_time_sec != -1) {
            initValues.put("alarm_delay_seconds", alarm_time_sec);
        }
        // saveProperties is skipped when neither setting was found.
        if (initValues.size() > 0) {
            HotPatchManagerImpl.INSTANCE.saveProperties(initValues);
        }

        // Registered on every start, whether or not anything was saved.
        HotPatchManagerImpl.INSTANCE.registerPropertyChangeListener(pluginContext.getPluginConfigurations());
    }

    @Override
    public void stop(AppContext appContext, PluginContext pluginContext) {

    }
}

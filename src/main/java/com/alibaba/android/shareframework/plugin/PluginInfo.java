/*
 * Plain holder pairing a plugin's identifier with its display name.
 */
package com.alibaba.android.shareframework.plugin;

public final class PluginInfo {
    public String pluginId;
    public String pluginName;
}

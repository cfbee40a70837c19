/*
 * Declares the contract for a sharing hub: share plugins are registered and unregistered, their
 * infos listed and refreshed with a Context, and content is shared through the plugin picked by
 * its identifier.
 */
package com.alibaba.android.shareframework;

import android.content.Context;

import com.alibaba.android.shareframework.data.ShareContent;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.PluginInfo;

import java.util.List;

public interface IShareFramework {
    List<PluginInfo> getPluginInfos();
    ISharePlugin unRegisterSharePlugin(String identify);
    ISharePlugin registerSharePlugin(ISharePlugin sharePlugin);
    void share(String pluginIdentify, ShareContent content, Context context, IShareCallback shareCallback);
    void updatePluginInfos(Context context);

}

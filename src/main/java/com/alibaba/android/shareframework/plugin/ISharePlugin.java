/*
 * Contract for one sharing target, which builds its PluginInfo from a query service and performs a
 * share, returning a boolean and receiving a callback.
 */
package com.alibaba.android.shareframework.plugin;

import android.content.Context;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareContent;

public interface ISharePlugin {
    PluginInfo getSharePluginInfo(IQueryShareEntryService queryShareEntryService);
    boolean share(ShareContent content, Context context, IShareCallback callback);
}

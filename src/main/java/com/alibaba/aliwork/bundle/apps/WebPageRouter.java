/*
 * Opens any uri that has a host as a web page in the H5 container, under the fixed app id
 * "webpage" with an empty title and nblId. For uris without a host it returns null, so other
 * routers can take them.
 */
package com.alibaba.aliwork.bundle.apps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.aliwork.h5container.H5ContainerManager;
import com.alibaba.footstone.framework.RouterBus;

import java.util.Map;

/**
 * 调起应用中心，打开web页面的Router
 */
public final class WebPageRouter implements RouterBus {

    /**
     * 路由优先级
     * @return 路由优先级
     */
    @Override
    public final int getPriority() {
        return 2;
    }

    /**
     * 带有host的uri在容器中作为网页打开
     * @param context 当前的context
     * @param uri     本次路由匹配的uri
     * @param path    当前路由处理的path
     * @param params  scheme参数集合
     * @param flag    路由标记
     * @return intent 返回null代表继续执行，否则返回目标intent
     */
    @Override
    public final Intent process(Context context, Uri uri, String path, Map<String, String> params,
            int flag) {
        // getHost returns null for uris without a host, and TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(uri.getHost())) {
            // The whole uri string, query included, goes to the container; "webpage" is never
            // recorded as the selected app.
            H5ContainerManager.getInstance().openPage(context, uri.toString(),
                    "webpage", "", "");
            return new Intent("com.alibaba.footstone.action_on_activity");
        }
        return null;
    }
}

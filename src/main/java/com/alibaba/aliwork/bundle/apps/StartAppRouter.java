/*
 * Routes the two start-app paths. When both appId and url are present, it records the app as
 * selected in AppListManager, opens the url in the H5 container and returns a marker intent. For
 * other paths or missing params it returns null, so routing continues elsewhere.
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
 * 启动应用路由类
 */
public final class StartAppRouter implements RouterBus {

    /**
     * 路由优先级
     * @return 当前路由处理器的优先级
     */
    @Override
    public final int getPriority() {
        return 6;
    }

    /**
     * 处理启动应用的路由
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
        // Both path spellings are accepted; they are compared exactly and have no leading slash.
        if (!"platformapi/startapp".equals(path) && !"p/app".equals(path)) {
            return null;
        }

        final String appId = params.get("appId");
        final String urlPath = params.get("url");
        final String title = params.get("title");
        final String nblId = params.get("nblId");
        // title and nblId are optional and are passed on as null when absent.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(urlPath)) {
            return null;
        }

        // Set before the page opens so that a later delete event for this app treats it as
        // selected and offers to close it.
        AppListManager.getInstance().selectedAppId = appId;
        H5ContainerManager.getInstance().openPage(context, urlPath, appId, title, nblId);
        // The action string only tells the router the request was handled; no component is
        // targeted.
        return new Intent("com.alibaba.footstone.action_on_activity");
    }
}

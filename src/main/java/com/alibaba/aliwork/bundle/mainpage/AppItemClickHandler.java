/*
 * Decides what a tap on an app item does. A null app is ignored. An item whose name equals the
 * localized expect-more string only shows that string as a toast. An app with a URL first sends an
 * open_app analytics hit and is then opened through the bundle router's p/app route, with its id,
 * URL, name and offline package id. Any other app shows a cannot-use toast.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.footstone.loader.BundleLoader;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders.UTCustomHitBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * app item 点击事件处理
 *
 */
final class AppItemClickHandler implements MainPageFragment.OnAppItemClickLitener {

    final MainPageFragment pageFragment;

    AppItemClickHandler(MainPageFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public void onItemClick(View view, int position, AppInfoEntity appInfo) {
        if (appInfo == null) {
            return;
        }

        String expectTips = pageFragment.getString(StringIds.app_expect_more);
        if (appInfo.getName().equals(expectTips)) {
            pageFragment.showToast(expectTips);
            return;
        }

        String appUrl = appInfo.getUrl();
        if (!TextUtils.isEmpty(appUrl)) {
            Map<String, String> urlParamsMap = new HashMap<String, String>();
            // 解析url中的参数占位
            String companyId = "";
            // The __compId__ placeholder in the URL becomes the presenter's current company id, or
            // an empty string when that id is zero or negative. For example, id 42 turns
            // a=__compId__ into a=42; the result is then trimmed.
            long compId = pageFragment.mPresenter.getCurrentCompanyId();
            if (0 < compId){
                companyId = String.valueOf(compId);
            }
            appUrl = appUrl.replace("__compId__", companyId).trim();
            urlParamsMap.put("appId", String.valueOf(appInfo.getId()));
            urlParamsMap.put("url", appUrl);
            urlParamsMap.put("title", appInfo.getName());
            urlParamsMap.put("nblId", appInfo.getOfflinePkg());

            UTCustomHitBuilder builder = new UTCustomHitBuilder("open_app");
            builder.setProperty("appId", String.valueOf(appInfo.getId()));
            builder.setProperty("appName", appInfo.getName());
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

            // 使用folkestone 发动路由
            final Context context = pageFragment.getContext();
            BundleLoader.getBundleContext().router(context, "p/app", urlParamsMap);

        } else {
            pageFragment.showToast(pageFragment.getString(StringIds.app_cannot_use));
        }

    }
}

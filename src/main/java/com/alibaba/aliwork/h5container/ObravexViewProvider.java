/*
 * Supplies the container's views. The web content view, title bar and pull-to-refresh header come
 * from the share package, while the toolbar, nav menu and tool menu factories return null.
 */
package com.alibaba.aliwork.h5container;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.aliwork.h5container.share.TitleBarPlugin;
import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5ToolBarView;
import com.alipay.mobile.nebula.view.H5ToolMenuView;
import com.alipay.mobile.nebula.view.H5WebContentView;

public final class ObravexViewProvider implements H5ViewProvider{

    @Override
    public final H5WebContentView createWebContentView(Context context) {
        return new com.alibaba.aliwork.h5container.share.WebContentView(context);
    }

    @Override
    public final H5TitleView createTitleView(Context context) {
        // A TitleBarPlugin instance serves as the title view, so that class has to implement
        // H5TitleView for this return to compile.
        return new TitleBarPlugin(context);
    }

    @Override
    public final H5ToolBarView createToolView(Context context) {
        return null;
    }

    @Override
    public final H5NavMenuView createNavMenu() {
        return null;
    }

    @Override
    public final H5ToolMenuView createToolMenuView() {
        return null;
    }

    @Override
    public final H5PullHeaderView createPullHeaderView(Context context, ViewGroup refreshableView) {
        // refreshableView is not used; the header is built from the context alone.
        return new com.alibaba.aliwork.h5container.share.PullHeaderView(context);
    }
}

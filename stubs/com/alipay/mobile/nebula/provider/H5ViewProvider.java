/*
 * Stand-in for the Nebula H5 container (the maker's SDK, not served by any registry): makes the views of a page: title bar, web content, pull header, tool bars and menus.
 */
package com.alipay.mobile.nebula.provider;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5ToolBarView;
import com.alipay.mobile.nebula.view.H5ToolMenuView;
import com.alipay.mobile.nebula.view.H5WebContentView;

public interface H5ViewProvider {
    H5WebContentView createWebContentView(Context context);

    H5TitleView createTitleView(Context context);

    H5ToolBarView createToolView(Context context);

    H5NavMenuView createNavMenu();

    H5ToolMenuView createToolMenuView();

    H5PullHeaderView createPullHeaderView(Context context, ViewGroup refreshableView);
}

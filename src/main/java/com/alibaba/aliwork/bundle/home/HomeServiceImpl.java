/*
 * Home-screen service that gathers tab registrations and tab bar styling for the home activity to
 * read, and handles app exit. registerTagInfo adds TabInfo entries and ignores negative orders.
 * setTabLayoutConfig stores colours. exitApp opens HomeActivity again and then broadcasts an
 * ExitEvent on the bundle context.
 */
package com.alibaba.aliwork.bundle.home;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页实现Service，负责定义Fragment tab及注册退出App及动态tab栏样式的服务。
 * @see HomeService
 */
public final class HomeServiceImpl implements HomeService {
	/**
	 * Used only as the starting capacity of tabInfos; adding more tabs than this still works
	 * because the list grows.
	 */
	final int capacity;
    /**
     * Zero until setTabLayoutConfig is called.
     */
    int tabTextColor;
    int tabBackgroundResId;
    /**
     * Becomes true at the first accepted registration and is never reset.
     */
    boolean hasTabs = false;
    /**
     * Kept in registration order, not sorted. TabInfo compares by order, so readers can sort it.
     */
    final List<TabInfo> tabInfos;
    
    HomeServiceImpl(int capacity) {
        this.tabInfos = new ArrayList(capacity);
        this.capacity = capacity;
    }
    
    @Override
    public final void exitApp(Activity activity) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // HomeActivity is started before ExitEvent is sent, so the broadcast goes out after the
        // home activity has been asked to come to the front.
        activity.startActivity(HomeActivity.createIntent(activity));
        BundleLoader.getBundleContext().sendEvent(new ExitEvent());
    }
    
    @Override
    public final void registerTagInfo(int order, String title, int textResId, int iconResId, Class<? extends Fragment> fragmentClass) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // A negative order drops the tab with no error. Duplicate orders and duplicate classes are
        // both kept.
        if (order >= 0) {
            this.hasTabs = true;
            this.tabInfos.add(new TabInfo(order, title, textResId, iconResId, fragmentClass));
        }
    }
    
    @Override
    public final void setTabLayoutConfig(int textColor, int backgroundResId) {
        this.tabTextColor = textColor;
        this.tabBackgroundResId = backgroundResId;
    }
}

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
	 * capacity only sizes the list at construction. More tabs than that can still be added.
	 */
	final int capacity;
    int tabLayoutMode;
    int tabLayoutStyle;
    boolean hasTabs = false;
    final List<TabInfo> tabInfos;
    
    HomeServiceImpl(int i) {
        this.tabInfos = new ArrayList(i);
        this.capacity = i;
    }
    
    @Override
    public final void exitApp(Activity activity) {
        // The home activity is started before ExitEvent is sent.
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        activity.startActivity(HomeActivity.createIntent(activity));
        BundleLoader.getBundleContext().sendEvent(new ExitEvent());
    }
    
    @Override
    public final void registerTagInfo(int i, String str, int i2, int i3, Class<? extends Fragment> cls) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // Tabs with a negative order are dropped and do not set hasTabs.
        if (i >= 0) {
            this.hasTabs = true;
            this.tabInfos.add(new TabInfo(i, str, i2, i3, cls));
        }
    }
    
    @Override
    public final void setTabLayoutConfig(int i, int i2) {
        this.tabLayoutMode = i;
        this.tabLayoutStyle = i2;
    }
}

/*
 * Immutable description of one home tab, made by HomeServiceImpl.registerTagInfo: sort order,
 * title, text and icon resource ids, and the fragment class to show. Instances sort by ascending
 * order.
 */
package com.alibaba.aliwork.bundle.home;

import android.support.v4.app.Fragment;

import com.pnf.dex2jar0;

/**
 * Implements the raw Comparable, so compareTo accepts any Object.
 */
final class TabInfo implements Comparable {
    final int textResId;
    final int iconResId;
    final Class<? extends Fragment> fragmentClass;
    final int order;
    final String title;
    
    TabInfo(int order, String title, int textResId, int iconResId, Class<? extends Fragment> fragmentClass) {
        this.order = order;
        this.title = title;
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.fragmentClass = fragmentClass;
    }
    
    @Override
    public final int compareTo(Object obj) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        if (obj instanceof TabInfo) {
            // For orders 2 and 5 the result is 2 - 5 = -3, so the tab with order 2 sorts first;
            // equal orders give 0.
            return this.order - ((TabInfo) obj).order;
        }
        return -1;
    }
}

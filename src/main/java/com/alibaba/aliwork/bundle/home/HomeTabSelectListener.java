/*
 * Connects the custom TabLayout to the home pager. Selecting a tab moves HomeActivity's viewPager
 * to that tab's position, and reselecting or unselecting a tab does nothing. A tab's position must
 * therefore match the page index in HomePagerAdapter.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.aliwork.ui.widget.Tab;
import com.alibaba.aliwork.ui.widget.TabLayout;
import com.pnf.dex2jar0;

final class HomeTabSelectListener implements TabLayout.OnTabSelectedListener {
    final HomeActivity activity;
    
    HomeTabSelectListener(HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTabReselected(Tab tab) {
    }
    
    @Override
    public final void onTabSelected(Tab tab) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // Tab position 2, for example, shows page 2, the fragment built from the third registered
        // class in the adapter.
        this.activity.viewPager.setCurrentItem(tab.position);
    }
    
    @Override
    public final void onTabUnselected(Tab tab) {
    }
}

package com.alibaba.aliwork.bundle.home;

import com.alibaba.aliwork.ui.widget.Tab;
import com.alibaba.aliwork.ui.widget.TabView;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

/**
 * Applies the counts carried by ItemSelectEvent to the matching tabs as badges.
 */
final class TabNumberReceiver implements EventReceiver {
    final HomeActivity activity;
    
    TabNumberReceiver(HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onEvent(Event event) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // Any other event type throws ClassCastException here, so register this receiver only for
        // ItemSelectEvent.
        ItemSelectEvent itemSelectEvent = (ItemSelectEvent) event;
        HomeActivity homeActivity = this.activity;
        int index = itemSelectEvent.index;
        int number = itemSelectEvent.state;
        // Item ids outside the tab range, including negative ones, are dropped silently.
        if (index >= 0 && index < homeActivity.tabLayout.getTabCount()) {
            Tab tabAt = homeActivity.tabLayout.getTabAt(index);
            // The count is stored on the Tab even when no view shows it yet.
            tabAt.number = number;
            // update the badge of the tab view if it is already attached
            if (tabAt.position >= 0) {
                TabView childAt = (TabView) tabAt.container.getChildAt(tabAt.position);
                if (childAt != null) {
                    childAt.setNumber(number);
                }
            }
        }
    }
}

/*
 * Listens for ItemSelectEvent and sets the badge number on one tab of HomeActivity's tab layout.
 * The number is first stored on the Tab model, then pushed to the tab's view when one exists.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.aliwork.ui.widget.Tab;
import com.alibaba.aliwork.ui.widget.TabView;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;
import com.pnf.dex2jar0;

/**
 * Any event passed in must be an ItemSelectEvent.
 */
final class TabNumberReceiver implements EventReceiver {
    final HomeActivity activity;
    
    TabNumberReceiver(HomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onEvent(Event event) {
        dex2jar0.mark(dex2jar0.flag() ? 1 : 0);
        // The cast throws ClassCastException for any other event type.
        ItemSelectEvent itemSelectEvent = (ItemSelectEvent) event;
        HomeActivity homeActivity = this.activity;
        int index = itemSelectEvent.index;
        // The event's state field is used as the badge number.
        int number = itemSelectEvent.state;
        // Out-of-range indexes are ignored. With 4 tabs, indexes 0 to 3 are applied and 4 or -1 do
        // nothing.
        if (index >= 0 && index < homeActivity.tabLayout.getTabCount()) {
            Tab tab = homeActivity.tabLayout.getTabAt(index);
            // Storing the number on the Tab keeps it even when no view is found below, so a view
            // built later can read it from the model.
            tab.number = number;
            // update the badge of the tab view if it is already attached
            if (tab.position >= 0) {
                // Takes the view from the tab's container at the tab's position. A null child is
                // skipped.
                TabView tabView = (TabView) tab.container.getChildAt(tab.position);
                if (tabView != null) {
                    tabView.setNumber(number);
                }
            }
        }
    }
}

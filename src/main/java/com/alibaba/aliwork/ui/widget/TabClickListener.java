/*
 * One listener shared by all tab views: it casts the clicked view's tag to Tab and selects it, so
 * every such view must carry its Tab as its tag.
 */
package com.alibaba.aliwork.ui.widget;

import android.view.View;

/**
 * Shared by every TabView of a TabLayout: a tap selects the tab the view is tagged with.
 */
final class TabClickListener implements View.OnClickListener {

    final TabLayout layout;

    TabClickListener(TabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((Tab) view.getTag()).select();
    }
}

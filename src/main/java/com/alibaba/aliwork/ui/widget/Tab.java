/*
 * Plain holder of one tab's data; select hands the tab back to its owning layout, which does the
 * selecting.
 */
package com.alibaba.aliwork.ui.widget;

import android.graphics.drawable.Drawable;

/**
 * One tab of a TabLayout: its text, icon, badge number and tag. position is -1 until the tab is
 * added to the layout.
 */
public final class Tab {

    final TabLayout parent;
    /**
     * container and parent always hold the same layout; container is the public handle to it.
     */
    public final TabLayout container;
    public int position = -1;
    public String text;
    public Drawable icon;
    /** The badge: -1 none, 0 a dot, more a count (as BadgeImageView shows it). */
    public int number = -1;
    public Object tag;

    Tab(TabLayout parent) {
        this.parent = parent;
        this.container = parent;
    }

    public void select() {
        parent.selectTab(this);
    }
}

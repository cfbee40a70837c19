package com.alibaba.aliwork.ui.component.swipemenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons shown behind one row; a SwipeMenuCreator fills it for the row's view type.
 */
public final class SwipeMenu {
    public final Context context;
    public final int viewType;
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    SwipeMenu(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public final void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}

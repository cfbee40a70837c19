package com.alibaba.aliwork.ui.component.swipemenu;

public interface OnMenuItemClickListener {
    /**
     * position is the adapter position of the row, index the button's index in its menu.
     */
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}

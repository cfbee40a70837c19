/*
 * Carries a list row index and a selection state as an event, and is built from a boolean
 * selection flag.
 */
package com.alibaba.aliwork.bundle.home;

import com.alibaba.footstone.framework.Event;

/**
 * 项目选中事件
 */
public class ItemSelectEvent implements Event {

    /**
     * 索引值
     */
    final int index;

    /**
     * 状态
     */
    final int state;

    /**
     * 选中状态
     */
    private static final int SELECTED = 0;

    private ItemSelectEvent(final int index, final int state) {
        this.index = index;
        this.state = state;
    }

    /**
     * @param index    index
     * @param selected selected
     */
    public ItemSelectEvent(final int index, final boolean selected) {
        // Example: new ItemSelectEvent(3, true) stores index 3 and state 0, while new
        // ItemSelectEvent(3, false) stores index 3 and state -1.
        this(index, (selected ? SELECTED : -1));
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}

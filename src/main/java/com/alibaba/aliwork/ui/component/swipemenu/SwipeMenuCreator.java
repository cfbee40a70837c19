package com.alibaba.aliwork.ui.component.swipemenu;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

package com.alibaba.aliwork.ui.component.swipemenu;

/**
 * One button of a swipe menu: its text, colours and width in pixels.
 */
public final class SwipeMenuItem {
    public String title;
    public int titleColor;
    public int background;
    public int width;

    public SwipeMenuItem(String title, int titleColor, int background, int width) {
        this.title = title;
        this.titleColor = titleColor;
        this.background = background;
        this.width = width;
    }
}

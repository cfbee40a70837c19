/*
 * Hosts one RecyclerView row with its menu buttons off to its right, and opens the menu by
 * scrolling the layout rather than moving the children. Measuring gives the row the full parent
 * width and the menu its natural width at the row's height. Layout then puts the menu just past
 * the right edge, so scrolling by up to the menu's width slides it in.
 */
package com.alibaba.aliwork.ui.component.swipemenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A row with its menu to the right, outside the row's width; scrolling the layout shows the
 * menu.
 */
final class SwipeMenuLayout extends FrameLayout {
    final View contentView;
    final LinearLayout menuView;

    SwipeMenuLayout(Context context, View contentView, LinearLayout menuView) {
        super(context);
        this.contentView = contentView;
        this.menuView = menuView;
        addView(contentView);
        addView(menuView);
        setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    final int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = contentView.getMeasuredHeight();
        // An UNSPECIFIED width lets the menu take the sum of its buttons' widths, and the exact
        // height matches the row.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    final void setOpenOffset(int offset) {
        // Clamped to 0..menu width: with a 200 px menu, 250 scrolls to 200 and -30 to 0. Before
        // the first measure the width is 0, so the row stays closed.
        scrollTo(Math.max(0, Math.min(offset, getMenuWidth())), 0);
    }

    final boolean isOpen() {
        return getScrollX() > 0;
    }

    final void close() {
        scrollTo(0, 0);
    }
}

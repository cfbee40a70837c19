/*
 * Linear layout manager that sizes the company popup list itself instead of using automatic
 * measuring. The constructor fixes how many rows to show. onMeasure then sets the RecyclerView to
 * a fixed 240dp width and a height of that row count times a 44dp row, plus the first child's
 * vertical padding.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;

import java.util.List;

final class CompanySelectLayoutManager extends LinearLayoutManager {

    private int visibleCount;

    private Context context;

    private final int itemSize;

    public CompanySelectLayoutManager(Context context, List<CompanyEntity> companies, int maxCount) {
        super(context);
        // 企业较少时多留一行给"添加企业"
        if (companies.size() < 5) {
            visibleCount = Math.min(companies.size() + 1, maxCount);
        } else {
            visibleCount = Math.min(companies.size(), maxCount);
        }
        this.context = context;

        itemSize = (int) MainPageFragment.dp2px(this.context, 44);
    }


    /**
     * Off, so that RecyclerView takes the size set in onMeasure below.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
            int widthSpec, int heightSpec) {
        View view = null;
        try {
            // The first row is fetched so it can be measured; if fetching it throws, onMeasure
            // returns without setting any size.
            view = recycler.getViewForPosition(0);
        } catch (Exception e) {
            return;
        }
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        Rect r = new Rect();
        calculateItemDecorationsForChild(view, r);
        // The incoming specs are counted as used space together with the decoration insets. The
        // child's measured size is not used in the final result below, only its padding.
        int widthUsed = r.left + r.right + widthSpec;
        int heightUsed = r.top + r.bottom + heightSpec;

        final int widthSize = getWidth();
        final int widthMode = getWidthMode();
        final int hPadding = getPaddingLeft() + getPaddingRight();
        int childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(widthSize,
                widthMode,
                widthUsed + hPadding,
                p.width,
                canScrollHorizontally());

        final int heightSize = getHeight();
        final int heightMode = getHeightMode();
        final int vPadding = getPaddingTop() + getPaddingBottom();
        int childHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(heightSize,
                heightMode,
                heightUsed + vPadding,
                p.height,
                canScrollVertically());

        view.measure(childWidthSpec, childHeightSpec);

        // 获取recyclerview Item 项的宽高
        int viewHeight = view.getPaddingTop() + view.getPaddingBottom() + itemSize * visibleCount;
        final int desiredWidth = (int) MainPageFragment.dp2px(context, 240);
        setMeasuredDimension(desiredWidth, viewHeight);
    }

}

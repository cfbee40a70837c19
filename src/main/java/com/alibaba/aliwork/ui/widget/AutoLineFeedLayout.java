/*
 * Places children left to right and wraps to a new row when the next child would pass the
 * available width, like flowing text. onMeasure measures each child and replays the row-breaking
 * walk to find the total height, and onLayout repeats the same walk to place the children, so the
 * two loops must stay in step. Gaps between children and between rows come from the spacing
 * attributes read in the three-argument constructor.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.R;

public class AutoLineFeedLayout extends ViewGroup {

    /**
     * In pixels; both fields are public, but assigning them does not request a new layout.
     */
    public float horizontal_spacing = 0;
    public float vertical_spacing = 0;

    /**
     * Only this constructor skips the attributes, leaving both spacings at 0.
     */
    public AutoLineFeedLayout(Context context) {
        super(context);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLineFeedLayout);
        this.horizontal_spacing = typedArray.getDimension(R.styleable.AutoLineFeedLayout_horizontal_spacing, 0);
        this.vertical_spacing = typedArray.getDimension(R.styleable.AutoLineFeedLayout_vertical_spacing, 0);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int rowSpan = 0;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            int child_w = child.getMeasuredWidth();
            int child_h = child.getMeasuredHeight();
            // 超过最大宽度，另起一行
            if (left + child_w > r - l) {
                left = this.getPaddingLeft();
                top = (int) (top + vertical_spacing + rowSpan);
                rowSpan = 0;
            }
            // 排列
            child.layout(left, top, left + child_w, top + child_h);
            // Spacing is truncated to int before adding, so a fractional pixel spacing is dropped.
            left = left + child_w + (int) horizontal_spacing;
            // 记录当前行的最大高度
            if (rowSpan < child_h) {
                rowSpan = child_h;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 计算所有子元素
        int childCount = this.getChildCount();
        int left = this.getPaddingLeft();
        int top = this.getPaddingTop();
        int rowSpan = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // 得到child的LayoutParams
            ViewGroup.LayoutParams child_lp = child.getLayoutParams();
            // 进行子元素的measure
            int child_measure_h = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), child_lp.height);
            // Each child gets an unconstrained width, so it takes its own width. Its height follows
            // lp.height as the layout's height allows, so wrap_content takes its own height.
            child.measure(MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.UNSPECIFIED), child_measure_h);
            // 按onLayout的方式分行，记录子元素实际占据的高度
            if (left + child.getMeasuredWidth() > MeasureSpec.getSize(widthMeasureSpec)) {
                // Same break rule as onLayout, compared against the width given by the parent.
                left = this.getPaddingLeft();
                top = (int) (top + vertical_spacing + rowSpan);
                rowSpan = 0;
            }
            left = left + child.getMeasuredWidth() + (int) horizontal_spacing;
            rowSpan = Math.max(rowSpan, child.getMeasuredHeight());
        }
        // 宽度使用传入的尺寸，高度按子元素实际占据的行计算，并受传入的高度约束
        setMeasuredDimension(widthMeasureSpec, resolveSize(top + rowSpan + getPaddingBottom(), heightMeasureSpec));
    }

}

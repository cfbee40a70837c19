/*
 * A LinearLayoutManager that sizes its RecyclerView to its content when the parent does not fix
 * both width and height. onMeasure measures children one at a time along the scrolling axis
 * through measureChild, which writes each result into the shared childSizes array. Positions that
 * are not measured reuse the values already held there. The loop stops once the sum fills the
 * available space, and the result is clamped to the spec. When the manager was built with a
 * RecyclerView whose over-scroll mode was if-content-scrolls, it also turns over-scroll off
 * whenever the content fits.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pnf.dex2jar0;

import java.lang.reflect.Field;

public class FixedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Shared by all instances. Once the reflective lookup fails it stays false, and the field is
     * never touched again.
     */
    private static boolean reflectionAvailable = true;
    private static Field ignoreMarginsField = null;

    private final RecyclerView recyclerView;
    /**
     * Scratch pair [width, height] of the last measured child, with margins and decorations
     * included. It is also the fallback size for positions that are not measured.
     */
    private final int[] childSizes = new int[2];
    private boolean layoutDisabled;

    /**
     * Main-axis size in pixels assumed for a child before any real measurement.
     */
    private int defaultChildSize = 100;
    /**
     * Read from the RecyclerView at construction. It stays 0 for the Context constructors, which
     * also leave recyclerView null, so onMeasure never changes over-scroll for them.
     */
    private int overScrollMode = 0;
    private final Rect tempRect = new Rect();

    public FixedLinearLayoutManager(Context context) {
        super(context);
        recyclerView = null;
    }

    public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        recyclerView = null;
    }

    public FixedLinearLayoutManager(RecyclerView recyclerView){
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    public FixedLinearLayoutManager(RecyclerView recyclerView, int orientation, boolean reverseLayout){
        super(recyclerView.getContext(), orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.overScrollMode = ViewCompat.getOverScrollMode(recyclerView);
    }

    @Override
    public final void setOrientation(int orientation) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // childSizes can be null here when the superclass constructor calls this override before
        // this class's field initializers have run. Clearing both entries on a real change makes
        // the next onMeasure seed them afresh for the new axis.
        if (childSizes != null && getOrientation() != orientation) {
            childSizes[0] = 0;
            childSizes[1] = 0;
        }
        super.setOrientation(orientation);
    }

    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        final boolean isExactWidth = widthMode == View.MeasureSpec.EXACTLY ;
        final boolean isExactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final boolean isUnspecifiedWidth = widthMode == View.MeasureSpec.UNSPECIFIED;
        final boolean isUnspecifiedHeight = heightMode == View.MeasureSpec.UNSPECIFIED;

        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // When the parent fixes both sizes, the standard measurement is enough.
        if (isExactWidth && isExactHeight) {
            // Don't need to measure children to figure out the size
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean isVertical = getOrientation() == VERTICAL;
        // Seeded only while both entries are zero. For example, a vertical list with widthSize 300
        // starts at [300, 100] until a child is measured.
        if (childSizes[0] == 0 && childSizes[1] == 0) {
            if (isVertical) {
                childSizes[0] = widthSize;
                childSizes[1] = defaultChildSize;
            } else {
                childSizes[0] = defaultChildSize;
                childSizes[1] = heightSize;
            }
        }

        int width = 0;
        int height = 0;

        recycler.clear();
        final int realSize = state.getItemCount();

        // The adapter count may exceed the state count. Positions at or past state.getItemCount()
        // are not measured and add the last stored size again.
        int virtualCount = getItemCount();
        for (int i = 0; i < virtualCount; i++) {
            if (isVertical) {
                if (!layoutDisabled && i < realSize) {
                    measureChild(recycler, i, widthSize, unspecifiedSpec, childSizes);
                }
                height += childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
                // Stops once the bounded axis is filled. With heightSize 500 AT_MOST and 120-pixel
                // rows, the sum runs 120, 240, 360, 480, 600 and breaks after the fifth row; the
                // clamp below then gives 500.
                if (!isUnspecifiedHeight && height >= heightSize) {
                    break;
                }
            } else {
                if (!layoutDisabled && i < realSize) {
                    measureChild(recycler, i, unspecifiedSpec, heightSize, childSizes);
                }

                width += childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
                if (!isUnspecifiedWidth && width >= widthSize) {
                    break;
                }
            }
        }

        // The cross-axis size comes from the first child only. Padding is added to any size that
        // is not exact, before clamping to a bounded spec.
        if (isExactWidth) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (!isUnspecifiedWidth) {
                width = Math.min(width, widthSize);
            }
        }
        if (isExactHeight) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (!isUnspecifiedHeight) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        // In the example above, a height of 500 against 500 counts as scrolling content and gets
        // OVER_SCROLL_ALWAYS. Two rows (240 < 500) would get OVER_SCROLL_NEVER.
        if (recyclerView != null && overScrollMode == ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            // Disable over-scroll when the content fits along the scrolling axis.
            boolean assure = (isVertical && (isUnspecifiedHeight || height < heightSize))
                    || (!isVertical && (isUnspecifiedWidth || width < widthSize));

            ViewCompat.setOverScrollMode(recyclerView, assure ? ViewCompat.OVER_SCROLL_NEVER
                    : ViewCompat.OVER_SCROLL_ALWAYS);
        }
    }

    /**
     * Measures one child against the given sizes and writes its width and height, margins and
     * decoration insets included, into size. The view is then handed back to the recycler.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSize, int heightSize, int[] size) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        View view = null;
        try {
            // If the recycler cannot supply this position, size keeps its previous contents, so
            // the caller reuses the prior child's dimensions.
            view = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException ignored) {
            return;
        }

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        final int widthPadding = getPaddingLeft() + getPaddingRight();
        final int heightPadding = getPaddingTop() + getPaddingBottom();
        final int totalHorizontalDecorations = lp.leftMargin + lp.rightMargin;
        final int totalVerticalDecorations = lp.topMargin + lp.bottomMargin;

        // Marks the params' insets dirty so calculateItemDecorationsForChild recomputes decoration
        // insets. The second call after measuring leaves them dirty for the real layout pass.
        setIgnoreMarginsFlag(lp);
        calculateItemDecorationsForChild(view, tempRect);
        final int horizontalDecorations =
                getRightDecorationWidth(view) + getLeftDecorationWidth(view);
        final int verticalDecorations =
                getTopDecorationHeight(view) + getBottomDecorationHeight(view);

        // Padding, margins and decoration insets are all subtracted from the available space. The
        // canScroll flag tells getChildMeasureSpec whether the child may be sized beyond the
        // parent along that axis.
        final int childWidthSpec = getChildMeasureSpec(widthSize,
                widthPadding + totalHorizontalDecorations + horizontalDecorations,
                lp.width,
                canScrollHorizontally());
        final int childHeightSpec = getChildMeasureSpec(heightSize,
                heightPadding + totalVerticalDecorations + verticalDecorations,
                lp.height,
                canScrollVertically());

        view.measure(childWidthSpec, childHeightSpec);

        // Margins are added back so the stored size is the space the child takes in the list.
        size[0] = getDecoratedMeasuredWidth(view) + lp.leftMargin
                + lp.rightMargin;
        size[1] = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp.topMargin;

        setIgnoreMarginsFlag(lp);
        recycler.recycleView(view);
    }

    /**
     * Writes true into the private mInsetsDirty field of RecyclerView.LayoutParams. The Field is
     * looked up once and cached for every later call.
     */
    private static void setIgnoreMarginsFlag(RecyclerView.LayoutParams lp) {
        if (reflectionAvailable) {
            try {
                // Flag is set via reflection; on failure reflection is not tried again
                if (ignoreMarginsField == null) {
                    Class<?> lpClass = RecyclerView.LayoutParams.class;
                    ignoreMarginsField = lpClass.getDeclaredField("mInsetsDirty");
                    ignoreMarginsField.setAccessible(true);
                }
                ignoreMarginsField.set(lp, true);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // Any lookup or access failure turns reflection off for the whole process, and
                // later calls return without effect.
                reflectionAvailable = false;
            }
        }
    }
}

/*
 * Lets a caller decide whether the pull-to-refresh gesture may start: canChildScrollUp is
 * delegated to a pluggable handler and falls back to SwipeRefreshLayout's own check when no
 * handler is set.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可通过 {@link ChildScrollUpHandler} 自定义 {@link #canChildScrollUp()} 返回值的 {@link SwipeRefreshLayout}。
 */
public class AliSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * 实现该接口以自定义滚动至顶处理。
     */
    public interface ChildScrollUpHandler {
        boolean canChildScrollUp();
    }

    private ChildScrollUpHandler mChildScrollUpHandler;

    public AliSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AliSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // A true result means the content can still scroll up, so the layout does not begin a
        // refresh pull.
        return this.mChildScrollUpHandler != null ? this.mChildScrollUpHandler.canChildScrollUp() : super.canChildScrollUp();
    }

    /**
     * Passing null restores the default check.
     */
    public void setChildScrollUpHandler(ChildScrollUpHandler handler) {
        this.mChildScrollUpHandler = handler;
    }
}

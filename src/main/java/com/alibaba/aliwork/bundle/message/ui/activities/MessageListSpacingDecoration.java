/*
 * Item decoration for the message list.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space in pixels above every row.
 */
final class MessageListSpacingDecoration extends RecyclerView.ItemDecoration {
    final int spacing;

    MessageListSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top inset is set, so rows are separated by spacing pixels and the first row is
        // also pushed down by that amount.
        outRect.top = spacing;
    }
}

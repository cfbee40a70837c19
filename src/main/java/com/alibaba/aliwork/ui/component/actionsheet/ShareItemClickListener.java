/*
 * Click listener for one share menu item: on click it passes that item to the adapter's listener,
 * which is read at click time, and does nothing when no listener is set.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.view.View;

import com.pnf.dex2jar0;

final class ShareItemClickListener implements View.OnClickListener {
    final ShareMenuListAdapter mAdapter;
    final ShareMenuItem mShareMenuItem;

    ShareItemClickListener(ShareMenuListAdapter shareMenuListAdapter, ShareMenuItem shareMenuItem) {
        mAdapter = shareMenuListAdapter;
        mShareMenuItem = shareMenuItem;
    }

    @Override
    public final void onClick(View view) {
        dex2jar0.record(dex2jar0.check() ? 1 : 0);
        if (mAdapter.listener != null) {
            mAdapter.listener.onMenuClick(mShareMenuItem);
        }
    }
}

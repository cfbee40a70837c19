/*
 * Forwards a click on the add-image tile to the adapter's item-action listener, and does nothing
 * while no listener is set.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.view.View;

final class AddImageClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;

    AddImageClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAddImgItemClick();
        }
    }
}

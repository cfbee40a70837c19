/*
 * Click handler for one report-line row; it passes the item, the clicked view and the row's
 * bind-time position to the adapter's listener.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;

final class ReportLineRowClickListener implements View.OnClickListener {
    private final ReportLineAdapter adapter;
    private final int position;
    private final ReportLineItem item;

    ReportLineRowClickListener(ReportLineAdapter adapter, int position, ReportLineItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // ReportLineSelectListener uses this position as the new selection.
        adapter.itemClickListener.onItemClicked(item, v, position);
    }
}

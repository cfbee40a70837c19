/*
 * Click handler for a teamer row's enter icon: it passes the clicked view and that row's teamer to
 * the adapter's item click listener.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;

final class EnterClickListener implements View.OnClickListener {
    private final TeamItemAdapter adapter;
    private final TeamerEntity entity;

    EnterClickListener(TeamItemAdapter adapter, TeamerEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter when the click happens, not when this handler is
        // created.
        adapter.itemClickListener.onItemClicked(v, entity);
    }
}

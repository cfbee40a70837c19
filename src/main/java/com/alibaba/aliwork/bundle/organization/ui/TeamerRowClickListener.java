/*
 * Click handler for a whole teamer row; it passes the row view and its member to the adapter's
 * listener, which is read when the click happens.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;

final class TeamerRowClickListener implements View.OnClickListener {
    private final TeamItemAdapter adapter;
    private final TeamerEntity entity;

    TeamerRowClickListener(TeamItemAdapter adapter, TeamerEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClicked(v, entity);
    }
}

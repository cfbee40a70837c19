/*
 * Click handler for a teamer row's team detail icon. TeamItemClickListener sees the icon's id and
 * opens the organization screen for that member.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;

final class TeamDetailClickListener implements View.OnClickListener {
    private final TeamItemAdapter adapter;
    private final TeamerEntity entity;

    TeamDetailClickListener(TeamItemAdapter adapter, TeamerEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClicked(v, entity);
    }
}

/*
 * Routes team list clicks. The team detail icon opens this screen again for that member's employee
 * and department ids; any other view opens the member's personal profile.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.organization.presenter.OrganizationPresenter;
import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;

final class TeamItemClickListener implements TeamItemAdapter.OnTeamItemClickListener {
    private final OrganizationActivity activity;

    TeamItemClickListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(View view, TeamerEntity teamerEntity) {
        int id = view.getId();
        // Only the detail icon has this id; row and enter-icon clicks fall through to the profile.
        if (id == ViewIds.team_detail) {
            OrganizationPresenter.startOrganizationActivity(activity, teamerEntity.getEmpId(), teamerEntity.getDeptId());
        } else {
            OrganizationPresenter.startPersonProfileActivity(activity, teamerEntity.getAccountId(), teamerEntity.getName());
        }
    }
}

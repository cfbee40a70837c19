/*
 * Handles a click on a report-line entry. It asks the presenter to load that entry's report line,
 * retitles the screen with the entry's name and makes the entry the selection. It then points the
 * team adapter at that entry's employee and redraws the report line.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import com.alibaba.aliwork.bundle.personprofile.StringIds;

final class ReportLineSelectListener implements ReportLineAdapter.OnItemClickListener {
    private final OrganizationActivity activity;

    ReportLineSelectListener(OrganizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(ReportLineItem item, View view, int position) {
        activity.presenter.loadReportLine(item, false);
        activity.setTitle(activity.getString(StringIds.team_title, item.getName()));

        ReportLineAdapter adapter = activity.reportLineAdapter;
        // An out-of-range position keeps the previous selection.
        if (position >= 0 && position < adapter.items.size()) {
            // Rows after this position disappear, because getItemCount returns selectedPosition +
            // 1.
            adapter.selectedPosition = position;
        }

        //根据当前汇报树层级选中的人员更新对应团队人员列表中的数据
        activity.teamItemAdapter.currentEmployeeId = activity.reportLineAdapter.getSelectedEmployeeId();
        //刷新汇报树列表
        activity.reportLineAdapter.notifyDataSetChanged();
    }
}

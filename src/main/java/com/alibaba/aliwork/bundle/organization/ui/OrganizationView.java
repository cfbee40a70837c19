/*
 * Callbacks through which the organization presenter drives the screen: report-line and team-list
 * updates, title, progress dialog, toast and closing. The two keys name the long intent extras for
 * the employee id and department id.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import com.alibaba.aliwork.bundle.organization.service.domain.TeamerEntity;

import java.util.List;

public interface OrganizationView {

    String KEY_EMPLOYEE_ID_LONG= "EMPLOYEE_ID";
    String KEY_DEPTID_LONG = "DEPT_ID";

    void onReportLineUpdated(List<ReportLineItem> reportLineList, boolean lastItemSelected);

    void onTeamItemsUpdated(List<TeamerEntity> teamerEntities, boolean append);

    void setTitle(String title);

    void showProgressDialog(String loading);

    void showToast(String load_team_info_fail);

    void dismissProgressDialog();

    void destory();

}

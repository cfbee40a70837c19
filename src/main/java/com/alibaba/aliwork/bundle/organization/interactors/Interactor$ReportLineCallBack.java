package com.alibaba.aliwork.bundle.organization.interactors;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;

import java.util.List;

/**
 * The boolean is true when a team info request follows.
 */
public interface Interactor$ReportLineCallBack {
    void onLoadReportlineFailed(String errorCode, String errorMessage);

    void onReportLineLoaded(List<ReportLineItem> list, boolean teamInfoPending);
}

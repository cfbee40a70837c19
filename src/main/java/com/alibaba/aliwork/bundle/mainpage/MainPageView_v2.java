/*
 * Declares what a main-page screen must offer to whatever loads its data. This includes filling
 * the advert, app, bill, message and event sections, showing and hiding refresh or loading
 * indicators, resetting refresh times, and reporting errors through text or a toast. It is an
 * interface only, so all behaviour lives in the implementing class.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.BillEntity;
import com.alibaba.aliwork.bundle.workspace.event.ActionInfoEntity;

import java.util.ArrayList;
import java.util.List;

public interface MainPageView_v2 {
    // 影藏刷新
    void hideRefreshing();

    // 初始化广告页信息
    void initAdvertisesInfo(List<AdvertiseInfoEntity> advertiseInfoList, int totalNum);

    void initAppsData(List<AppInfoEntity> appList);

    // 加载账单数据
    void initBillsData(ArrayList<ArrayList<BillEntity>> billItem);

    public void initMessageInfo(List<MessageListItem> messageList);

    /**
     * Lets a caller check the screen's visibility before updating it.
     */
    boolean isVisible();

    // 加载事件数据
    void onLoadActionsInfo(ActionInfoEntity actionsInfo);

    // 加载更多事件
    void onLoadMoreActionsInfo(ActionInfoEntity actionsInfo);

    // 显示错误信息
    void onDataError(String errMsg);

    // 影藏加载更多
    void hideMoreLoading();

    // 重置刷新时间
    void resetRefreshTime();

    // 重置账单刷新时间
    void resetRefreshBillTime();

    // 显示进度条
    void showProcessDialog(String msg);

    // 关闭进度条
    void dismissProcessDialog();

    void showToast(String toast);
}

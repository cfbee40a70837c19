/*
 * Reacts to app operation events from the event bus. A removal event (opType 2) deletes the app
 * from the shared AppListManager list, rewrites that company's cached list, notifies other modules
 * and shows a confirm dialog. A change event (opType 1) for the current company reloads the list
 * through AppListLoader. As the IAppsCallBack given to that loader, this class turns the request
 * outcome into a MainPageEvent. The dialog's listener later reads and clears the manager's
 * selectedAppId, which StartAppRouter sets when an app is opened.
 */
package com.alibaba.aliwork.bundle.apps;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.affiliation.AffiliationManager;
import com.alibaba.aliwork.bundle.mainpage.MainPageEvent;
import com.alibaba.aliwork.bundle.mainpage.service.Interfaces.IAppsCallBack;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppOpEvent;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 应用相关事件的接收器
 */
public final class AppEventReceiver implements IAppsCallBack, EventReceiver {

    /**
     * 应用列表加载类
     */
    AppListLoader appsLoader = new AppListLoader();
    /**
     * 应用列表管理类
     */
    AppListManager appManager;

    /**
     * Set once in the constructor and used to ignore change events that belong to a company other
     * than the current one.
     */
    AffiliationManager affiliationManager;

    /**
     * 构造方法
     * @param appManager 应用列表管理实例
     */
    public AppEventReceiver(AppListManager appManager) {
        this.appManager = appManager;
        affiliationManager = AffiliationManager.getInstance();
    }

    /**
     * 展示对话框
     * @param appName 需要删除的应用名称
     * @param appId   需要删除的应用id
     * @param isSelectedApp  是否为当前选择的应用
     */
    private void showDeleteDialog(String appName, String appId, boolean isSelectedApp) {
        // If there is no current activity, or it is not a FragmentActivity, no dialog is shown and
        // the removal stays silent.
        Activity activity = AppContextHolder.getCurrentActivity();
        if (activity instanceof FragmentActivity) {
            // Only the currently selected app gets a confirm listener; for any other app the
            // dialog is shown with null, so confirming triggers no action from this class.
            ConfirmDialog.show((FragmentActivity) activity,
                    activity.getString(StringIds.mainpage_delete_app, appName),
                    activity.getString(StringIds.mainpage_confirm),
                    isSelectedApp ? new DeleteConfirmListener(this, appId) : null);
        }
    }

    /**
     * 处理事件
     * @param e 事件对象
     */
    @Override
    public final void onEvent(Event e) {
        // 更新应用列表
        AppOpEvent event = ((AppOpEvent) e);
        // Any other opType sets neither flag, so the event is ignored; the cast above throws
        // ClassCastException if an event that is not an AppOpEvent arrives here.
        boolean remove = event.opType == 2;
        boolean changed = event.opType == 1;
        if (remove) {
            //更新应用列表
            AppListManager manager = appManager;
            long appId = event.appId;
            long companyId = event.companyId;
            String removedAppName = null;
            // Events for another company leave memory and cache untouched, so removedAppName stays
            // null and nothing further happens.
            if (manager.affiliationManager.getCurCompanyId() == companyId) {
                Iterator<AppInfoEntity> iterator = manager.appList.iterator();
                while (iterator.hasNext()) {
                    AppInfoEntity entity = iterator.next();
                    // Only the first entry with the matching id is removed, and break stops the
                    // loop right after the cache write.
                    if (entity.getId() == appId) {
                        iterator.remove();
                        // The key includes the company id, for example companyId 42 gives
                        // "APPINFO_42", which is the same key CompanyAppsCallback writes after a
                        // load.
                        manager.cache.cache(String.format("APPINFO_%s", Long.valueOf(companyId)), manager.appList);
                        removedAppName = entity.getName();
                        break;
                    }
                }
            }
            // This is null when the app was not found and empty when the entry had an empty name;
            // in both cases no event is sent and no dialog is shown.
            if (!TextUtils.isEmpty(removedAppName)) {
                // 通知其他关注应用删除的模块
                BundleLoader.getBundleContext().sendEvent(new MainPageEvent(false, 3));
                // 获取当前的应用id
                String deletedAppId = String.valueOf(event.appId);
                // selectedAppId is a String, so the numeric id is compared in its text form; for
                // example appId 1001 matches "1001".
                if (deletedAppId.equals(AppListManager.getInstance().selectedAppId)) {
                    showDeleteDialog(removedAppName, deletedAppId, true);
                } else {
                    showDeleteDialog(removedAppName, deletedAppId, false);
                }
            }
        } else if (changed && affiliationManager.getCurCompanyId() == event.companyId) {
            // The result arrives later in onSuccess or onFailed below, after CompanyAppsCallback
            // has already refreshed the manager's list.
            appsLoader.loadCompanyApps(event.companyId, this);
        }
    }

    /**
     * 请求失败
     * @param errorCode 请求错误码
     * @param msg       错误信息
     */
    @Override
    public final void onFailed(String errorCode, String msg) {
        BundleLoader.getBundleContext().sendEvent(
                new MainPageEvent(true, 3));
    }

    /**
     * 请求成功
     * @param appsList 应用列表
     */
    @Override
    public final void onSuccess(ArrayList<AppInfoEntity> appsList) {
        BundleLoader.getBundleContext().sendEvent(
                new MainPageEvent(false, 3));
    }

}

/*
 * Confirm action for the dialog about a deleted app. On click it closes the app in the H5
 * container and clears the selection, but only if that app is still the selected one.
 */
package com.alibaba.aliwork.bundle.apps;

import android.view.View;

import com.alibaba.aliwork.h5container.H5ContainerManager;

/**
 * 删除对话框的确认监听
 */
final class DeleteConfirmListener implements View.OnClickListener {

    final AppEventReceiver owner;
    final String appId;

    /**
     * 构造函数
     * @param receiver 删除事件接收器
     * @param appId 要删除应用的id
     */
    DeleteConfirmListener(AppEventReceiver receiver, String appId) {
        owner = receiver;
        this.appId = appId;
    }

    /**
     * 若被删除的是当前选择的应用则关闭它
     * @param v 点击的view
     */
    @Override
    public final void onClick(View v) {
        AppListManager manager = AppListManager.getInstance();
        String id = this.appId;
        // Checked at click time because another app may have been opened since the dialog
        // appeared; for example, a dialog for "1001" does nothing once "1002" is selected.
        if (manager.selectedAppId != null && manager.selectedAppId.equals(id)) {
            H5ContainerManager.getInstance();
            H5ContainerManager.closeApp(id);
            // Cleared so that a later confirm for the same id does not try to close it again.
            manager.selectedAppId = null;
        }
    }
}

/*
 * On any WorkspaceEvent, sets the presenter's workspaceChanged flag and reloads the message box
 * list, but only when a view is attached and visible.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.workspace.WorkspaceEvent;
import com.alibaba.footstone.framework.EventReceiver;

final class WorkspaceChangeReceiver implements EventReceiver<WorkspaceEvent> {
    final MainPagePresenter presenter;

    WorkspaceChangeReceiver(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(WorkspaceEvent event) {
        presenter.workspaceChanged = true;
        if (presenter.view != null && presenter.view.isVisible()) {
            presenter.loadMessageBox();
        }
    }
}

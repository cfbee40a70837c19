/*
 * Shows an action-sheet menu when the page sends popupMenu, and uses the physical back key to
 * close it. The menu is built and attached to the first event's activity on demand. It is then
 * reused for later requests until onRelease drops it.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

public final class PopupMenuPlugin extends H5SimplePlugin {
    private ActionSheetMenu menu;

    public PopupMenuPlugin() {
    }

    @Override
    public final boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        event.getParam();

        if ("popupMenu".equals(action)) {
            Activity activity = event.getActivity();

            // Lazy creation keeps one menu per plugin, and that menu stays attached to the
            // activity seen when it was created.
            if (this.menu == null) {
                this.menu = new ActionSheetMenu();
                this.menu.attach(activity);
            }

            this.menu.show();

            return true;
        } else if ("h5PagePhysicalBack".equals(action)) {
            if (this.menu != null) {
                // Back is consumed only when a visible menu was dismissed. Otherwise the false
                // result leaves the key to other handlers.
                if (this.menu.dismissIfShowing()) return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("popupMenu");
        filter.addAction("h5PagePhysicalBack");
    }

    @Override
    public final void onRelease() {
        // Dropping the reference makes the next popupMenu build and attach a fresh menu.
        this.menu = null;
    }
}

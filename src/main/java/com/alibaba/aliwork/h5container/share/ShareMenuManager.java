/*
 * Keeps the share menu's extra entries in two lists per manager, refresh and browser. Each list
 * starts with built-in items, followed by entries from static lists shared by all managers.
 * rebuildItems rebuilds both lists from scratch. mergePendingItems runs before containsItem
 * searches and appends only shared entries not already present, and only while the static
 * pendingMerge flag is set. Clicked items go to the global listeners in order.
 */
package com.alibaba.aliwork.h5container.share;

import android.content.Context;

import com.alibaba.aliwork.h5container.DrawableIds;
import com.alibaba.aliwork.h5container.StringIds;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetShareMenu;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetShareMenu.OnShareMenuItemClickListener;
import com.alibaba.aliwork.ui.component.actionsheet.ShareMenuItem;

import java.util.ArrayList;

public final class ShareMenuManager {

    /**
     * Static, so one manager's merge clears it for every manager.
     */
    private static boolean pendingMerge = false;

    static ArrayList<ShareMenuItem> globalMenuItems = new ArrayList<ShareMenuItem>();
    static ArrayList<ShareMenuItem> globalBrowserItems = new ArrayList<ShareMenuItem>();
    private static ArrayList<OnShareMenuItemClickListener> globalClickListeners = new ArrayList<OnShareMenuItemClickListener>();

    ArrayList<ShareMenuItem> browserMenuItems;
    ArrayList<ShareMenuItem> refreshMenuItems;
    OnShareMenuItemClickListener itemClickListener;
    ActionSheetShareMenu shareMenu;

    boolean initialized;

    public ShareMenuManager(Context context) {
        browserMenuItems = new ArrayList<ShareMenuItem>();
        refreshMenuItems = new ArrayList<ShareMenuItem>();
        initialized = false;

        // rebuildItems clears and re-adds the defaults, so each list ends up holding the defaults
        // once, plus the shared items.
        addDefaultItems(context);
        rebuildItems(context);
        initialized = true;
    }

    /**
     * Asks each listener in order and stops at the first that returns true. With no listeners, or
     * none consuming the item, the result is false.
     */
    public static boolean dispatchItemClick(ShareMenuItem item) {
        boolean consume = false;
        for (OnShareMenuItemClickListener l : globalClickListeners) {
            boolean result = l.onShareMenuItemClick(item);
            if (result) {
                consume = true;
                break;
            }
        }

        return consume;
    }

    private void addDefaultItems(Context context) {
        String iconUrl = "res://com.alibaba.work.android/";
        // Each insert goes to index 0, so the refresh list starts with copy and then refresh, and
        // the browser list starts with open in browser.
        refreshMenuItems.add(0,
                new ShareMenuItem(iconUrl + DrawableIds.share_reload, context.getString(StringIds.option_refresh), "refresh", ""));

        refreshMenuItems.add(0,
                new ShareMenuItem(iconUrl + DrawableIds.share_copy_link, context.getString(StringIds.option_copyurl), "copy", ""));

        browserMenuItems.add(0, new ShareMenuItem(iconUrl + DrawableIds.share_open_in_brower, context
                .getString(StringIds.option_openinbrower), "openInBrowser", ""));
    }

    public final void dismiss() {
        if (shareMenu != null) {
            shareMenu.hide();
        }
    }

    public final void rebuildItems(Context context) {
        refreshMenuItems.clear();
        browserMenuItems.clear();

        addDefaultItems(context);
        refreshMenuItems.addAll(globalMenuItems);
        browserMenuItems.addAll(globalBrowserItems);
    }

    public final boolean containsItem(String actionId) {
        // Merges first so that entries added to the shared lists since the last rebuild are found.
        mergePendingItems();

        for (ShareMenuItem item : refreshMenuItems) {
            if (item.action.equals(actionId)) {
                return true;
            }
        }

        for (ShareMenuItem item : browserMenuItems) {
            if (item.action.equals(actionId)) {
                return true;
            }
        }
        return false;
    }

    final void mergePendingItems() {
        if (pendingMerge) {
            for (ShareMenuItem item : globalMenuItems) {
                if (!refreshMenuItems.contains(item)) {
                    refreshMenuItems.add(item);
                }
            }
            for (ShareMenuItem item : globalBrowserItems) {
                if (!browserMenuItems.contains(item)) {
                    browserMenuItems.add(item);
                }
            }
            pendingMerge = false;
        }
    }
}

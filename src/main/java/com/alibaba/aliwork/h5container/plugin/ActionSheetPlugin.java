/*
 * Shows an action sheet of buttons for a page's actionSheet call and answers through the bridge,
 * and also takes the physical back key while the sheet is up. The sheet is built once and reused,
 * and each call replaces its listener and items. Each call also stores the waiting bridge context
 * in pendingContext, which a back press answers and dismissActionSheet clears.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;

import com.alibaba.aliwork.h5container.StringIds;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.ui.component.actionsheet.MenuItem2;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.ArrayList;
import java.util.List;

public final class ActionSheetPlugin extends H5SimplePlugin {

    ActionSheetMenu actionSheet;

    /**
     * Number of buttons in the last sheet. A back press reports this as the index, one past the
     * last button, so with 3 buttons the page gets index 3.
     */
    int buttonCount = 0;

    H5BridgeContext pendingContext;

    /**
     * Numbers items by position. The first element that can't be read as a string ends the list,
     * and later buttons are dropped.
     */
    private static List<MenuItem2> parseButtons(JSONArray buttons) {
        int size = buttons.size();
        List<MenuItem2> items = new ArrayList<MenuItem2>(size);
        for (int i = 0; i < size; i++) {
            try {
                buttons.getString(i);
                items.add(new MenuItem2(i, buttons.getString(i)));
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return items;
    }

    /** The sheet has answered: a later back key no longer answers for it. */
    static void dismissActionSheet(ActionSheetPlugin plugin) {
        plugin.pendingContext = null;
    }

    @Override
    public final boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        boolean handled = true;
        if ("actionSheet".equals(event.getAction())) {
            Activity context = event.getActivity();
            JSONObject params = event.getParam();

            pendingContext = bridgeContext;

            if (actionSheet == null) {
                actionSheet = new ActionSheetMenu();
                actionSheet.attach(context);
            }
            // A new listener on every call ties clicks to this call's bridge context rather than
            // an earlier one.
            actionSheet.listener = new ActionSheetClickListener(this, bridgeContext);

            JSONArray buttons = params.getJSONArray("btns");
            String cancelBtn = H5Utils.getString(params, "cancelBtn", context.getString(StringIds.confirmdialog_cancel));
            if (buttons != null) {

                buttonCount = parseButtons(buttons).size();
                actionSheet.setItems(context, parseButtons(buttons), cancelBtn);
            }
            actionSheet.show();
        } else if ("h5PagePhysicalBack".equals(event.getAction())) {
            // Handled only while a request is waiting and the sheet is visible; otherwise the back
            // key gets the default handling.
            if (pendingContext != null && (actionSheet != null && actionSheet.isShowing())) {
                actionSheet.hide();
                JSONObject result = new JSONObject();
                result.put("index", buttonCount);
                pendingContext.sendBridgeResult(result);
            } else {
                return super.interceptEvent(event, bridgeContext);
            }
        } else {
            return super.interceptEvent(event, bridgeContext);
        }

        return handled;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("actionSheet");
        filter.addAction("h5PagePhysicalBack");
    }

}

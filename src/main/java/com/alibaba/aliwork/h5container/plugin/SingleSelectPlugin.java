/*
 * Shows a one-column action sheet of strings for singleSelect and answers the page with the index
 * the user picks. Each request builds a new ActionSheetSelector and ActionSheetDataAdapter and
 * stores them in package fields together with the bridge context. A SingleSelectListener gets the
 * same context for the reply, and it clears bridgeContext after answering. While bridgeContext is
 * set and the sheet is showing, a physical back press hides the sheet and replies as a cancel.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

import java.util.ArrayList;
import java.util.List;

public final class SingleSelectPlugin extends H5SimplePlugin {
    ActionSheetDataAdapter adapter;
    /**
     * Non-null only while a selection is pending, because the listener sets it to null after
     * replying.
     */
    H5BridgeContext bridgeContext;
    ActionSheetSelector selector;

    public SingleSelectPlugin() {
    }

    /**
     * Copies each element as a string. If an exception occurs, the items copied so far are kept
     * and the rest are dropped.
     */
    private static List<String> parseStringList(JSONArray array) {
        int size = array.size();
        List<String> list = new ArrayList<>(size);

        try {
            for (int i = 0; i < size; i++) {
                array.getString(i);
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public final boolean interceptEvent(H5Event event,
            H5BridgeContext bridgeContext) {
        String action = event.getAction();

        if ("singleSelect".equals(action)) {
            Activity activity = event.getActivity();
            JSONObject param = event.getParam();

            // Saved before the sheet appears so the back-key branch can reply if the user leaves
            // without choosing.
            this.bridgeContext = bridgeContext;
            this.selector = new ActionSheetSelector();
            this.selector.selectListener = new SingleSelectListener(this,
                    bridgeContext);

            this.adapter = new ActionSheetDataAdapter();
            this.selector.setAdapter(this.adapter);
            // attach runs before the title and cancel text are set, because those views are
            // written only when the selector reports itself initialized.
            this.selector.attach(activity);

            String title = H5Utils.getString(param, "title");
            if (!TextUtils.isEmpty(title)) {
                if (this.selector.initialized) {
                    this.selector.titleView.setText(title);
                }
            }

            // Without btns, the adapter's items stay null and the sheet shows no rows.
            JSONArray btns = param.getJSONArray("btns");

            String cancelBtn = H5Utils.getString(param, "cancelBtn", "");
            if (!TextUtils.isEmpty(cancelBtn)) {
                if (this.selector.initialized) {
                    this.selector.cancelButton.setText(cancelBtn);
                }
            }

            if (btns != null) {
                this.adapter.items = parseStringList(btns);
                // Called after the items are assigned so the selector picks up the new list.
                this.selector.refresh();
            }

            this.selector.show();
        } else if (("h5PagePhysicalBack".equals(event.getAction()))
                && (this.bridgeContext != null) && (this.selector != null)
                && (this.selector.isShowing())) {
            this.selector.hide();

            JSONObject result = new JSONObject();
            // Uses the same cancel value as the listener, the item count. For example, it is 0
            // when no btns were given.
            result.put("index", Integer.valueOf(this.adapter.getDataCount(0)));
            this.bridgeContext.sendBridgeResult(result);
        } else {
            // Back presses with no pending sheet go to the base class, so other handlers still see
            // them.
            return super.interceptEvent(event, bridgeContext);
        }

        // Both handled branches consume the event.
        return true;
    }

    @Override
    public final void onPrepare(H5EventFilter filter) {
        filter.addAction("singleSelect");
        filter.addAction("h5PagePhysicalBack");
    }
}

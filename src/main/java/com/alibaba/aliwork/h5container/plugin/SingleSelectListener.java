/*
 * Receives the outcome of the single-select action sheet and sends the index back on the bridge
 * context captured when the sheet was opened. Both paths clear the plugin's bridgeContext, so its
 * back-key branch no longer treats a sheet as pending.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class SingleSelectListener implements ActionSheetSelector.OnSelectListener {
    final H5BridgeContext bridgeContext;
    final SingleSelectPlugin plugin;

    SingleSelectListener(SingleSelectPlugin singleSelectPlugin,
            H5BridgeContext bridgeContext) {
        this.plugin = singleSelectPlugin;
        this.bridgeContext = bridgeContext;
    }

    @Override
    public final void onCancel() {
        this.plugin.bridgeContext = null;

        JSONObject result = new JSONObject();
        // Cancel reports the item count, one past the last valid row. For example, three items
        // give index 3.
        result.put("index", Integer.valueOf(this.plugin.adapter.getDataCount(0)));
        this.bridgeContext.sendBridgeResult(result);
    }

    @Override
    public final void onSelect(int[] selections) {
        this.plugin.bridgeContext = null;
        JSONObject result = new JSONObject();
        // Only the first entry is read, since the adapter has a single column.
        result.put("index", Integer.valueOf(selections[0]));
        this.bridgeContext.sendBridgeResult(result);
    }
}

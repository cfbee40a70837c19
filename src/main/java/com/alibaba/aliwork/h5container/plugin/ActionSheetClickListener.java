/*
 * Bridges an action sheet's menu callbacks back to the page. Each outcome first dismisses the
 * sheet through ActionSheetPlugin, then answers the pending bridge call once with a JSON object
 * holding an "index".
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu.MenuOnClickListener;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

final class ActionSheetClickListener implements MenuOnClickListener {
    final ActionSheetPlugin outer;
    final H5BridgeContext context;

    ActionSheetClickListener(ActionSheetPlugin _outer,
                             H5BridgeContext context) {
        this.outer = _outer;
        this.context = context;
    }

    @Override
    public final void onClick(final int index) {

        // 关闭actionsheet
        ActionSheetPlugin.dismissActionSheet(outer);
        // 通知js
        final JSONObject result = new JSONObject();
        result.put("index", index);
        context.sendBridgeResult(result);
    }

    @Override
    public final void onCancel() {
        // 关闭actionSheet
        ActionSheetPlugin.dismissActionSheet(outer);
        // 通知js,取消正常回调到这里
        final JSONObject result = new JSONObject();
        // Cancel reuses the "index" key but sends the plugin's buttonCount, so the page tells a
        // cancel apart from a button click by comparing the index with buttonCount.
        result.put("index", outer.buttonCount);
        context.sendBridgeResult(result);

    }
}

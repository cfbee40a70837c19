/*
 * Sends the picked date back to the page when the date-only picker confirms a choice. It holds the
 * bridge context of the call that opened the picker, so each reply goes to that call.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector.OnSelectListener;
import com.alibaba.aliwork.ui.component.actionsheet.DateSelectorAdapter;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import java.text.SimpleDateFormat;

final class DateSelectListener implements OnSelectListener {
	final H5BridgeContext context;
	final SimpleDateFormat format;

	final DatePickerPlugin plugin;
	final DateSelectorAdapter picker;

	DateSelectListener(DatePickerPlugin datePickerPlugin, SimpleDateFormat sdf, DateSelectorAdapter picker, H5BridgeContext context) {
		this.plugin = datePickerPlugin;
		this.format = sdf;
		this.picker = picker;
		this.context = context;
	}

	/**
	 * Cancelling sends no reply to the page.
	 */
	public final void onCancel() {
	}

	public final void onSelect(int[] indexes) {
		JSONObject result = new JSONObject();
		// Formats with the same yyyy-MM-dd pattern used to parse beginDate, so the page gets back
		// the format it sent.
		result.put("date", format.format(picker.selected.getTime()));
		context.sendBridgeResult(result);
	}

}

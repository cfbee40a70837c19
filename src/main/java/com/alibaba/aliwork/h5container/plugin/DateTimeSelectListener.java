/*
 * Sends the picked date and time back to the page when the date-time picker confirms a choice. The
 * reply uses the bridge context of the call that opened the picker.
 */
package com.alibaba.aliwork.h5container.plugin;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector.OnSelectListener;
import com.alibaba.aliwork.ui.component.actionsheet.DateTimeSelectorAdapter;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import java.text.SimpleDateFormat;

final class DateTimeSelectListener implements OnSelectListener {
	final H5BridgeContext context;
	final SimpleDateFormat format;

	final DatePickerPlugin plugin;
	final DateTimeSelectorAdapter picker;

	DateTimeSelectListener(DatePickerPlugin datePickerPlugin, SimpleDateFormat sdf, DateTimeSelectorAdapter picker, H5BridgeContext context) {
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
		// Uses the yyyy-MM-dd HH:mm pattern that also parsed beginDate, minDate and maxDate, so
		// the reply matches the input format.
		result.put("date", format.format(picker.getSelectedCalendar().getTime()));
		context.sendBridgeResult(result);
	}
}

/*
 * Shows native time, date or date-time selectors for an H5 page's datePicker call, and lets the
 * back key close them. interceptEvent parses beginDate, minDate and maxDate with the pattern for
 * the chosen mode, builds a fresh adapter and select listener for this call, and shows one of
 * three ActionSheetSelector instances. Each selector is created once per plugin and then reused.
 * The listener replies later with the picked value, while an unknown mode replies at once with
 * errorCode 2.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetSelector;
import com.alibaba.aliwork.ui.component.actionsheet.DateTimeSelectorAdapter;
import com.alibaba.aliwork.ui.component.actionsheet.DateSelectorAdapter;
import com.alibaba.aliwork.ui.component.actionsheet.TimeSelectorAdapter;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择
 * 
 * data
 * @param action - datePicker
 * @param mode - 0 TimePicker 时间 / 1 DatePicker 日期 / 2 DateTimePicker 日期时间
 * @param beginDate - 默认值(format：HH:mm / yyyy-MM-dd / yyyy-MM-dd HH:mm)
 * @param minDate - 最小时间
 * @param maxDate - 最大时间
 * @param minuteInterval - 分钟 interval
 * 
 * result
 * @param date 日期
 * @param errorCode
 * @param errorMessage
 */
public final class DatePickerPlugin extends H5SimplePlugin {

	private ActionSheetSelector timePicker;
	private ActionSheetSelector datePicker;
	private ActionSheetSelector dateTimePicker;

	/**
	 * Returns the current time when dateString is empty or does not parse; a parse failure is only
	 * printed.
	 */
	private static Calendar parseCalendar(SimpleDateFormat sdf, String dateString) {
		Calendar calendar = Calendar.getInstance();
		if (!TextUtils.isEmpty(dateString)) {
			try {
				calendar.setTime(sdf.parse(dateString));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return calendar;
	}

	/**
	 * Uses an explicit bound when it parses, and otherwise today shifted by value in field. The
	 * clone keeps today unchanged, because the same today is also the picker's start value.
	 * Example: mode 1 with no minDate gives a lower bound 20 years before the begin date.
	 */
	private static Calendar offsetCalendar(Calendar today, SimpleDateFormat sdf, String dateString,
			int field, int value) {
		Calendar calendar = (Calendar) today.clone();
		if (TextUtils.isEmpty(dateString)) {
			calendar.add(field, value);
		} else {
			try {
				calendar.setTime(sdf.parse(dateString));
			} catch (ParseException ex1) {
				calendar.add(field, value);
			}
		}
		return calendar;
	}

	@Override
	public final boolean interceptEvent(H5Event event, final H5BridgeContext context) {
		boolean intercept = false;

		final String action = event.getAction();
		if ("datePicker".equals(action)) {
			intercept = true;

			JSONObject params = event.getParam();
			// Mode defaults to 1, the date-only picker, when the page omits it.
			final int mode = H5Utils.getInt(params, "mode", 1);
			String beginDateStr = H5Utils.getString(params, "beginDate", "");
			String minDate = H5Utils.getString(params, "minDate", "");
			String maxDate = H5Utils.getString(params, "maxDate", "");
			int minuteInterval = H5Utils.getInt(params, "minuteInterval", 1);

			switch (mode) {
				case 0: {
					Activity activity = event.getActivity();
					final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
					Calendar today = parseCalendar(sdf, beginDateStr);

					// 创建控件
					if (timePicker == null) {
						// Only the first call attaches a selector to an activity; later calls
						// reuse it with that first activity.
						timePicker = new ActionSheetSelector();
						timePicker.attach(activity);
					}
					final TimeSelectorAdapter picker = new TimeSelectorAdapter(activity, minuteInterval,
							today);
					// The listener and adapter are replaced on every call, so the reply goes to
					// the bridge context of the latest datePicker call.
					timePicker.selectListener = new TimeSelectListener(this, sdf, picker, context);
					timePicker.setAdapter(picker);
					timePicker.refresh();
					// 显示
					timePicker.show();

					break;
				}

				case 1: {
					Activity activity = event.getActivity();
					final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
					Calendar today = parseCalendar(sdf, beginDateStr);

					// 创建控件
					if (datePicker == null) {
						datePicker = new ActionSheetSelector();
						datePicker.attach(activity);
					}

					// Date mode falls back to 20 years on either side of the begin date.
					Calendar min = offsetCalendar(today, sdf, minDate, Calendar.YEAR, -20);
					Calendar max = offsetCalendar(today, sdf, maxDate, Calendar.YEAR, 20);
					final DateSelectorAdapter picker = new DateSelectorAdapter(activity, min, max, today);
					datePicker.selectListener = new DateSelectListener(this, sdf, picker, context);
					datePicker.setAdapter(picker);
					datePicker.refresh();
					// 显示
					datePicker.show();

					break;
				}

				case 2: {
					// 创建控件
					Activity activity = event.getActivity();
					final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
					Calendar today = parseCalendar(sdf, beginDateStr);

					if (dateTimePicker == null) {
						dateTimePicker = new ActionSheetSelector();
						dateTimePicker.setFirstWeight(4);
						dateTimePicker.attach(activity);
					}

					// Date-time mode uses a narrower fallback of 25 days on either side.
					Calendar min = offsetCalendar(today, sdf, minDate, Calendar.DAY_OF_YEAR, -25);
					Calendar max = offsetCalendar(today, sdf, maxDate, Calendar.DAY_OF_YEAR, 25);
					final DateTimeSelectorAdapter picker = new DateTimeSelectorAdapter(activity, min, max,
							today, minuteInterval);
					dateTimePicker.selectListener = new DateTimeSelectListener(this, sdf, picker, context);
					dateTimePicker.setAdapter(picker);
					dateTimePicker.refresh();
					// 显示
					dateTimePicker.show();

					break;
				}
				default:
					JSONObject result = new JSONObject();
					result.put("errorCode", 2);
					result.put("errorMessage", "param mode is uncorrect");
					context.sendBridgeResult(result);
					break;
			}
		} else if ("h5PagePhysicalBack".equals(action)) {
			// The back key hides the first picker found showing, checked in time, date, date-time
			// order. It returns true so the page does not also go back.
			if (timePicker != null && timePicker.isShowing()) {
				timePicker.hide();
				return true;
			} else if (datePicker != null && datePicker.isShowing()) {
				datePicker.hide();
				return true;
			} else if (dateTimePicker != null && dateTimePicker.isShowing()) {
				dateTimePicker.hide();
				return true;
			}
		}

		// Back events with no picker showing, and any other action, go to the default handling.
		if (!intercept) {
			intercept = super.interceptEvent(event, context);
		}
		return intercept;
	}

	@Override
	public final void onPrepare(H5EventFilter filter) {
		filter.addAction("datePicker");
		filter.addAction("h5PagePhysicalBack");
	}
}

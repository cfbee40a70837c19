/*
 * Builds a vertical list of text buttons from MenuItem2 entries, plus an optional cancel button
 * that uses the reserved id 1001. Text size and color come from a theme style while the content
 * view is created. setItems fills the list and needs attach first, since itemLayout is created
 * there. A tap on an item reports its id to the listener and hides the sheet. A tap on cancel or
 * on the backdrop hides the sheet and calls listener.onCancel.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.aliwork.R;

import java.util.List;

/**
 * action sheet menu, menu item only display text
 */
public final class ActionSheetMenu extends ActionSheet {
	/**
	 * In pixels, replaced in createContentView by the style value, or 16 dp if the style has none.
	 */
	private int textSize = 12;
	private int textColor;

	private LinearLayout itemLayout;
	public MenuOnClickListener listener;

	/**
	 * Rounds to the nearest pixel; for example, 5 dp at density 2.75 is 13.75, which gives 14 px.
	 */
	private static int dpToPx(Resources res, int dp) {
		return Math.round(res.getDisplayMetrics().density * dp);
	}

	/**
	 * Each item fills the width, is 50 dp tall and sends its clicks to onClick.
	 */
	private TextView createItemView(LinearLayout layout, Context context,
			Resources res) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(textColor);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		tv.setOnClickListener(this);

		layout.addView(tv, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(res, 50)));
		return tv;
	}

	private static void bindItem(TextView tv, int id, String text) {
		tv.setText(text);
		// The id is boxed as an Integer tag, and onClick reads it back.
		tv.setTag(id);
	}

	@Override
	protected View createContentView(Context context, ViewGroup parent) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		int padding = dpToPx(context.getResources(), 5);
		layout.setPadding(padding, padding, padding, padding);

		itemLayout = layout;

		// The attribute array sets the order of the results: index 0 is the text size and index 1
		// is the text color.
		final TypedArray ta = context.getTheme().obtainStyledAttributes(
				R.style.ActionSheetMenuText,
				new int[] { android.R.attr.textSize,
						android.R.attr.textColor });
		this.textColor = ta.getColor(1, context.getResources().getColor(
				R.color.summer_sky));
		this.textSize = ta.getDimensionPixelSize(0,
				dpToPx(context.getResources(), 16));

		return itemLayout;
	}

	/**
	 * set menu items
	 * 
	 * @param context
	 *            context
	 * @param items
	 *            item list
	 * @param cancelText
	 *            cancel button text, if cancelText is null or empty, cancel
	 *            button will be hidden.
	 */
	public void setItems(Context context, List<MenuItem2> items,
			String cancelText) {
		int count = items.size();
		// An empty list returns before removeAllViews, so the items shown earlier stay.
		if (count == 0) {
			return;
		}

		Resources res = context.getResources();
		// Rebuilds from scratch on each call.
		itemLayout.removeAllViews();

		MenuItem2 item = items.get(0);
		TextView tv = createItemView(itemLayout, context, res);
		bindItem(tv, item.id, item.text);
		// The backgrounds follow position. One item gets the full rounded background; otherwise it
		// is top, then middles, then bottom. For example, with 3 items, i runs only from 1 to 1,
		// so one middle item is made.
		if (count == 1) {
			tv.setBackgroundResource(R.drawable.actionsheet_menu_item_bg);
		} else {
			tv.setBackgroundResource(R.drawable.actionsheet_menu_top_item_bg);
			for (int i = 1; i < count - 1; i++) {
				item = items.get(i);
				tv = createItemView(itemLayout, context, res);
				bindItem(tv, item.id, item.text);
				tv.setBackgroundResource(R.drawable.actionsheet_menu_middle_item_bg);
			}
			item = items.get(count - 1);
			tv = createItemView(itemLayout, context, res);
			bindItem(tv, item.id, item.text);
			tv.setBackgroundResource(R.drawable.actionsheet_menu_bottom_item_bg);
		}

		if (!TextUtils.isEmpty(cancelText)) {
			// tv still holds the last menu item, which gets a 10 dp bottom margin to set the
			// cancel button apart.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv
					.getLayoutParams();
			lp.bottomMargin = dpToPx(res, 10);

			tv = createItemView(itemLayout, context, res);
			// Any menu item given id 1001 is also handled as cancel in onClick.
			bindItem(tv, 1001, cancelText);
			tv.setBackgroundResource(R.drawable.actionsheet_menu_item_bg);
		}
	}

	@Override
	protected void onCancel() {
		if (null != listener) {
			listener.onCancel();
		}
	}

	@Override
	public void onClick(View v) {

		if (v == container) {
			hide();
			onCancel();
		} else {
			// Views without a tag, such as the layout itself, are ignored here.
			Object tag = v.getTag();
			if (tag != null) {
				int id = (Integer) tag;
				if (id == 1001) {
					hide();
					onCancel();
				} else {
					// The sheet hides after an item tap only when a listener is set.
					if (null != listener) {
						listener.onClick(id);
						hide();
					}
				}
			}
		}
	}

	/**
	 * on menu click event
	 */
	public interface MenuOnClickListener {
		/**
		 * on click
		 * 
		 * @param id
		 *            select item id
		 */
		void onClick(int id);

		/**
		 * on cancel
		 */
		void onCancel();
	}
}

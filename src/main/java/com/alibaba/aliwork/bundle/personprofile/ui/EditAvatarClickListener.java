/*
 * Shows an avatar source menu when the avatar on the edit screen is tapped. The menu is built on
 * the first tap, stored on the activity and reused afterwards. Its choices go to
 * PickImageMenuListener, which acts on item ids 4 and 5.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.view.View;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.ui.component.actionsheet.MenuItem2;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.ui.widget.CustomAvatarView.OnAvatarClickListener;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

final class EditAvatarClickListener implements OnAvatarClickListener {
	final PersonProfileEditActivity activity;

	EditAvatarClickListener(PersonProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAvatarClicked(View view, @OnAvatarClickListener.ViewType int viewType) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The menu is built once, so later taps reuse the same menu and listener and only show it
		// again.
		if (activity.actionMenu == null) {
			// 初始化头像选择界面
			activity.actionMenu = new ActionSheetMenu();
			activity.actionMenu.attach(activity);
			activity.actionMenu.listener = new PickImageMenuListener(activity);
			// Ids 4 and 5 must match the cases in PickImageMenuListener.onClick, which also uses
			// them as request codes.
			List<MenuItem2> menuItems = new ArrayList<MenuItem2>(2);
			// 4: pick a local picture, 5: take a photo
			menuItems.add(new MenuItem2(
					4, activity
							.getString(StringIds.select_pic_local)));
			menuItems.add(new MenuItem2(
					5, activity
							.getString(StringIds.select_pic_picture)));
			activity.actionMenu.setItems(activity, menuItems, activity
					.getString(StringIds.common_cancel));
		}

		// Any focused field's soft keyboard is hidden first so it does not stay over the menu.
		View v = activity.getCurrentFocus();
		if (v != null) {
			activity.hideKeyboard(v);
		}
		activity.actionMenu.show();
	}
}

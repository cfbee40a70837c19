/*
 * Handles avatar clicks on the profile screen. A click of type 4 opens PreviewPicActivity with the
 * avatar preview URL, passed through AvatarHelper.withZoom1024, in the PREVIEW_IMG extra. Other
 * click types do nothing.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.aliwork.bundle.avatar.AvatarHelper;
import com.alibaba.aliwork.bundle.personprofile.edit.PersonProfilePresenter;
import com.alibaba.aliwork.bundle.picpreview.PreviewPicActivity;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;

final class AvatarClickListener implements
		CustomAvatarView.OnAvatarClickListener {
	final PersonProfileActivity activity;

	AvatarClickListener(PersonProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAvatarClicked(View v, @CustomAvatarView.OnAvatarClickListener.ViewType int type) {
		if (type == 4) {
			PersonProfilePresenter presenter = this.activity.presenter;
			Context act = this.activity;
			Intent intent = new Intent(presenter.context, PreviewPicActivity.class);
			// When the presenter holds an employee, the employee's preview URL is used; otherwise
			// the person's URL is used.
			intent.putExtra("PREVIEW_IMG", AvatarHelper.withZoom1024(presenter.employee != null ? presenter.employee.getAvatarPreViewUrl() : presenter.person.getAvatarPreViewUrl()));
			act.startActivity(intent);
		}
	}
}

/*
 * Handles the edit screen's title bar actions. Both back types go back through onBackPressed, and
 * the next action saves the profile. Saving builds an edit entity, shows a progress dialog, and
 * then either saves at once or first uploads a newly chosen avatar, after which
 * AvatarUploadCallBack takes over. State is shared through the presenter: its avatarUrl, its
 * employee and its upload interactor, which is created the first time it is needed.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.edit.AvatarUploadCallBack;
import com.alibaba.aliwork.bundle.personprofile.edit.ProfileEditPresenter;
import com.alibaba.aliwork.bundle.personprofile.entities.EmployeeEditEntity;
import com.alibaba.aliwork.bundle.personprofile.entities.PersonEditEntity;
import com.alibaba.aliwork.bundle.personprofile.interactors.UploadFileCallback;
import com.alibaba.aliwork.bundle.personprofile.interactors.UploadFileInteractor;
import com.alibaba.aliwork.tools.upload.service.UploadService;
import com.alibaba.aliwork.tools.upload.service.UploadServiceProvider;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.pnf.dex2jar0;

import java.io.File;

final class ProfileSaveActionListener implements StandardTitleBar.OnActionListener {
	final PersonProfileEditActivity activity;

	ProfileSaveActionListener(PersonProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onActionClicked(View titleBar, int action) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		switch (action) {
		// home / left action: go back
		case StandardTitleBar.VIEW_TYPE_BACKTEXT:
		case StandardTitleBar.VIEW_TYPE_BACK:
			activity.onBackPressed();
			break;
		// right action: save the profile
		case StandardTitleBar.VIEW_TYPE_NEXT:
			// A null entity skips the whole save, and no dialog appears.
			Object entity = activity.buildEditEntity();
			if (entity != null) {
				ProfileEditPresenter presenter = activity.presenter;
				PersonProfileEditActivity contextActivity = activity;
				// The progress dialog is shown only when the presenter has a view attached.
				if (presenter.view != null) {
					presenter.view.showProcessDialog(presenter.context
							.getString(StringIds.profile_upload));
				}
				// An empty avatarUrl means no new avatar, so the entity is saved directly. The
				// presenter's employee decides whether it is cast as an employee or a person
				// entity, so the cast must match what buildEditEntity returned.
				if (TextUtils.isEmpty(presenter.avatarUrl)) {
					if (presenter.employee != null) {
						presenter.saveEmployee( contextActivity,
								(EmployeeEditEntity) entity);
					} else {
						presenter.savePerson(contextActivity,
								(PersonEditEntity) entity);
					}
				} else {
					// The interactor is created once and kept on the presenter for later saves.
					if (presenter.uploadInteractor == null) {
						presenter.uploadInteractor = new UploadFileInteractor();
					}
					UploadFileInteractor uploadInteractor = presenter.uploadInteractor;
					String filePath = presenter.avatarUrl;
					AvatarUploadCallBack callBack = new AvatarUploadCallBack(
							presenter, entity, contextActivity);

					UploadService uploadService = UploadServiceProvider
							.getInstance(contextActivity);
					// Without an upload service or a non-empty path, no upload starts.
					if (uploadService != null && !TextUtils.isEmpty(filePath)) {
						String url;
						// A path that already contains the external storage root is used as is.
						// Otherwise it is treated as relative: "/pics/a.jpg" becomes the storage
						// root followed by "/pics/a.jpg".
						if (filePath
								.contains(Environment
										.getExternalStorageDirectory()
										.getPath())) {
							url = filePath;
						} else {
							url = Environment.getExternalStorageDirectory()
									+ filePath;
						}
						// The upload callback wraps the interactor and AvatarUploadCallBack, which
						// holds the entity and activity needed to finish the save.
						uploadService.uploadFile(new File(url),
								new UploadFileCallback(uploadInteractor,
										callBack));
					}
				}
			}
			break;
		}
	}
}

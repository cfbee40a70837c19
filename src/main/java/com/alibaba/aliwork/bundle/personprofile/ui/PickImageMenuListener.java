/*
 * Launches the image source chosen in the avatar menu. Item 4 opens the system gallery picker and
 * item 5 opens the camera, each started for a result with the item id as request code, so the
 * activity's result handling receives 4 or 5.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Intent;
import android.provider.MediaStore;

import com.alibaba.aliwork.media.CameraUtils;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu.MenuOnClickListener;
import com.pnf.dex2jar0;

final class PickImageMenuListener implements MenuOnClickListener {
	final PersonProfileEditActivity activity;

	PickImageMenuListener(PersonProfileEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onClick(int what) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		switch (what) {
		// pick a local picture
		case 4:
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(i, 4);
			break;
		// take a photo with the system camera
		case 5:
			// The camera is started only when CameraUtils reports that capture is possible;
			// otherwise the tap does nothing.
			if (CameraUtils.canCapture(activity)) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The "output" extra tells the camera to write the full image to the URI that
				// CameraUtils.getOutputUri returns.
				intent.putExtra("output",
						CameraUtils.getOutputUri(12));
				activity.startActivityForResult(intent, 5);
			}

			break;
		// Any other id does nothing.
		default:
			break;
		}
	}
	
}

/*
 * Defers showing the shared loading dialog; LoadingPlugin posts it to the main thread when
 * showLoading asks for a delay. LoadingPlugin sets cancelled so the show is skipped if hideLoading
 * or a newer showLoading comes first.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;

final class DelayedLoadingTask implements Runnable {
	/**
	 * Checked when run fires; setting it before then turns the run into a no-op.
	 */
	boolean cancelled = false;
	LoadingDialogFragment dialog;
	private String text;
	private FragmentManager fragmentManager;

	public DelayedLoadingTask(LoadingDialogFragment loadingDialog,
			FragmentManager fm, String text) {
		dialog = loadingDialog;
		this.fragmentManager = fm;
		this.text = text;
	}

	public final void run() {
		if (!cancelled && dialog != null && fragmentManager != null) {
			try {
                if (!TextUtils.isEmpty(text)) {
                    dialog.setInfo(text);
                }
                // The dialog is shown only when none is already up, which avoids adding the
                // fragment twice under the same tag.
                if(dialog.getDialog() == null || !dialog.getDialog().isShowing()){
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    dialog.show(ft, "loading_dialog");
                }
            } catch (Exception e) {
                e.printStackTrace();
			}
		}
	}
}

/*
 * Shows and hides one shared loading dialog for H5 pages through showLoading and hideLoading. A
 * show happens at once, or, when delay is positive, it is posted as a DelayedLoadingTask that
 * hideLoading can cancel before it fires. loadingDialog is created once and reused, and onRelease
 * dismisses it.
 */
package com.alibaba.aliwork.h5container.plugin;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.aliwork.ui.widget.LoadingDialogFragment;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Utils;

/**
 * 提供loading弹框
 */
public final class LoadingPlugin extends H5SimplePlugin {

	private LoadingDialogFragment loadingDialog;
	private DelayedLoadingTask pendingTask;
	/**
	 * Time of the last accepted showLoading, used to ignore repeats within 100 ms.
	 */
	private long lastShowTime = 0L;

	/**
	 * Cancels any pending delayed show before dismissing, so a late task cannot reopen the dialog
	 * after a hide.
	 */
	private void dismissLoading() {
		if (pendingTask != null) {
			// 取消延迟弹窗，并关闭已显示的弹窗
			pendingTask.cancelled = true;
			if (pendingTask.dialog != null && pendingTask.dialog.isVisible()) {
				pendingTask.dialog.dismissAllowingStateLoss();
			}
			pendingTask = null;
		}
		// getFragmentManager is null while the fragment is not added, so this skips a dialog that
		// is not on screen.
		if (loadingDialog != null && loadingDialog.getFragmentManager() != null) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

	@Override
	public final boolean interceptEvent(H5Event event, H5BridgeContext context) {
		boolean intercept = false;

		String action = event.getAction();
		if ("showLoading".equals(action)) { // showLoading
			intercept = true;

			Activity activity = event.getActivity();
			JSONObject params = event.getParam();

			// The dialog is a support fragment, so an activity that is not a FragmentActivity gets
			// no dialog, though the action still counts as handled.
			if (activity instanceof FragmentActivity) {

				if (loadingDialog == null) {
					loadingDialog = new LoadingDialogFragment();
				}
				String text = H5Utils.getString(params, "text");
				int delay = H5Utils.getInt(params, "delay", -1);

				FragmentActivity fActivity = (FragmentActivity) activity;
				FragmentManager fm = fActivity.getSupportFragmentManager();

				// 防止短时间内多次弹窗
				if (System.currentTimeMillis() - lastShowTime < 100) {
					// A repeat within 100 ms of the last accepted show returns here. Two calls 60
					// ms apart show only once, and lastShowTime keeps the first call's time.
					return true;
				}
				lastShowTime = System.currentTimeMillis();
				if (delay <= 0) {
					try {
						if (!TextUtils.isEmpty(text)) {
							loadingDialog.setInfo(text);
						}
						if (loadingDialog.getDialog() == null || !loadingDialog.getDialog().isShowing()) {
							FragmentTransaction ft = fm.beginTransaction();
							loadingDialog.show(ft, "loading_dialog");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Only the newest delayed task may show; an earlier one still queued is told
					// to skip.
					if (pendingTask != null) {
						pendingTask.cancelled = true;
					}
					pendingTask = new DelayedLoadingTask(loadingDialog, fm, text);
					H5Utils.runOnMain(pendingTask, delay);
				}
			}
		} else if ("hideLoading".equals(action)) { // hideLoading
			intercept = true;

			dismissLoading();
		}

		if (!intercept) {
			intercept = super.interceptEvent(event, context);
		}
		return intercept;
	}

	@Override
	public final void onPrepare(H5EventFilter filter) {
		filter.addAction("showLoading");
		filter.addAction("hideLoading");
	}
	
	@Override
	public final void onRelease() {
		dismissLoading();
		super.onRelease();
	}

}

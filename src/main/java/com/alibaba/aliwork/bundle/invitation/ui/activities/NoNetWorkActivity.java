/*
 * Shows a full-screen network error page whose message depends on the integer extra `nettype`. The
 * title bar action simply finishes the activity. `start` is the shown entry point, and it always
 * passes type 1.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.workspace.R;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.pnf.dex2jar0;

public class NoNetWorkActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		dex2jar0.mark(dex2jar0.check() ? 1 : 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nonetwork);
		((StandardTitleBar)findViewById(R.id.st_titleBar)).setOnActionListener(new StandardTitleBar.OnActionListener() {
			@Override
			public void onActionClicked(android.view.View v, int id) {
				NoNetWorkActivity.this.finish();
			}
		});
		// When the extra is missing the value is -1, and any value other than 1 or 2 leaves `tip`
		// as the empty string.
		int fromType = getIntent().getIntExtra("nettype", -1);
		String tip = "";
		if (fromType == 1) {
			tip = "\u7f51\u7edc\u6709\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc";
		} else if (fromType == 2) {
			tip = "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc";
		}
		this.showError(tip, null);
	}
	
	public static void start(Context ctx) {
		Intent intent = new Intent(ctx, NoNetWorkActivity.class);
		intent.putExtra("nettype", 1);
		// Outside an Activity there is no task to join, and Android refuses to start an activity
		// from such a context without `FLAG_ACTIVITY_NEW_TASK`.
		if (!(ctx instanceof Activity)) {	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	}
		ctx.startActivity(intent);
	}
}

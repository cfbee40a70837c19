/*
 * Holds the input rules for one edit field and checks the field's current text against them in
 * order, showing the message of the first rule that fails.
 */
package com.alibaba.aliwork.bundle.personprofile.ui;

import android.content.Context;
import android.widget.EditText;

import com.alibaba.aliwork.bundle.personprofile.utils.InputChecker.CheckRule;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.List;

final class FieldValidator {
	final Context context;
	/**
	 * The constructor does not set this field, so it must be assigned before validate runs.
	 */
	EditText editText;
	final int viewId;
	final String hint;
	final int editorKind;
	final int maxEms;
	List<CheckRule> rules = new ArrayList<CheckRule>();

	public FieldValidator(Context context, int viewId, String hint,
			int editorKind, int maxEms) {
		// Keeping the application context means the validator does not hold a reference to the
		// screen that created it.
		this.context = context.getApplicationContext();
		this.viewId = viewId;
		this.hint = hint;
		this.editorKind = editorKind;
		this.maxEms = maxEms;
	}

	/**
	 * 校验。
	 * 
	 * @return true校验成功，false校验失败。
	 */
	final boolean validate() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		String text = editText.getText().toString(); // 获得要输入的内容
		// Rules run in list order and stop at the first failure, so only one message shows. An
		// empty list passes any text.
		for (CheckRule rule : rules) {
			if (!rule.check(text)) {
				LoadingDialog.show(context, -1, rule.getErrMsg(), false);
				return false;
			}
		}
		return true;
	}
}

/*
 * Shared base for input rules. It keeps the application context instead of the caller's context,
 * so a rule that is kept around does not hold onto an Activity.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.content.Context;

/**
 * 规则基类
 *
 */
abstract class CheckRuleBase implements InputChecker.CheckRule {
	
    protected final Context appContext;

    CheckRuleBase(Context context) {
        this.appContext = context.getApplicationContext();
    }
}

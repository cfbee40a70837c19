/*
 * Validates an email field through the check and getErrMsg pair of CheckRuleBase, answering the
 * profile_email_format text when the input fails.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.personprofile.StringIds;

/**
 * 邮箱检查
 */
public final class EmailCheckRule extends CheckRuleBase {

    public EmailCheckRule(Context context) {
        super(context);
    }

    /**
     * Null or empty passes, so an optional email field can be left blank.
     */
    @Override
    public final boolean check(String input) {
        return TextUtils.isEmpty(input) || input.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    @Override
    public final String getErrMsg() {
        return this.appContext.getString(StringIds.profile_email_format);
    }
}

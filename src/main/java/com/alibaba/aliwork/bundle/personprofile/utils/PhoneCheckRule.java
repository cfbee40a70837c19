/*
 * Accepts an empty or null field, or exactly eleven digits that start with 1. The message is
 * fixed, so no field name is stored.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.pnf.dex2jar0;

/**
 * 电话检查
 *
 */
public final class PhoneCheckRule extends CheckRuleBase {
	
    public PhoneCheckRule(Context context) {
        super(context);
    }

    @Override
    public final boolean check(String input) {
        // Examples: "12345678901" passes, "1234567890" (ten digits) fails, and "22345678901"
        // fails.
        return TextUtils.isEmpty(input) || input.matches("^1\\d{10}$");
    }

    @Override
    public final String getErrMsg() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.appContext.getString(StringIds.profile_phone_format);
    }
}

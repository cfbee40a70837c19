/*
 * Fails input that is empty or made only of whitespace, and puts the field name in its error
 * message.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.pnf.dex2jar0;

/**
 * 非空检查
 *
 */
public final class NotEmptyCheckRule extends CheckRuleBase {
	
    private final String fieldName;

    /**
     * @param fieldName 不能为空的字段名称, 错误提示里面会带上此字段名称
     */
    public NotEmptyCheckRule(Context context, String fieldName) {
        super(context);
        this.fieldName = fieldName;
    }

    @Override
    public final boolean check(String input) {
        // Trims before testing, so "   " fails while " a " passes. Callers must pass a non-null
        // string, because trim() is called on it directly.
        return !TextUtils.isEmpty(input.trim());
    }

    @Override
    public final String getErrMsg() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Fills the profile_field_null string with the field name as its single argument.
        return this.appContext.getString(StringIds.profile_field_null, fieldName);
    }
}

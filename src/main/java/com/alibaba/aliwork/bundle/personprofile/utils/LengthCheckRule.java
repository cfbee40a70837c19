/*
 * Rejects text whose length reaches maxLength and accepts null. The error message names the field
 * and the limit.
 */
package com.alibaba.aliwork.bundle.personprofile.utils;

import android.content.Context;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.pnf.dex2jar0;

/**
 * 字数检查
 *
 */
public final class LengthCheckRule extends CheckRuleBase {
	
    private final int maxLength;
    private final String fieldName;

    public LengthCheckRule(Context context, String fieldName, int maxLength) {
        super(context);
        this.fieldName = fieldName;
        this.maxLength = maxLength;
    }

    @Override
    public final boolean check(String input) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The limit is exclusive. With maxLength 20, a 19-character input passes and a
        // 20-character input fails. A null input always passes.
        return input == null || input.length() < maxLength;
    }

    @Override
    public final String getErrMsg() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Fills the profile_field_length string with the field name first and the limit second.
        return this.appContext.getString(StringIds.profile_field_length, fieldName, maxLength);
    }
}

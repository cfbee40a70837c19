/*
 * Validates, masks and dials mainland mobile numbers; format relies on isPhoneNumber, so only
 * exactly 11 digits starting with 1 get masked.
 */
package com.alibaba.aliwork.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Phone number helpers for the sign-in screens.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so spaces, dashes or a +86 prefix fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    /**
     * Hides the middle four digits of a mobile number ("138****0001"); other text is returned as
     * it is.
     */
    public static String format(String phone) {
        if (!isPhoneNumber(phone)) {
            return phone;
        }
        // Keeps the first three and the last four digits: 13800000001 gives 138****0001.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs NEW_TASK, otherwise Android
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

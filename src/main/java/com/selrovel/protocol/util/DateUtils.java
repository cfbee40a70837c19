/*
 * Formats a date as eight digits, year then month then day, using a new US-locale formatter on
 * every call.
 */
package com.selrovel.protocol.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    /** e.g. 20261215 */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }
}

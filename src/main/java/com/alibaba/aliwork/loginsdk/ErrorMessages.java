/*
 * Turns login error codes and server-supplied details into user-facing strings from
 * LoginResourceIds, using the static appContext, which must be set before any lookup.
 * getErrorMessage tries fixed codes in turn and fills counts from errorSection for codes 1200 and
 * 1203. It maps network and timeout codes to the shared messages and otherwise falls back to the
 * caller's text or the generic server error. needsValidateCode reads the same code and section to
 * decide whether a validation code is required.
 */
package com.alibaba.aliwork.loginsdk;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.login.LoginResourceIds;

import java.util.Map;

/**
 * 提示文案管理，将错误码转换为提示信息供界面使用
 */
public final class ErrorMessages {

    /**
     * Shared by every method; the getters other than getErrorMessage call getString on it without
     * a null check, so it must be assigned first.
     */
    public static Context appContext;

    public static String getNoNetworkMessage() {
        return appContext.getString(LoginResourceIds.common_err_noNetwork);
    }

    public static String getErrorMessage(String errorCode, String defaultMessage,
                                          Map<String, String> errorSection) {
        // Without a context or a code, returns defaultMessage, or the server error text when that
        // is empty and a context is set.
        if (appContext == null || errorCode == null) {
            if (TextUtils.isEmpty(defaultMessage) && appContext != null) {
                return appContext.getString(LoginResourceIds.common_err_serverError);
            }
            return defaultMessage;
        }
        if ("authcode_empty".equals(errorCode)) {
            return appContext.getString(LoginResourceIds.err_authcode_empty);
        }
        if (errorCode.equals("1002")) {
            return appContext.getString(LoginResourceIds.err_verification_unsupport);
        }
        if (errorCode.equals("1004")) {
            return appContext.getString(LoginResourceIds.err_account_already_exist);
        }
        if (errorCode.equals("1003")) {
            return appContext.getString(LoginResourceIds.err_account_unexist);
        }
        if (errorCode.equals("1007")) {
            return appContext.getString(LoginResourceIds.err_verification_too_much);
        }
        if (errorCode.equals("1009")) {
            return appContext.getString(LoginResourceIds.err_verification_overdue);
        }
        if (errorCode.equals("1010")) {
            return appContext.getString(LoginResourceIds.err_verification_check_failed);
        }
        if (errorCode.equals("1204")) {
            return appContext.getString(LoginResourceIds.err_authcode_illegal);
        }
        if (errorCode.equals("1205")) {
            return appContext.getString(LoginResourceIds.err_authcode_overdue);
        }
        if (errorCode.equals("1252")) {
            return appContext.getString(LoginResourceIds.err_account_password_unset);
        }
        if (errorCode.equals("9998")) {
            return appContext.getString(LoginResourceIds.err_system_busy);
        }
        // The remaining attempts are maxErrorTime minus errorTime, so 5 and 2 give 3. When either
        // key is missing or not an integer, the message shows 4.
        if (errorCode.equals("1200")) {
            if (errorSection != null && errorSection.containsKey("errorTime")
                    && errorSection.containsKey("maxErrorTime")) {
                try {
                    int maxET = Integer.valueOf(errorSection.get("maxErrorTime"));
                    int errorT = Integer.valueOf(errorSection.get("errorTime"));
                    return appContext.getString(LoginResourceIds.err_login_need_verification,
                            (maxET - errorT));
                } catch (NumberFormatException e) {
                    return appContext.getString(LoginResourceIds.err_login_need_verification, 4);
                }
            }
            return appContext.getString(LoginResourceIds.err_login_need_verification, 4);
        }
        // Uses lockMinute from the section as given, or 5 when that key is absent.
        if (errorCode.equals("1203")) {
            if (errorSection != null && errorSection.containsKey("lockMinute")) {
                return appContext.getString(LoginResourceIds.err_account_forbid_minite,
                        errorSection.get("lockMinute"));
            }
            return appContext.getString(LoginResourceIds.err_account_forbid_minite, 5);
        }
        if (errorCode.equals("ERROR_NOCONTENT")) {
            return appContext.getString(LoginResourceIds.err_no_content);
        }
        if (errorCode.equals("ERROR_DATA_PARSE_FAILED")) {
            return appContext.getString(LoginResourceIds.err_parse_failed);
        }
        // Network and host-lookup failures share the no-network text. Any other unmatched code
        // keeps defaultMessage unless it is null or empty, in which case the server error text is
        // returned.
        if ("NetworkError".equals(errorCode) || "UnknownHostError".equals(errorCode)) {
            return getNoNetworkMessage();
        } else if ("RequestTimeoutError".equals(errorCode)) {
            return getTimeoutMessage();
        } else {
            if (TextUtils.isEmpty(defaultMessage)) {
                defaultMessage = getServerErrorMessage();
            }
        }
        return defaultMessage;
    }

    public static boolean needsValidateCode(String errorCode,
                                             Map<String, String> errorSection) {
        // Returns true for code 1012, or when the section has needValidateCode equal to "true"
        // ignoring case. The non-short-circuit | evaluates both sides, so code 1012 with
        // needValidateCode "false" still returns true.
        boolean result = "1012".equals(errorCode);
        return (errorSection != null && errorSection.containsKey("needValidateCode")
                && errorSection.get("needValidateCode").equalsIgnoreCase("true")) | result;
    }

    public static String getTimeoutMessage() {
        return appContext.getString(LoginResourceIds.common_err_timeout);
    }

    public static String getServerErrorMessage() {
        return appContext.getString(LoginResourceIds.common_err_serverError);
    }
}

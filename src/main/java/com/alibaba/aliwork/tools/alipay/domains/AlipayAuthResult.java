package com.alibaba.aliwork.tools.alipay.domains;

import android.text.TextUtils;

/**
 * The result string of an Alipay auth: resultStatus={..};memo={..};result={k="v"&k="v"...}.
 */
public final class AlipayAuthResult {

    private String resultStatus;
    private String memo;
    private String resultCode;
    private String authCode;

    public AlipayAuthResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = braced(part);
            } else if (part.startsWith("memo")) {
                memo = braced(part);
            } else if (part.startsWith("result")) {
                for (String pair : braced(part).split("&")) {
                    if (pair.startsWith("result_code")) {
                        resultCode = quoted(pair);
                    } else if (pair.startsWith("auth_code")) {
                        authCode = quoted(pair);
                    }
                }
            }
        }
    }

    private static String braced(String part) {
        int start = part.indexOf('{');
        int end = part.lastIndexOf('}');
        return start < 0 || end < start ? "" : part.substring(start + 1, end);
    }

    private static String quoted(String pair) {
        String value = pair.substring(pair.indexOf('=') + 1);
        return value.replace("\"", "");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}

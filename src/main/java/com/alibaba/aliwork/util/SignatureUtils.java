/*
 * Signs a text with HMAC-SHA256 keyed by a secret, both read as UTF-8, and returns the MAC as
 * one-line Base64.
 */
package com.alibaba.aliwork.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The BUC request signature: HMAC-SHA256 of the signed text with the app secret, in Base64.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    public static String sign(String text, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(Charset.forName("UTF-8"))),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text or secret, surfaces as IllegalStateException with
            // the cause kept.
            throw new IllegalStateException("cannot sign", e);
        }
    }
}

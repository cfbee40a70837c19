/*
 * Encrypts a string with an RSA public key and returns Base64 text that can be sent as a plain
 * string.
 */
package com.alibaba.aliwork.util;

import android.util.Base64;

import com.alibaba.aliwork.security.CryptoUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;

/**
 * RSA encryption of login values with the public key from LoginConfig.getRsaKey (Base64 X.509);
 * the server decrypts with its private half.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /**
     * @return the Base64 (no wrap) of RSA/ECB/PKCS1Padding over the UTF-8 bytes of text
     */
    public static String encrypt(String text, String publicKey) {
        // Key setup and encryption share one try, so a bad key, a null text or an encryption
        // failure all come out as IllegalStateException with the cause kept.
        try {
            Cipher cipher = CryptoUtils.rsaCipher(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP keeps the result on one line with no trailing newline.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt", e);
        }
    }
}

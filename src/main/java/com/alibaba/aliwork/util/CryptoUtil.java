package com.alibaba.aliwork.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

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
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName("UTF-8"))),
                    Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("cannot encrypt", e);
        }
    }
}

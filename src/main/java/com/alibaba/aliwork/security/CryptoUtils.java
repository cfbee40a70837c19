package com.alibaba.aliwork.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with the login public key (Base64 X.509), for values the server encrypted with
 * its private half.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String decrypt(String base64, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)),
                    Charset.forName("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot decrypt", e);
        }
    }
}

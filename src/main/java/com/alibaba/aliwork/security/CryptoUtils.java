package com.alibaba.aliwork.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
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

    /**
     * @return an RSA/ECB/PKCS1Padding cipher in the given mode with the public key (Base64 X.509)
     */
    public static Cipher rsaCipher(int mode, String publicKey) throws GeneralSecurityException {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher;
    }

    public static String decrypt(String base64, String publicKey) {
        try {
            Cipher cipher = rsaCipher(Cipher.DECRYPT_MODE, publicKey);
            return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)),
                    Charset.forName("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot decrypt", e);
        }
    }
}

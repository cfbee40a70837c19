/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using a key built from any text
 * and a fixed IV of 16 zero bytes, so equal input and key always give equal output. The string
 * methods wrap the byte methods: encrypt turns UTF-8 text into uppercase hex, and decrypt parses
 * hex of either case back to bytes and returns UTF-8 text. Every failure is swallowed and comes
 * back as a null result, never as an exception.
 */
package com.uc.webview.utils;

import com.uc.webview.export.annotations.Jni;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {

    // Pads or truncates the key text to 32 characters
    private static SecretKeySpec createKey(String key) {
        byte[] keyBytes = null;
        if (key == null) {
            key = "";
        }
        StringBuffer stringBuffer = new StringBuffer(32);
        stringBuffer.append(key);
        // A key "abc" becomes "abc" followed by 29 '0' characters; with ASCII text the result is
        // 32 bytes, which selects AES-256.
        while (stringBuffer.length() < 32) {
            stringBuffer.append("0");
        }
        if (stringBuffer.length() > 32) {
            stringBuffer.setLength(32);
        }
        try {
            keyBytes = stringBuffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    @Jni
    public static String decrypt(String hex, String key) {
        byte[] bytes;
        String text = null;
        try {
            // An odd trailing digit is ignored, so "abc" gives the single byte 0xab; a non-hex
            // pair throws, leaving bytes null, and Cipher.doFinal rejects a null input, so the
            // method returns null.
            if (hex != null && hex.length() >= 2) {
                hex = hex.toLowerCase();
                bytes = new byte[(hex.length() / 2)];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (Integer.parseInt(hex.substring(i * 2, (i * 2) + 2), 16) & 255);
                }
            } else {
                bytes = new byte[0];
            }
        } catch (Exception e) {
            bytes = null;
        }
        byte[] decrypted = decrypt(bytes, key);
        if (decrypted != null) {
            try {
                text = new String(decrypted, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return text;
    }

    @Jni
    public static byte[] decrypt(byte[] data, String key) {
        byte[] result = null;
        try {
            SecretKeySpec keySpec = createKey(key);
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; a wrong key or corrupted data usually fails the
            // padding check, which is caught and gives null.
            instance.init(2, keySpec, new IvParameterSpec(new byte[16]));
            result = instance.doFinal(data);
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    @Jni
    public static String encrypt(String text, String key) {
        byte[] data = null;
        try {
            // A null text throws here and is caught, leaving data null, so the byte encrypt fails
            // and this method returns null.
            data = text.getBytes("UTF-8");
        } catch (Exception e) {
        }
        byte[] encrypted = encrypt(data, key);
        if (encrypted == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(encrypted.length * 2);
        for (byte b : encrypted) {
            // Each byte is masked to 0..255 and padded to two digits, e.g. -1 gives "ff" and 5
            // gives "05"; uppercasing is harmless because decrypt lowercases first.
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(hex);
        }
        return stringBuffer.toString().toUpperCase();
    }

    @Jni
    public static byte[] encrypt(byte[] data, String key) {
        byte[] result = null;
        try {
            SecretKeySpec keySpec = createKey(key);
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; PKCS5 padding always adds 1 to 16 bytes, so 5 input
            // bytes give 16 output bytes and 16 give 32.
            instance.init(1, keySpec, new IvParameterSpec(new byte[16]));
            result = instance.doFinal(data);
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    @Jni
    private static native String nativeGetKey();
}

package com.alibaba.aliwork.loginsdk.crypto;

import com.alibaba.aliwork.security.CryptoUtils;
import com.alibaba.aliwork.util.CryptoUtil;

public final class Cipher2 {

    public final String key;

    public Cipher2(String key) {
        this.key = key;
    }

    /**
     * Decrypts with the key fixed at construction, through CryptoUtils.
     */
    public String decrypt(String encryptedValue) {
        return CryptoUtils.decrypt(encryptedValue, key);
    }

    /**
     * Encrypts with the same key, for the server to decrypt with its private half.
     */
    public String encrypt(String value) {
        return CryptoUtil.encrypt(value, key);
    }
}

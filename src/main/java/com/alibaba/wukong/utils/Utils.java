/*
 * Static helpers. Null boxed values read as 0 or false, digestToHex turns bytes into lowercase MD5
 * hex, and utf8Encode percent-encodes text with UTF-8.
 */
package com.alibaba.wukong.utils;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Null-safe unboxing and small encodings.
 */
public final class Utils {
    /**
     * A null value gives 0, so an absent model field reads as zero.
     */
    public static long longValue(Long value) {
        return value == null ? 0L : value;
    }

    public static int intValue(Integer value) {
        return value == null ? 0 : value;
    }

    public static boolean booleanValue(Boolean value) {
        return value != null && value;
    }

    /** The MD5 of the bytes in hex; the fallback if digesting fails. */
    public static String digestToHex(byte[] data, String fallback) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff; %02x pads small
                // values, so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return fallback;
        }
    }

    public static String utf8Encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // This is form encoding: a space becomes + and é becomes %C3%A9.
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}

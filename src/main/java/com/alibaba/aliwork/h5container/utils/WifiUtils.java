/*
 * Static Wi-Fi helpers: one classifies a scan result's capability string into a small integer
 * security code, one reads the wlan0 MAC address and falls back to the eth0 sysfs file, and one
 * formats an int IPv4 address. readAll serves only the MAC fallback, and PskType maps its
 * constants to their ordinals.
 */
package com.alibaba.aliwork.h5container.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * WiFi工具类
 */
public final class WifiUtils {

    /**
     * 加解密类型
     */
    public @interface SecurityType {
    }


    /**
     * 根据scanResult中的加密信息返回加密类型
     * @param capabilities 加密信息
     * @return 加密类型
     */
    public static @SecurityType int getSecurityType(String capabilities) {
        // The checks run in order, so WEP wins over the others and PSK wins over EAP. For example,
        // "[WPA2-PSK-CCMP][ESS]" returns 2 and "[WPA2-EAP-CCMP]" returns 3. Null, empty or
        // open-network strings return 0.
        int auth_wep_psk_eap = 0;
        if (!TextUtils.isEmpty(capabilities)) {
            if (capabilities.contains("WEP")) {
                auth_wep_psk_eap = 1;
            } else if (capabilities.contains("WPA-PSK") || capabilities.contains("WPA2-PSK")) {
                auth_wep_psk_eap = 2;
            } else if (capabilities.contains("EAP")) {
                auth_wep_psk_eap = 3;
            }
        }
        return auth_wep_psk_eap;
    }

    /**
     * 获取设备Mac地址
     */
    public static String getMacAddress() {
        String macSerial = "";
        String str = "";
        try {
            // Runs cat as a child process and keeps only the first line of its output, trimmed.
            // Any exception is printed and leaves macSerial empty.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The fallback reads the eth0 address file, upper-cases it and keeps the first 17
        // characters, the length of a colon-separated MAC. A missing or shorter file throws, the
        // exception is printed, and the method returns the empty string.
        if (macSerial == null || "".equals(macSerial)) {
            try {
                FileReader fileReader = new FileReader("/sys/class/net/eth0/address");
                String content = readAll(fileReader);
                fileReader.close();
                macSerial = content.toUpperCase()
                        .substring(0, 17);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return macSerial;
    }


    /**
     * 把int类型的ip转换成String类型的ip
     * @param i ip
     * @return  ip
     */
    public static String intToIp(int i) {
        byte[] addressBytes = {(byte)(0xff & i), (byte)(0xff & (i >> 8)),
                (byte)(0xff & (i >> 16)), (byte)(0xff & (i >> 24))};
        String result = "";
        try {
            result = InetAddress.getByAddress(addressBytes).getHostAddress();
        } catch (UnknownHostException e) {
            ;
        }

        return result;
    }

    @NonNull
    private static String readAll(Reader reader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        char[] buffer = new char[4096];

        // Reads 4096-char chunks until read returns -1 and appends only the count actually read.
        // The reader is not closed here; the caller closes it.
        for (int amountRead = reader.read(buffer);
                amountRead >= 0;
                amountRead = reader.read(buffer)) {
            stringBuilder.append(buffer, 0, amountRead);
        }

        return stringBuilder.toString();
    }

    public enum  PskType {
        UNKNOWN,

        WPA,

        WPA2,

        WPA_WPA2;

        private PskType() {
        }

        /**
         * The value is the declaration position, from UNKNOWN 0 through WPA_WPA2 3, so reordering
         * or inserting constants changes the returned numbers.
         */
        public final int toInt() {
            return this.ordinal();
        }
    }
}

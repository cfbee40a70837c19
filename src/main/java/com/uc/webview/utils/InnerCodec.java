/*
 * Reads a file and decodes it with one of two native codecs, or encodes and decodes byte arrays
 * directly. readFileDecoded loads the whole file into memory, decodes it and builds a string with
 * the platform default charset, returning null for a missing file, a null or empty decode result,
 * or any exception. The chosen codec reaches native code only as the enum's type number.
 */
package com.uc.webview.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class InnerCodec {
    /** Which of the core library's codecs to use; type is the number the native side takes. */
    public enum CodecConfig {
        CODEC_ALGORITHM_LOCAL(1),
        CODEC_ALGORITHM_M9(2);

        public final int type;

        CodecConfig(int type) {
            this.type = type;
        }
    }

    public static String readFileDecoded(String path, CodecConfig codecConfig) {
        int i = 0;
        FileInputStream fileInputStream = null;
        byte[] content = null;
        String result = null;
        try {
            File file = new File(path);
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                // The length is cast to int and filled by one read call; any part that call does
                // not fill stays zero.
                content = new byte[((int) file.length())];
                fileInputStream.read(content);
                byte[] decoded = decode(content, codecConfig);
                if (decoded == null || decoded.length <= 0) {
                    DeviceInfo2.closeInputStream((InputStream) fileInputStream);
                    return null;
                }
                // A trailing newline is dropped
                if (decoded[decoded.length - 1] == (byte) 10) {
                    i = 1;
                }
                if (i != 0) {
                    result = new String(decoded, 0, decoded.length - 1);
                } else {
                    result = new String(decoded);
                }
                DeviceInfo2.closeInputStream((InputStream) fileInputStream);
                return result;
            }
            DeviceInfo2.closeInputStream((InputStream) null);
            return null;
        } catch (Exception e) {
            DeviceInfo2.closeInputStream((InputStream) fileInputStream);
            return null;
        } catch (Throwable th) {
            DeviceInfo2.closeInputStream((InputStream) fileInputStream);
            throw th;
        }
    }

    public static byte[] encode(byte[] data, CodecConfig codecConfig) {
        // A null codecConfig throws NullPointerException here before native code is reached.
        return nativeEncode(data, codecConfig.type);
    }

    public static byte[] decode(byte[] data, CodecConfig codecConfig) {
        return nativeDecode(data, codecConfig.type);
    }

    private static native byte[] nativeEncode(byte[] data, int type);

    private static native byte[] nativeDecode(byte[] data, int type);
}

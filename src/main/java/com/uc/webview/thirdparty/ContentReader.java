/*
 * Reads an Android content URI in chunks for native callers. open() gets a stream from the content
 * resolver of the context held by UCMobileWebKit. read() is then called repeatedly, and each chunk
 * is fetched through data() until read() returns 0; close() ends the stream. Failures return
 * negative codes and leave a message for error(). getSize() opens its own stream on the same URI
 * into the shared field, so calling it after open() replaces the stream that read() uses.
 */
package com.uc.webview.thirdparty;

import android.net.Uri;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.export.annotations.Jni;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentReader {

    protected InputStream stream = null;
    private String        uri    = null;
    private byte[]        buffer = null;
    private String        errorMessage;

    //Open target stream with given URI.
    //
    //@return zero if succeeded. Otherwise, a negative error code is returned.
    @Jni
    public int open() {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        // Starts as the invalid-URI code, so the null-parse branch returns -14 with the raw URI as
        // the message.
        int r = XERROR_INVALID_URI;
        Uri parsed = Uri.parse(uri);
        if (parsed == null) {
            errorMessage = uri;
        } else {
            try {
                UCMobileWebKit ucmob = UCMobileWebKit.getInstance();
                if (ucmob == null) {
                    errorMessage = "UCMobileWebKit is null.";
                    r = XERROR_INVALID_JNI;
                } else {
                    stream = ucmob.getContext().getContentResolver().openInputStream(parsed);
                    r = XERROR_NO_ERROR;
                }
            } catch (FileNotFoundException e) {
                errorMessage = e.getMessage();
                r = XERROR_INVALID_URI;
            } catch (RuntimeException e) {
                errorMessage = e.getMessage();
                r = XERROR_INVALID_JNI;
            }
        }
        return r;
    }

    //Get size of the stream.
    //
    //@return zero if failed.
    @Jni
    public int getSize() {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        int size = 0;
        Uri parsed = Uri.parse(uri);
        if (parsed != null) {
            try {
                UCMobileWebKit ucmob = UCMobileWebKit.getInstance();
                if (ucmob == null) {
                    return size;
                }
                stream = ucmob.getContext().getContentResolver().openInputStream(parsed);
            } catch (FileNotFoundException e) {
                return size;
            } catch (RuntimeException e) {
                return size;
            }
            try {
                // available() gives the bytes readable without blocking, and that value is
                // reported as the size. Every failure path leaves the result at 0.
                size = stream.available();
            } catch (IOException e) {
            }
        }
        return size;
    }

    //Read stream to buffer.
    //
    //@return number of bytes read, zero at the end of the stream, or a negative error code.
    @Jni
    public int read() {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);
        int r = XERROR_NO_ERROR;
        // A fresh 32768-byte array each call means data() keeps the previous chunk intact until
        // the next successful read. Only the first r bytes are valid: a 40000-byte stream read in
        // full chunks gives 32768, then 7232, then 0.
        byte[] temp = new byte[32768];
        if (stream != null) {
            try {
                int len = stream.read(temp);
                if (len > 0) {
                    buffer = temp;
                    r = len;
                } else {
                    // End of stream (-1) and a zero-length read both map to 0, and buffer still
                    // holds the last chunk.
                    r = 0;
                }
            } catch (IOException e) {
                errorMessage = e.getMessage();
                r = XERROR_FILE_BROKEN;
            }
        } else {
            // Calling read() before a successful open() reports -44.
            r = XERROR_FILE_BROKEN;
        }
        return r;
    }

    //Close stream.
    @Jni
    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    //Get buffer of the stream.
    @Jni
    public byte[] data() {
        return buffer;
    }

    //Error message of the last failed open or read.
    @Jni
    public String error() {
        return errorMessage;
    }

    @Jni
    public ContentReader(String url) {
        uri = url;
    }

    private static final int XERROR_NO_ERROR     = 0;
    private static final int XERROR_INVALID_URI  = -14;
    private static final int XERROR_INVALID_JNI  = -13;
    private static final int XERROR_FILE_BROKEN  = -44;    // 问题文件

}

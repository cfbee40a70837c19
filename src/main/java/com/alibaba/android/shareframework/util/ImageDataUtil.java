/*
 * Static helpers that turn image data into byte arrays: one encodes a Bitmap as PNG, the other
 * fetches a URL over HTTP and buffers the whole response body.
 */
package com.alibaba.android.shareframework.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final public class ImageDataUtil {
    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        byte[] blob = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 将Bitmap转换成二进制数据
        // The bitmap is recycled once encoded, so the caller's Bitmap must not be used after this
        // returns; only the PNG bytes stay valid.
        bitmap.recycle();
        blob = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blob;

    }

    private static byte[] readAllBytes(InputStream in) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int i;
            // Copies one byte per read until end of stream; any exception, including a null
            // stream, leaves the result null.
            while ((i = in.read()) != -1) {
                bos.write(i);
            }

            bytes = bos.toByteArray();
            bos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    public static byte[] downloadBytes(String imageUri) {

        InputStream is = null;

        try {
            URL url = new URL(imageUri);
            HttpURLConnection httpUrl = (HttpURLConnection) url.openConnection();
            // A status other than 200, a malformed URL or an I/O error leaves the stream null, so
            // readAllBytes returns null.
            if (httpUrl.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpUrl.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return readAllBytes(is);

    }


}

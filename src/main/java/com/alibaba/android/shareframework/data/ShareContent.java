/*
 * Holds one share request as public, mutable fields with no checks; the two static strings name a
 * timeline type and a session type.
 */
package com.alibaba.android.shareframework.data;

import android.graphics.Bitmap;

public final class ShareContent {

    public static String TIMELINE_TYPE = "timeLine";
    public static String SESSION_TYPE = "session";

    public String platform;

    // 缩略图
    public Bitmap image;

    // 网络图片地址
    public String imageUrl;
    public String url;
    public String title;
    public String text;
}

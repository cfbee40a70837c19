/*
 * Stand-in for the DingTalk share SDK (not served by any registry): a shared message: title, text, thumbnail and the shared object.
 */
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class DDMediaMessage {
    /** The shared object (a web page...). */
    public interface IMediaObject {
    }

    public IMediaObject mMediaObject;
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public byte[] mThumbData;

    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        mThumbData = out.toByteArray();
    }
}

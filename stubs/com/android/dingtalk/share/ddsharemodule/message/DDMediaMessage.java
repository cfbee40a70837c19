/*
 * Stub: stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule, not served on Maven Central): a shared message (title, text, thumbnail, content).
 */
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class DDMediaMessage {
    public String mTitle;
    public String mContent;
    public String mThumbUrl;
    public byte[] mThumbData;
    public IMediaObject mMediaObject;

    /** The thumbnail as PNG bytes. */
    public void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        mThumbData = out.toByteArray();
    }

    public interface IMediaObject {
    }
}

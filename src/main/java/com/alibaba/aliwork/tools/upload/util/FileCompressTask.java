package com.alibaba.aliwork.tools.upload.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alibaba.aliwork.AppContextHolder;

import java.io.FileOutputStream;

/**
 * Scales an image file down to fit maxWidth x maxHeight (0: no limit) and writes it to the target
 * at the given quality, on the app executor; PNG when the target ends in ".png", else JPEG.
 */
public final class FileCompressTask implements Runnable {
    private final Uri source;
    private final Uri target;
    private final int quality;
    private final int maxWidth;
    private final int maxHeight;
    private final CompressCallBack callBack;

    private FileCompressTask(Uri source, Uri target, int quality, int maxWidth, int maxHeight, CompressCallBack callBack) {
        this.source = source;
        this.target = target;
        this.quality = quality;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.callBack = callBack;
    }

    public static void compress(Uri source, Uri target, int quality, int maxWidth, int maxHeight, CompressCallBack callBack) {
        AppContextHolder.getExecutor().execute(new FileCompressTask(source, target, quality, maxWidth, maxHeight, callBack));
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while ((maxWidth > 0 && bounds.outWidth / (options.inSampleSize * 2) >= maxWidth)
                    || (maxHeight > 0 && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight)) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap != null) {
                float scale = 1f;
                if (maxWidth > 0 && bitmap.getWidth() > maxWidth) {
                    scale = Math.min(scale, (float) maxWidth / bitmap.getWidth());
                }
                if (maxHeight > 0 && bitmap.getHeight() > maxHeight) {
                    scale = Math.min(scale, (float) maxHeight / bitmap.getHeight());
                }
                if (scale < 1f) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                            Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                }
                Bitmap.CompressFormat format = target.getPath().toLowerCase().endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                FileOutputStream out = new FileOutputStream(target.getPath());
                try {
                    success = bitmap.compress(format, quality, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            success = false;
        }
        callBack.onResult(success, target);
    }

    public interface CompressCallBack {
        void onResult(boolean isSuccess, Uri targetUri);
    }
}

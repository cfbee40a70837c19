package com.alibaba.aliwork.tools.upload.service;

import android.net.Uri;

interface UploadImgService$TempFileUtil$FileActionCallBack {

    /**
     * Receives the Uri of the file written by compressFile or saveBitmapAsync.
     */
    void onActionCompleted(Uri uri);
}

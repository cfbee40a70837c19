package com.alibaba.aliwork.tools.upload.util;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.alibaba.aliwork.callbackproxy.CallBackProxy;
import com.alibaba.aliwork.tools.upload.entities.LoadFileResEntity;
import com.alibaba.aliwork.tools.upload.entities.LoadImgResEntity;
import com.alibaba.aliwork.tools.upload.entities.UploadImgParam;
import com.alibaba.aliwork.tools.upload.service.FileLoadService;
import com.alibaba.aliwork.tools.upload.service.UploadImgService;

/**
 * Entry point of the upload tools: images go through UploadImgService (reported with type 9),
 * text content through FileLoadService (type 8).
 */
public final class UploadUtil {

    private static final UploadUtil INSTANCE = new UploadUtil();

    public static UploadUtil getInstance() {
        return INSTANCE;
    }

    public void uploadImage(FragmentActivity activity, CallBackProxy callBackProxy, UploadImgParam param,
                            LoadFileCallBack callBack) {
        new UploadImgService().initLoadImg(activity, callBackProxy, param, callBack);
    }

    public void uploadFile(Activity activity, String content, String suffix, LoadFileCallBack callBack) {
        new FileLoadService().initLoadFile(activity, content, suffix, callBack);
    }

    public interface LoadService {
        void initLoadFile(Activity activity, String content, String suffix, @NonNull LoadFileCallBack callBack);

        void initLoadImg(FragmentActivity activity, CallBackProxy callBackProxy, @NonNull UploadImgParam param,
                         @NonNull LoadFileCallBack callBack);
    }

    public interface LoadFileCallBack {
        /**
         * @param type 8 for a file upload, 9 for an image
         */
        void onLoaded(int type, LoadFileResEntity fileEntity, LoadImgResEntity imageEntity);
    }
}

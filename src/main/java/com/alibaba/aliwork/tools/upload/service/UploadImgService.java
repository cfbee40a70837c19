/*
 * Runs one image-pick session. initLoadImg stores the options, the callback and the activity, then
 * shows an action sheet; startCapture and startLocalSelect launch the camera or the gallery picker
 * through DefCallBackProxy with request codes 15 and 14. onActivityResult routes each result: a
 * captured photo is rotated when its EXIF orientation asks for it, and a picked file is handed to
 * TempFileUtil.compressFile with a new temp URI. handleImageUri then either starts the system crop
 * activity (request 16) or compresses the image, and handleCompressedImage uploads the compressed
 * file, encodes it as a data URL, or returns a file URL. finishWithResult and finishWithError fill
 * the static result, hand it to the static callback and call cleanup, which deletes temp files and
 * clears session state. File work runs on the AppContextHolder executor, so steps continue from
 * callback objects rather than through return values.
 */
package com.alibaba.aliwork.tools.upload.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.callbackproxy.CallBackProxy;
import com.alibaba.aliwork.callbackproxy.DefCallBackProxy;
import com.alibaba.aliwork.tools.ResourceIds;
import com.alibaba.aliwork.tools.upload.entities.LoadImgResEntity;
import com.alibaba.aliwork.tools.upload.entities.UploadImgParam;
import com.alibaba.aliwork.tools.upload.util.FileCompressTask;
import com.alibaba.aliwork.tools.upload.util.UploadUtil;
import com.alibaba.aliwork.ui.component.actionsheet.ActionSheetMenu;
import com.alibaba.aliwork.ui.component.actionsheet.MenuItem2;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ImageShowSelectUtil;
import android.content.Context;
import java.io.FileWriter;

/**
 * Keeps one session in instance fields, but callBack and result are static, so every instance
 * shares them and the latest initLoadImg replaces both; initLoadImg must run before any finish
 * method, since those write into result and call callBack.
 */
public final class UploadImgService implements CallBackProxy.ActivityCallBack, UploadUtil.LoadService {
    /**
     * Options from initLoadImg; cleanup sets it to null, so several later steps test it for null
     * before reading quality, sizes, the upload flag or the data type.
     */
    UploadImgParam param;
    /**
     * Path of the original captured or picked image; cleanup never deletes a file whose path
     * equals it, and finishWithResult reports it as the file URL.
     */
    String imagePath;
    /**
     * 采集的图像的URI
     */
    Uri imageUri;
    /**
     * Needed to launch the camera, picker and crop activities; when it is null those steps end
     * with code 3 or a cancel instead.
     */
    FragmentActivity activity;
    public ActionSheetMenu menu;
    private Uri tempUri;
    /** 最近创建的临时图片文件路径 */
    private String cachePath = null;
    /** 压缩后的图片存储路径 */
    private String compressedPath;
    /**
     * Base name of the picked local file, used to name the compressed and cropped temp files; when
     * it is empty those names fall back to temp.
     */
    private String imageName;
    /**
     * Static, so the callback registered by the latest initLoadImg is the one every instance
     * reports to; it is set only after param passes the null check.
     */
    private static UploadUtil.LoadFileCallBack callBack;
    /**
     * Static result object, replaced at the start of each initLoadImg and filled in place by the
     * finish methods before it is handed to callBack.
     */
    private static LoadImgResEntity result;

    @Override
    public void initLoadFile(Activity activity, String content, String suffix, @NonNull UploadUtil.LoadFileCallBack callBack) {
    }

    /**
     * Deletes the capture, temp and compressed files unless a path equals imagePath, so the user's
     * original image survives: after a local pick, imageUri and imagePath share one path, so only
     * the compressed copy is removed. It then drops most session references, including activity
     * and menu.
     */
    private void cleanup() {
        if (imageUri != null && !TextUtils.isEmpty(imageUri.getPath())) {
            TempFileUtil.deleteIfDifferent(imageUri.getPath(), imagePath);
            imageUri = null;
        }
        if (tempUri != null && !TextUtils.isEmpty(tempUri.getPath())) {
            TempFileUtil.deleteIfDifferent(tempUri.getPath(), imagePath);
            tempUri = null;
        }
        if (!TextUtils.isEmpty(compressedPath)) {
            TempFileUtil.deleteIfDifferent(compressedPath, imagePath);
            compressedPath = null;
        }
        cachePath = null;
        param = null;
        imageUri = null;
        activity = null;
        menu = null;
        imagePath = null;
    }

    /**
     * Writes code and msg into the shared result, passes it to callBack with 9 and null as the
     * other arguments, then runs cleanup, so the session ends with this call.
     */
    void finishWithError(int code, String msg) {
        result.setCode(code);
        result.setMsg(msg);
        callBack.onLoaded(9, null, result);
        cleanup();
    }

    /**
     * Queues a BitmapPngSaveTask on the shared executor and returns at once, so the file is
     * written off the calling thread.
     */
    void saveBitmap(final Bitmap bitmap, final String filePath) {
        AppContextHolder.getExecutor().execute(new BitmapPngSaveTask(this, filePath, bitmap));
    }

    /**
     * 缩放并旋转拍摄的图片到正确方向
     *
     * @return 正确旋转后的 bitmap
     */
    static Bitmap decodeScaledBitmap(final @NonNull Uri imageUri, final int degreeSize) {
        Bitmap dstBmp = null;
        try {
            final String filePath = imageUri.getPath();

            // Target edge length for down-sampling; a side counts as too large only when it is
            // strictly longer than 720.
            final int TOTAL_SIZE = 720;
            int scale = 1;
            Bitmap tempBmp = null;
            // 先完整解码一次以获取尺寸
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = false;
            o.inPurgeable = true;
            o.inInputShareable = true;
            o.inSampleSize = 1;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            // RGB_565 with sample size 1 still holds the whole image in memory, only to read its
            // width and height.
            tempBmp = BitmapFactory.decodeFile(imageUri.getPath(), o);
            BitmapFactory.Options scaleOption = new BitmapFactory.Options();
            scaleOption.inJustDecodeBounds = false;
            int width = tempBmp.getWidth();
            int height = tempBmp.getHeight();
            // Integer division picks the sample size: 1500x600 has ratio 2, within the limit, so
            // scale = 1500/720 = 2; 2000x500 has ratio 4, so scale stays 1; 1440x720 matches no
            // branch, because 720 is neither above nor below 720, so scale stays 1.
            if (width > TOTAL_SIZE && height < TOTAL_SIZE) {
                if (width / height <= 2) {
                    scale = width / TOTAL_SIZE;
                }
            } else if (height > TOTAL_SIZE && width < TOTAL_SIZE) {
                if (height / width <= 2) {
                    scale = height / TOTAL_SIZE;
                }
            } else if (height > TOTAL_SIZE && width > TOTAL_SIZE) {
                // When both sides are too large the shorter one decides, so 4000x3000 gives
                // 3000/720 = 4 and decodes at about 1000x750.
                scale = Math.min(height, width) / TOTAL_SIZE;
            }
            // The file is decoded a second time, now down-sampled by scale.
            scaleOption.inSampleSize = scale;
            final Bitmap dstbmp = BitmapFactory.decodeFile(filePath, scaleOption);
            Matrix matrix = new Matrix();
            // postRotate turns the pixels by the EXIF angle, and createBitmap with filtering on
            // builds the rotated image from the down-sampled one.
            matrix.postRotate(degreeSize);
            Bitmap afterBmp = Bitmap.createBitmap(dstbmp, 0, 0, dstbmp.getWidth(), dstbmp.getHeight(), matrix, true);
            dstBmp = afterBmp == null ? dstbmp : afterBmp;
            // The unrotated bitmap is recycled only when createBitmap returned a different object,
            // so the bitmap being returned is never recycled.
            if (dstbmp != dstBmp) {
                dstbmp.recycle();
            }
        } catch (OutOfMemoryError e) {

        }
        // Returns null when decoding ran out of memory, since the OutOfMemoryError is caught while
        // dstBmp is still null.
        return dstBmp;
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle: ROTATE_90, 180 and 270 give those
     * degrees, while a missing tag, normal, mirrored or transposed orientations, or an IOException
     * while reading give 0.
     */
    static int readExifRotation(String imageAbsolutePath) {
        int degreeSize = 0;
        try {
            final ExifInterface exifInterface = new ExifInterface(imageAbsolutePath);
            switch (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degreeSize = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degreeSize = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degreeSize = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degreeSize;
    }

    /* 图片采集压缩 */
    void compressImage(Uri uri) {

        // 生成临时文件用于压缩
        Uri compressUri = null;
        // The compression target is cacheDir/compress + base name + . + format, so imageName IMG_1
        // with format jpg gives compressIMG_1.jpg, and a capture without a name gives
        // compresstemp.jpg.
        if (!TextUtils.isEmpty(imageName)) {
            compressUri = TempFileUtil.createCompressUri(imageName, param.getImgFormat());
        } else {
            compressUri = TempFileUtil.createCompressUri("temp", param.getImgFormat());
        }
        // Recording the path lets cleanup delete the compressed copy when the session ends.
        if (compressUri != null) {
            compressedPath = compressUri.getPath();
        }

        // 获取参数
        int quality = param == null ? 75 : param.getQuality();
        // A missing param, or a quality of zero or below, falls back to 75.
        quality = quality > 0 ? quality : 75;
        // Without param, both size limits are passed on as 0.
        final int maxWidth = param == null ? 0 : param.getMaxWidth();
        final int maxHeight = (param == null ? 0 : param.getMaxHeight());

        // The outcome goes to a CompressResultCallback built with this service and the source uri.
        FileCompressTask.compress(uri, compressUri, quality, maxWidth, maxHeight, new CompressResultCallback(this, uri));
    }

    /**
     * Description 检查URI，按参数决定裁剪或直接压缩 <br>
     *
     * @param imageUri 图像URI
     */
    final void handleImageUri(final Uri imageUri) {
        // A null URI ends the session with code 3.
        if (imageUri == null) {
            finishWithError(3, "internal error");
        } else {
            {
                this.imageUri = imageUri;
                if (param == null || !param.isAllowEdit()) { // 不执行裁剪操作
                    compressImage(imageUri);
                } else { // 执行裁剪操作
                    if (activity != null) {
                        this.imageUri = imageUri;
                        // Requests a square crop from the system crop action and asks for the
                        // result as a bitmap in the returned extras, which handleCropedForImpl
                        // reads under data.
                        final Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        // 根据路径获取 image Uri
                        cropIntent.setDataAndType(this.imageUri, "image/*");
                        // 设置裁剪框区域 fixed to be square
                        cropIntent.putExtra("aspectX", 1);
                        cropIntent.putExtra("aspectY", 1);
                        // 设置输出尺寸大小
                        int outputX = param.getMaxWidth();
                        int outputY = param.getMaxHeight();
                        outputY = outputY > 0 ? outputY : 1024; // 设置默认值
                        cropIntent.putExtra("outputX", outputX > 0 ? outputX : 1024);
                        cropIntent.putExtra("outputY", outputY);
                        // 支持缩放
                        cropIntent.putExtra("scale", true);
                        // 直接返回图像数据
                        cropIntent.putExtra("return-data", true);
                        cropIntent.putExtra("noFaceDetection", true);
                        // 设置 生成图像的图片格式
                        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        // 启动裁剪模块
                        DefCallBackProxy callBackProxy = new DefCallBackProxy();
                        // Request code 16 brings the crop result back to onActivityResult.
                        callBackProxy.activtyForResult(activity, this, cropIntent, 16);
                    } else {
                        // Without an activity the crop is reported as a cancel (code 10), but only
                        // when a callback is registered.
                        if (UploadImgService.callBack != null) {
                            finishWithError(10, "user canceled");
                        }
                    }
                }
            }
        }
    }

    /**
     * Always sets code 0; whether an upload worked is carried only by the success flag, and the
     * remote ID is stored only when it is non-null.
     */
    final void finishWithResult(String msg, String dataUrl, boolean success, String imgRemoteUrl) {
        if (imgRemoteUrl != null) {
            result.setUploadedImageID(imgRemoteUrl);
        }
        result.setCode(0);
        if (param != null && "dataURL".equals(param.getDataType())) { // 输出编码
            result.setDataURL(dataUrl);
        } else {
            result.setFileURL(TempFileUtil.toFileUrl(imagePath));
        }
        result.setMsg(msg);
        result.setUploadedSuccess(success);
        callBack.onLoaded(9, null, result);
        // cleanup runs after onLoaded returns, so the compressed copy is deleted only then, and
        // the file at imagePath is kept.
        cleanup();
    }

    /**
     * Description 从图片选择器选择本地图片
     */
    void startLocalSelect() {
        if (activity != null) {
            Intent selectIntent = ImageShowSelectUtil.createSelectorIntent(activity);
            // Request code 14 routes the picker's result to selectFromLocal.
            new DefCallBackProxy().activtyForResult(activity, this, selectIntent, 14);
        } else {
            finishWithError(3, "internal error");
        }
    }

    /**
     * Description 启动相机拍照，输出到缓存目录
     */
    void startCapture() {
        if (activity != null) {
            // A device without the camera feature ends with code 4 instead of launching the
            // intent.
            if (activity.getPackageManager().hasSystemFeature("android.hardware.camera")) {
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The file name in cacheDir is fixed, so each capture overwrites the last;
                // imageUri is set before launch because the result is read from this file, not
                // from the returned intent.
                imageUri = Uri.fromFile(new File(TempFileUtil.cacheDir, "image_capture_cache.jpg"));
                captureIntent.putExtra("output", imageUri);
                // Request code 15 routes the result to selectFromCapture.
                new DefCallBackProxy().activtyForResult(activity, this, captureIntent, 15);
            } else {
                finishWithError(4, "device has no camera");
            }
        } else {
            finishWithError(3, "internal error");
        }
    }

    /**
     * Description 压缩完成后上传、转为 dataURL 或直接返回结果
     *
     * @param uri 压缩后的图片URI
     */
    void handleCompressedImage(Uri uri) {
        if (uri != null) {
            // Upload takes precedence: when param asks for upload, the data type is not consulted.
            if (param != null && param.isUpload()) {
                File file = new File(uri.getPath());
                // ImageUploadCallback receives the upload outcome and continues the session.
                UploadServiceProvider.getInstance(activity).uploadFile(file, new ImageUploadCallback(this));
            } else if (param != null && "dataURL".equals(param.getDataType())) {
                // Base64 encoding runs on the executor and reports to a Base64ResultCallback.
                TempFileUtil.encodeBase64Async(uri.getPath(), new Base64ResultCallback(this));
            } else {
                // With neither upload nor dataURL, success is reported with the file URL of the
                // original image.
                finishWithResult("load success", null, true, null);
            }
        } else {
            // A null compressed URI ends with code 3.
            finishWithError(3, "inner error");
        }
    }

    /**
     * Description 处理相机拍摄结果
     *
     * @param imageIntent imageIntent
     */
    private void selectFromCapture(final Intent imageIntent) {

        // imageIntent is not read: the camera wrote to the imageUri set in startCapture, so that
        // path becomes imagePath.
        imagePath = imageUri.getPath();
        String filePath = imagePath;

        int degreeSize = readExifRotation(filePath);
        // A non-zero angle means the photo is down-sampled, rotated and handed to saveBitmap with
        // the captured file's own path; an angle of 0 goes straight to handleImageUri.
        if (degreeSize > 0) { // 旋转图片
            LoadingDialog.show(activity, -1, "图片处理中，稍后上传...", false);
            final Bitmap bitmap = decodeScaledBitmap(imageUri, degreeSize);
            saveBitmap(bitmap, filePath);
        } else {
            handleImageUri(imageUri);
        }
    }

    /**
     * <p>
     * 处理图片选择器返回的结果
     * </p>
     *
     * @param data
     */
    @SuppressWarnings("unchecked")
    private void compressLocalImage(Intent data) {
        final Bundle bundle = data.getExtras();
        // The picker returns its paths as a serializable list under extra_result, and only the
        // first path is used.
        ArrayList<String> selectImgPaths = (ArrayList<String>) bundle.getSerializable("extra_result");
        if (selectImgPaths != null && selectImgPaths.size() > 0) {
            // 只取一张图片
            String selectImgPath = selectImgPaths.get(0);
            // Parsing a plain path gives a URI whose getPath is that path, so imagePath stays the
            // picked file's path.
            imageUri = Uri.parse(selectImgPath);
            imagePath = imageUri.getPath(); // 原始图片路径
            imageName = TempFileUtil.getFileBaseName(imagePath); // 从原始路径解析图片名称
            // A temp file named after the picked file is created in cacheDir
            // (/sdcard/DCIM/IMG_1.jpg gives IMG_1 plus the param format), and both URIs go to a
            // FileCopyTask whose ImageTempFileCallback continues the session.
            Uri compressUri = createTempUri(TempFileUtil.getFileBaseName(imagePath));
            TempFileUtil.compressFile(imageUri, compressUri, new ImageTempFileCallback(this));
        } else { // 没有选择图片
            // An empty selection reports code 10 directly to the callback; unlike finishWithError,
            // this path does not call cleanup.
            result.setCode(10);
            result.setMsg("upload img param cannot be null");
            callBack.onLoaded(9, null, result);
        }
    }

    @SuppressWarnings("unused")
    /**
     * Description 从相册中选择图片
     *
     * @param data
     */
    private void selectFromLocal(Intent data) {
        compressLocalImage(data);
    }

    /**
     * Description 裁剪后数据处理
     *
     * @param cropIntent 裁剪返回的意图
     */
    private void handleCropedForImpl(final Intent cropIntent) {
        if (cropIntent != null) { // 图片不为null
            // 从 bundle中获取 图片bitmap
            final Bitmap newBitmap = cropIntent.getExtras().getParcelable("data");
            // Without a picked name, the crop is saved as temp plus the param format.
            if (TextUtils.isEmpty(imageName)) {
                imageName = "temp";
            }
            // The bitmap from the crop extras is saved to a new temp file on the executor;
            // RecycleBitmapUriCallback is given the bitmap as well as this service.
            TempFileUtil.saveBitmapAsync(createTempUri(imageName).getPath(), newBitmap, new RecycleBitmapUriCallback(this, newBitmap));
        } else {
            // A null intent ends the session with code 3.
            finishWithError(3, "inner error");
        }
    }

    /**
     * Description 返回创建的图片空间URI
     *
     * @param photoName 要创建的图片名称
     * @return uri
     */
    private Uri createTempUri(String photoName) {
        Uri dstUri;
        String filePath;
        // With no name, the first call creates temp.<format> and records it in cachePath, and
        // later unnamed calls reuse that path; a named call takes its path from createTempFile and
        // replaces cachePath, so IMG_1 with png gives cacheDir/IMG_1.png.
        if (TextUtils.isEmpty(photoName)) { // 没有指定图片名称时，使用 临时名称
            if (TextUtils.isEmpty(cachePath)) { // 创建
                filePath = TempFileUtil.createTempFile("temp", param.getImgFormat());
                cachePath = filePath;
                dstUri = Uri.parse(cachePath);
            } else {
                dstUri = Uri.parse(cachePath);
            }
        } else {
            filePath = TempFileUtil.createTempFile(photoName, param.getImgFormat());
            cachePath = filePath;// 备份此次路径
            dstUri = Uri.parse(cachePath);
        }
        return dstUri;
    }

    @Override
    public boolean onActivityResult(CallBackProxy callBackProxy, int requestCode, final int resultCode, Intent data) {
        // Only codes 14, 15 and 16 are claimed with true; any other request code returns false,
        // whatever the result code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15:
                    selectFromCapture(data);
                    return true;

                case 14:

                    selectFromLocal(data);
                    return true;
                case 16:
                    handleCropedForImpl(data);
                    return true;
                default:
                    break;
            }
        } else { // 非正常返回处理
            // Cancelling the camera or the picker ends the session with code 10.
            if (requestCode == 15
                    || requestCode == 14) { // 相机和相册用户取消
                finishWithError(10, "user canceled");
                return true;
            } else if (requestCode == 16) {
                // A crop that is not RESULT_OK still saves its bitmap when data is present. Only a
                // null intent or one without extras counts as a cancel.
                if (data != null && data.getExtras() != null) {
                    Bitmap newBitmap = data.getExtras().getParcelable("data");
                    if (TextUtils.isEmpty(imageName)) {
                        imageName = "temp";
                    }
                    // This path uses RecycleBitmapCallback, while the RESULT_OK crop path uses
                    // RecycleBitmapUriCallback.
                    TempFileUtil.saveBitmapAsync(createTempUri(imageName).getPath(), newBitmap, new RecycleBitmapCallback(this, newBitmap));
                } else {
                    finishWithError(10, "user canceled");
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void initLoadImg(FragmentActivity activity, CallBackProxy callBackProxy, @NonNull UploadImgParam param,
                            @NonNull UploadUtil.LoadFileCallBack callBack) {
        // The cache directory is set up before any check, and result is created before the param
        // check because finishWithError writes into it.
        TempFileUtil.initCacheDir(activity);
        result = new LoadImgResEntity();

        // 创建actionsheet.
        final int msg = ResourceIds.upload_cancel;
        if (param == null) {
            finishWithError(3, "upload img params cannot be null");
            return;
        }
        this.param = param;
        UploadImgService.callBack = callBack;
        this.activity = activity;
        // Creates the Pic directory under the external cache if it is missing, before any temp
        // file is made.
        TempFileUtil.ensureCacheDir();
        final List<MenuItem2> itemList = new ArrayList<MenuItem2>(3);
        // Item 13 carries the capture label and item 12 the local-pick label; clicks go to the
        // ImageMenuClickListener built with this service.
        itemList.add(new MenuItem2(13, activity
                .getString(ResourceIds.upload_select_formcapture)));
        itemList.add(new MenuItem2(12, activity
                .getString(ResourceIds.upload_select_fromlocal)));
        menu = new ActionSheetMenu();
        // The sheet is attached to the activity before its items are set and it is shown.
        menu.attach(activity);
        menu.listener = new ImageMenuClickListener(this);
        menu.setItems(activity, itemList, activity.getString(msg));
        menu.show();
    }

    /**
     * Static helpers for temp files; cacheDir is static, so every instance shares one directory.
     */
    final static class TempFileUtil {

        // 目前使用的Bitmap保存路径
        static String cacheDir = null;

        static String toFileUrl(String filePath) {
            if (TextUtils.isEmpty(filePath)) {
                return null;
            }
            if (!filePath.startsWith("file://")) {// 如果开头不是file:// 则增加file://头
                filePath = "file://" + filePath;
            }

            return filePath;
        }

        /**
         * Any exception is swallowed, including the NullPointerException from new File while
         * cacheDir is still null, and a failed mkdirs is ignored.
         */
        static void ensureCacheDir() {
            try { // 创建保存图片的文件目录
                final File dirFile = new File(cacheDir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
            } catch (Exception e) {
            }
        }

        static void initCacheDir(Context context) {
            // Set once: after the first non-empty value, later contexts do not change the
            // directory.
            if (context != null && TextUtils.isEmpty(cacheDir)) { // 生成Pic路径
                cacheDir = context.getExternalCacheDir().getAbsolutePath() + "/Pic";
            }
        }

        /**
         * Runs a FileCopyTask from sourceUri to targetUri on the executor; callBack receives the
         * outcome.
         */
        static void compressFile(final Uri sourceUri, Uri targetUri, FileActionCallBack callBack) {
            AppContextHolder.getExecutor().execute(new FileCopyTask(sourceUri, callBack, targetUri));
        }

        static void saveBitmapAsync(final String saveTo, final Bitmap bitmap, FileActionCallBack callBack) {
            AppContextHolder.getExecutor().execute(new BitmapJpegSaveTask(saveTo, bitmap, callBack));
        }

        static void encodeBase64Async(final String filePath, final Base64TransCallback base64TransCallback) {
            AppContextHolder.getExecutor().execute(new FileBase64Task(filePath, base64TransCallback));
        }

        /**
         * 删除不相同的临时文件
         */
        static void deleteIfDifferent(final String oldPath, final String newPath) {
            // Deletes oldPath only when it differs from newPath: /c/x.jpg against /c/y.jpg deletes
            // x.jpg, equal paths keep the file, and a null oldPath makes new File throw, which is
            // caught.
            if (oldPath == null || !oldPath.equals(newPath)) {
                try {
                    final File file = new File(oldPath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {

                }
            }
        }

        /**
         * 由文件路径获取不含扩展名的文件名
         */
    	/*package */static String getFileBaseName(String filePath) {
            // Keeps what follows the last slash, then drops the last extension: /a/b/IMG_1.jpg
            // gives IMG_1 and a.tar.gz gives a.tar; in /x.jpg the slash is at index 0, so replace
            // removes it and gives x; .nomedia keeps its dot because the dot is at index 0. Null
            // or empty input is returned as it is.
            if (!TextUtils.isEmpty(filePath)) {
                int lastSepIndex = filePath.lastIndexOf("/");
                if (lastSepIndex > 0) {
                    // 获取最后一个/之后的字符串
                    filePath = filePath.substring(lastSepIndex + 1);
                }

                filePath = filePath.replace("/", "");

                // 去除扩展名
                int extensionIndex = filePath.lastIndexOf(".");
                if (extensionIndex > 0) {
                    filePath = filePath.substring(0, extensionIndex);
                }
            }
            return filePath;
        }

        /**
         * 在缓存目录中创建图片文件，返回其路径
         */
        static String createTempFile(String fileName, String imgFormat) {
            try {
                File file;
                // An empty name becomes temp, so format png gives temp.png.
                String fullName = TextUtils.isEmpty(fileName) ? "temp" : fileName;
                fullName += ("." + imgFormat);
                final File dirFile = new File(cacheDir);
                if (dirFile.exists() || dirFile.mkdirs()) {
                    // 创建file
                    file = new File(cacheDir, fullName);
                } else {
                    file = null;
                }
                // An existing file is reused without truncating it; if the directory could not be
                // made, file is null, the NullPointerException is caught, and null is returned.
                if (!file.exists()) {
                    file.createNewFile();
                }
                String src = null;
                if (!TextUtils.isEmpty(src)) { // src 恒为 null，不会写入
                    FileWriter fileWriter = new FileWriter(file);
                    fileWriter.write(src);
                    fileWriter.close();
                }
                return file.getPath();
            } catch (Exception e) {

            }
            return null;
        }

        /**
         * 创建压缩用的空文件并返回URI
         *
         * @return return uri
         */
        static Uri createCompressUri(final String name, final String format) {
            // Builds cacheDir/compress + name + . + format, deletes any old file of that name and
            // creates an empty one; a failed create is ignored and the URI is returned anyway.
            final String FILE_PRE = "compress";
            String fileNames = FILE_PRE + name + "." + format;
            final File compressFile = new File(cacheDir, fileNames);
            String path = compressFile.getPath();
            if (compressFile.exists()) {
                compressFile.delete();
            }
            try {
                new File(path).createNewFile();
            } catch (Exception e) {

            }
            return Uri.parse(path);
        }

        interface FileActionCallBack {

            void onActionCompleted(Uri uri);
        }

        interface Base64TransCallback {

            void onCompleted(String result);
        }
    }
}

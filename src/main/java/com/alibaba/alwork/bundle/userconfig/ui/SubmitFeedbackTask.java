/*
 * Shows a progress dialog, then uploads the activity's imagePaths one at a time on a background
 * thread. Each upload blocks until its ImageUploadCallback signals, and the loop stops after the
 * first failure. Back on the main thread, a failure shows which image failed along with the error
 * text. Success posts the content, the comma-joined uploaded ids and device details to the
 * save-feedback path. Outcomes pass through the activity's uploadSuccess, uploadUrls and extraText
 * fields.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.tools.upload.service.UploadService;
import com.alibaba.aliwork.tools.upload.service.UploadServiceProvider;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.alwork.bundle.userconfig.R;
import com.alibaba.alwork.bundle.userconfig.service.FeedBackCallback;
import com.alibaba.alwork.bundle.userconfig.service.SysConfigService;
import com.alibaba.alwork.bundle.userconfig.service.domain.DeviceInfo;
import com.alibaba.footstone.loader.BundleLoader;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 提交意见反馈.
 *
 */
public final class SubmitFeedbackTask extends AsyncTask {
    final FeedBackActivity activity;
    /**
     * Never set in this class; whatever the caller stores here is sent as the content parameter.
     */
    String content;

    /**
     * 构造器.
     */
    public SubmitFeedbackTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // uploadImages returns a boxed flag that is never null, so the unboxing below cannot fail.
        Boolean success = (Boolean) result;
        super.onPostExecute(success);

        if (!success) {
            int i = 0;

            // 查找第一个失败的图片位置（从1开始），未找到时为0.
            while (true) {
                // Example: with uploadSuccess {true, false, true} the loop passes index 0, stops
                // at index 1 and reports 2; with all entries true it runs off the end and reports
                // 0.
                if (i >= activity.uploadSuccess.length) {
                    i = 0;
                    break;
                }
                if (activity.uploadSuccess[i] == false) {
                    i++;
                    break;
                }
                i++;
            }

            StringBuilder msg = new StringBuilder();
            // i fills the resource's format argument, and extraText, which
            // ImageUploadCallback.onError sets, is appended right after it.
            msg.append(activity.getString(R.string.config_feedback_upload_failed, i)).append(
                    activity.extraText);
            LoadingDialog.show(activity, -1, msg.toString(), false);
            activity.dismissProgressDialog();
        } else {
            SysConfigService service = activity.feedBackService;
            String content = this.content;
            String[] attachmentIds = activity.uploadUrls;
            FeedbackCallback callback = new FeedbackCallback(this);
            AffiliationService affiliationService = BundleLoader.getBundleContext()
                    .getGlobalService(AffiliationService.class);
            DeviceInfo deviceInfo = new DeviceInfo();
            AliworkConfig config = AliworkConfig.getInstance();
            deviceInfo.setVersion(config.version);
            // "connectivity" names the connectivity service; with no active network the type is
            // sent as -1.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppContextHolder.getContext()
                    .getSystemService("connectivity")).getActiveNetworkInfo();
            deviceInfo.setNetwork(String.valueOf(
                    activeNetworkInfo != null ? activeNetworkInfo.getType() : -1));
            deviceInfo.setCmcc(config.cmcc);
            deviceInfo.setDeviceId(config.deviceId);
            long companyId = affiliationService.getCurCompanyId();

            // 附件id以逗号拼接.
            String attachments = "";
            if (attachmentIds != null) {
                StringBuilder builder = new StringBuilder();
                // Example: ids {a, b} build "a,b," and the trim below leaves "a,b"; an empty array
                // builds an empty string with no comma to trim.
                for (int i = 0; i < attachmentIds.length; i++) {
                    builder.append(attachmentIds[i]).append(",");
                }
                attachments = builder.toString();
                if (attachments.endsWith(",")) {
                    attachments = attachments.substring(0, attachments.length() - 1);
                }
            }
            String extInfoJson = deviceInfo.toString();

            RequestExecutor requestExecutor = service.requestExecutor;
            NetworkRequest request = new NetworkRequest();
            request.path = "/core/sys/saveFeedback.json";
            request.method = NetworkRequest.Method.POST;
            request.putParam("type", "ANDROID").putParam("title", "").putParam("content", content)
                    .putParam("attachments", attachments).putParam("extInfoJson", extInfoJson)
                    .version = "1.0";
            // A negative company id leaves the companyId parameter out of the request.
            if (companyId >= 0L) {
                request.putParam("companyId", String.valueOf(companyId));
            }
            requestExecutor.execute(request, new FeedBackCallback(service, callback));
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return uploadImages();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog stays up through the uploads and the request; the failure branch or
        // FeedbackCallback dismisses it.
        activity.showProgressDialog(activity.getString(R.string.feedback_uploading));
    }

    private Boolean uploadImages() {
        // 图片异步上传使用条件等待实现方式.
        final UploadService uploadService =
                UploadServiceProvider.getInstance(activity);
        // One flag is shared by every callback in this run. It starts true, so an empty imagePaths
        // counts as success and goes straight to the request.
        final AtomicBoolean success = new AtomicBoolean(true);
        final Lock lock = new ReentrantLock();
        final Condition condition = lock.newCondition();
        for (int i = 0; i < activity.imagePaths.size(); i++) {
            final String tag = activity.imagePaths.get(i);

            ImageUploadCallback callback = new ImageUploadCallback(this, i, lock, condition, success);

            // 一个一个图片上传. The lock is held from the upload call, so a callback that comes
            // before the wait (or on this thread) is seen through its done flag.
            lock.lock();
            try {
                uploadService.uploadFile(new File(tag), callback);
                // Looping on done covers spurious wakeups and a signal that was sent before await
                // began.
                while (!callback.done) {
                    condition.await();
                }
            } catch (InterruptedException e) {
                // An interrupt stops further uploads, and the result is whatever success holds at
                // that point.
                break;
            } finally {
                lock.unlock();
            }

            // Once onError clears the flag, the remaining images are not uploaded and their slots
            // are left untouched.
            if (!success.get()) {
                break;
            }
        }

        return success.get();
    }
}

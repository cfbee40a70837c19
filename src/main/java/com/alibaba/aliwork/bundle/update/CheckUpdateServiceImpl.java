/*
 * Runs update checks and holds the state that the update dialogs and the download share.
 * checkUpdate builds a request from config values; CheckUpdateResponseCallback and
 * UpdateCheckCallback then show a dialog whose button starts a download. Those listeners reach
 * back into the package-private fields here for the current activity, progress dialog and download
 * task. The newest version reported by the server is cached in primary storage, so hasNewVersion
 * answers across restarts without a network call.
 */
package com.alibaba.aliwork.bundle.update;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.home.HomeService;
import com.alibaba.aliwork.bundle.storage.PrimaryStorage;
import com.alibaba.aliwork.bundle.storage.StorageService;
import com.alibaba.aliwork.config.AliworkConfig;
import com.alibaba.aliwork.util.NetworkUtils;
import com.alibaba.aliwork.network.NetworkClient;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.ui.widget.ProgressBarDialogFragment;
import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

import java.util.Locale;

public final class CheckUpdateServiceImpl implements CheckUpdateService {

    final String appGroup;

    final PrimaryStorage storage;

    DownloadAppTask downloadTask;

    ProgressBarDialogFragment progressDialog;

    /**
     * Set by each checkUpdate call; the dialogs, the install intent and exitApp use it, and every
     * user checks it for null.
     */
    FragmentActivity activity;

    /**
     * Loaded from storage at construction and replaced by UpdateCheckCallback.onHasUpdate; an
     * empty string means no newer version has been seen.
     */
    String latestVersion;

    private final String appName;

    /**
     * Created on the first checkUpdate and then reused, so its checkState guards later calls
     * against overlapping requests.
     */
    private CheckUpdateTask checkTask;

    CheckUpdateServiceImpl() {
        this.appGroup = AliworkConfig.getInstance().appGroup;
        this.appName = AliworkConfig.getInstance().appName;
        this.storage = BundleLoader.getBundleContext().getGlobalService(StorageService.class).getPrimaryStorage();
        this.latestVersion = this.storage.getString("mtl_update_has_new_version", "");
    }

    @Override
    public final boolean hasNewVersion() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        boolean newVersion = false;
        if (!TextUtils.isEmpty(this.latestVersion)) {
            AliworkConfig config = AliworkConfig.getInstance();
            String currentVersion = config.version;
            String latestVersion = this.latestVersion;
            // Compare the dotted version parts one by one
            String[] currentVersionNums = currentVersion.split("\\.");
            String[] latestVersionNums = latestVersion.split("\\.");
            int index = 0;
            // Skips leading parts that are textually equal. For current 1.2.3 and latest 1.10 this
            // stops at index 1.
            while (index < currentVersionNums.length && index < latestVersionNums.length && currentVersionNums[index].equals(latestVersionNums[index])) {
                index++;
            }
            // Both versions have a part at the first difference, and these are compared as
            // integers: 10 > 2 gives true. Parts such as "03" and "3" differ as text but compare
            // equal here, giving false.
            if (index < currentVersionNums.length && index < latestVersionNums.length) {
                newVersion = Integer.valueOf(latestVersionNums[index]).intValue() > Integer.valueOf(currentVersionNums[index]).intValue();
            } else if (currentVersionNums.length < latestVersionNums.length) {
                for (int i = index; i < latestVersionNums.length; i++) {
                    if (!"0".equals(latestVersionNums[i])) {
                        newVersion = true;
                        break;
                    }
                }
            } else {
                // Equal versions, or a current version that extends the latest, count as not
                // newer.
                newVersion = false;
            }
        }
        return newVersion;
    }

    @Override
    public final void checkUpdate(FragmentActivity activity, CheckUpdateService.Callback callback) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        this.activity = activity;
        if (this.checkTask == null) {
            this.checkTask = new CheckUpdateTask(activity.getApplicationContext(), this.appGroup, this.appName);
        }
        Context context = activity.getApplicationContext();
        CheckUpdateTask task = this.checkTask;
        UpdateCheckCallback taskCallback = new UpdateCheckCallback(this, callback, context);
        // A request is sent only when the task is idle. Otherwise the call returns without
        // contacting the server, and this call's callback is never invoked.
        if (task.checkState == 0) {
            NetworkClient client = task.client;
            AliworkConfig config = AliworkConfig.getInstance();
            NetworkRequest request = new NetworkRequest();
            request.needEcode = false;
            request.needSession = false;
            request.path = "mtop.atlas.getBaseUpdateList";
            request.putParam("androidVersion", String.valueOf(Build.VERSION.SDK_INT))
                    .putParam("group", task.group)
                    .putParam("name", task.name)
                    .putParam("brand", config.brand)
                    .putParam("version", config.version)
                    .putParam("model", config.model)
                    .putParam("netStatus", String.valueOf(NetworkUtils.getNetworkStatus(task.appContext)))
                    .putParam("locale", Locale.getDefault().toString());
            // The response arrives asynchronously in CheckUpdateResponseCallback, which resets
            // checkState and forwards to taskCallback.
            client.newCall(request).enqueue(new CheckUpdateResponseCallback(task, taskCallback));
        }
    }

    final void exitApp() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        HomeService homeService = BundleLoader.getBundleContext().getGlobalService(HomeService.class);
        // Does nothing when HomeService is not registered or when no activity has been recorded
        // yet.
        if (homeService != null && this.activity != null) {
            homeService.exitApp(this.activity);
        }
    }

    @Override
    public final boolean isChecking() {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        // False before the first checkUpdate, since checkTask is still null.
        return this.checkTask != null && this.checkTask.checkState == 1;
    }

}

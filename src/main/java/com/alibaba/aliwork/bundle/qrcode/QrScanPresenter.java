/*
 * Shared state for one scanner screen: the attached view, a handler, the company id and the
 * scanning flag that gates new decodes. Decode tasks and query callbacks read and write these
 * fields directly. scheduleScanReset clears scanning 2000 ms after a query ends.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.footstone.loader.BundleLoader;
import com.taobao.ma.core.Ma;

public final class QrScanPresenter implements Presenter {
    PreviewDecodeTask decodeTask;
    /**
     * The no-argument Handler binds to the constructing thread's looper, which is the main thread
     * when the presenter is built in onCreate.
     */
    Handler handler = new Handler();

    private QrNetwork network;
    long companyId;
    QRCaptureView view;
    Context context;
    boolean scanning;

    public QrScanPresenter(Activity activity) {
        // The application context is kept, not the activity.
        this.context = activity.getApplicationContext();
        this.network = new QrNetwork();
        companyId = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class).getCurCompanyId();
    }

    public static void initDecoder() {
        Ma.init();
    }

    final void scheduleScanReset(final Handler handler) {
        if (handler != null) {
            // A null handler schedules nothing, and scanning then stays set.
            handler.postDelayed(new ResetScanFlagTask(this), 2000L);
        }
    }

    @Override
    public final void attachView(Object view) {
        this.view = (QRCaptureView) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
    }
}

/*
 * Scanner screen that owns the camera preview and the UI around it, and acts as the QRCaptureView
 * for QrScanPresenter. The camera opens once the surface exists, either in surfaceCreated or in
 * onResume when the surface is already ready. Each preview frame may then start a
 * PreviewDecodeTask, while picking a gallery image starts a GalleryDecodeTask instead. Both tasks
 * share the presenter's scanning flag, which this activity clears on resume. Server answers come
 * back through handleResult, showToast and dismissProcessing.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.obravex.bundle.qrcode.StyleResourceIds;

import com.alibaba.obravex.bundle.qrcode.ResourceLayouts;

import com.alibaba.obravex.bundle.qrcode.ResourceStrings;

import com.alibaba.obravex.bundle.qrcode.ResourceIds;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.taobao.ma.camera.CameraManager;
import com.taobao.ma.ui.IViewfinder;

public class QRCaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback,
        View.OnClickListener, View.OnTouchListener, QRCaptureView {
    /**
     * 调用相册选择img
     */
    static final int REQUEST_CODE_GALLERY_IMG = 100;
    private SurfaceHolder surfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume opens the
     * camera at once or waits for the surface callback.
     */
    private boolean surfaceReady = false;
    private SurfaceView surfaceView;
    /**
     * Package-visible so that ZoomChangeListener can set the zoom through it.
     */
    CameraManager cameraManager;
    /**
     * Stays 0 until the first preview frame reads it from the camera; ZoomChangeListener turns a 0
     * here into a zoom of 1.
     */
    int maxZoom;
    private StandardTitleBar titleBar;
    private QrScanPresenter presenter;
    private ProgressDialog progressDialog;
    private IViewfinder viewfinder;

    /**
     * Divides by xdpi / 160, so with an xdpi of 320 a length of 600 gives 300; Math.round rounds
     * to the nearest whole number.
     */
    private int pxToDp(final int px){
        return Math.round(px / (this.getResources().getDisplayMetrics().xdpi / 160f));
    }

    /**
     * Does nothing until onCreate has made cameraManager. It opens the driver, starts the preview,
     * then registers this activity for onPreviewFrame; any failure shows the open-failed message
     * instead of throwing.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        if (cameraManager == null) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(QRCaptureActivity.this);
        } catch (Exception e) {

            LoadingDialog.show(this, getString(ResourceStrings.qrcapture_open_camera_failed));

        }
    }

    private void stopCamera() {
        // The preview callback is unset first, then the preview stops and the driver closes, all
        // while holding the activity's lock.
        synchronized (this) {
            if (cameraManager != null) {
                cameraManager.requestPreviewFrame(null);
                cameraManager.stopPreview();
                cameraManager.closeDriver();
            }
        }
    }


    @Override
    public void dismissProcessing() {
        dismissProgressDialog();
    }

    @Override
    public void handleResult(Intent intent, String content) {
        // With no intent given, the content is wrapped in an ACTION_VIEW intent whose data is the
        // content parsed as a URI; a parse failure is only logged.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse(content));
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e.getMessage());
            }
        }
        // View intents ask for confirmation and open through OpenIntentClickListener. An intent
        // with the excluded action string is ignored, and any other intent starts at once and
        // finishes the activity.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            ConfirmDialog.show(this, "",
                    getString(ResourceStrings.qr_open_browser), getString(ResourceStrings.common_cancel), getString(ResourceStrings.common_confirm),
                    null, new OpenIntentClickListener(this, intent), null);
        } else if(!"com.alibaba.footstone.action_on_activity".equals(intent.getAction())){
            startActivity(intent);
            finish();
        }
    }


    /**
     * 选择相册图片结束时的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 相册回调
        if (requestCode == REQUEST_CODE_GALLERY_IMG && resultCode == RESULT_OK && data != null) {
            new GalleryDecodeTask(presenter, data.getData(), getContentResolver()).execute(new Void[0]);
        }
    }


    @Override
    public void onClick(View v) {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(StyleResourceIds.Theme_AppCompat_BaseTheme);
        setContentView(ResourceLayouts.activity_qrcapture);
        // Its constructor reads the current company id. The presenter is attached as the view
        // owner only after the views below are found.
        presenter = new QrScanPresenter(this);

        titleBar = (StandardTitleBar) findViewById(ResourceIds.titlebar);
        titleBar.setOnActionListener(new TitleActionListener(this));
        titleBar.setTitle(ResourceStrings.qr_title);
        titleBar.setNextActionText(getString(ResourceStrings.qr_gallery));

        viewfinder = (IViewfinder) findViewById(ResourceIds.viewfinder_view);
        viewfinder.setOnSeekBarPositionChangeListener(new ZoomChangeListener(this));

        surfaceView = (SurfaceView) findViewById(ResourceIds.surface_view);
        surfaceHolder = surfaceView.getHolder();

        presenter.attachView(this);
        // Runs in every onCreate, before the camera opens, so before any decode task can start.
        QrScanPresenter.initDecoder();

        /**
         * 第一次自动对焦和半自动对焦的间隔
         */
        cameraManager = new CameraManager(getApplication());
        cameraManager.setFirstFocusDelay(1000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tasks still in flight then see a null view and skip their UI updates.
        presenter.detachView();
    }

    @Override
    public void onPause() {

        super.onPause();
        // Stops frame delivery so no new decode starts while the activity is paused.
        stopCamera();
        // The callback is removed only when the surface is not ready, and the flag is left false.
        if (!surfaceReady) {
            surfaceView.getHolder().removeCallback(this);
            surfaceReady = false;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {//预览时监听数据
        // The max zoom is read once, from the camera of the first frame.
        if (maxZoom == 0)
            maxZoom = camera.getParameters().getMaxZoom();
        QrScanPresenter presenter = this.presenter;
        // start a new decode only when none is running and no result is being handled
        if ((presenter.decodeTask == null || !presenter.decodeTask.decoding && data != null) && !presenter.scanning) {
            // Each decode gets a new task because an AsyncTask runs only once. Since && binds
            // tighter than ||, the first task starts even for null data, while later tasks need
            // non-null data and a finished earlier decode; scanning must be false in every case.
            presenter.decodeTask = new PreviewDecodeTask(presenter, (byte) 0);
            presenter.decodeTask.previewData = data;
            presenter.decodeTask.camera = camera;
            presenter.decodeTask.execute(new Void[0]);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the surface already exists no surfaceCreated follows, so the camera opens here;
        // otherwise this activity registers as the holder callback and surfaceCreated opens it.
        if (surfaceReady) {
            try {
                openCamera(surfaceHolder);
            } catch (Exception e) {
                Logger.error(QRCaptureActivity.class.getSimpleName(), e.getMessage());
            }
        } else {
            surfaceHolder.addCallback(QRCaptureActivity.this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        dismissProcessing();
        // Clearing scanning lets frames decode again after the user returns, for example from the
        // gallery picker or an intent this activity started.
        presenter.scanning = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void showProcessing() {
        showProgressDialog(getString(ResourceStrings.tip_loading));
    }

    @Override
    public void showToast(final String msg) {
        LoadingDialog.show(this, -1, msg, false);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated surfaceCreated from opening the camera again while the flag
        // is set.
        if (!surfaceReady) {
            surfaceReady = true;
            try {
                openCamera(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag false, the next onResume re-adds the callback instead of opening the
        // camera.
        surfaceReady = false;
    }

    /**
     * The larger finder dimension gives scanSize, and a margin of 0.2 × scanSize is added on each
     * side. For example, width 1080, height 1920 and scanSize 300 give a margin of 60 and the
     * edges 330, 750, 750, 1170.
     */
    @Override
    public Rect buildDefaultDecodeRegion(int width, int height) {
        int centerWidth = width / 2;
        int centerHeight = height / 2;
        // The finder sizes pass through pxToDp, so scanSize is in those converted units, while
        // width and height are used as given.
        int scanWidth = pxToDp(viewfinder.getFinderViewWidth());
        int scanHeight = pxToDp(viewfinder.getFinderViewHeight());

        int scanSize = scanWidth <= scanHeight ? scanHeight:scanWidth;

        final double decodeWidthRatio = 0.2;
        // Integer division and the int cast truncate: a scanSize of 301 gives a half of 150 and a
        // margin of 60.
        return new Rect(centerWidth - scanSize / 2 - (int) (scanSize * decodeWidthRatio),
                centerHeight - scanSize / 2 - (int) (scanSize * decodeWidthRatio),
                centerWidth + scanSize / 2 + (int) (scanSize * decodeWidthRatio),
                centerHeight + scanSize / 2 + (int) (scanSize * decodeWidthRatio));
    }

}

/*
 * Decodes one camera preview frame off the main thread. On a hit, it posts the decoded text with
 * the company id to the scan endpoint, the same request the gallery path sends. The caller sets
 * camera and previewData before execute. The decoding flag is true from the start of decodeFrame
 * until onPostExecute, and onPreviewFrame reads it together with presenter.scanning to avoid
 * overlapping decodes. A camera that cannot report its preview size clears scanning and yields
 * null.
 */
package com.alibaba.aliwork.bundle.qrcode;

import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.network.NetworkRequest;
import com.taobao.ma.analyze.api.MaAnalyzeAPI;
import com.taobao.ma.bar.parser.MaBarParSer;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;
import com.taobao.ma.qr.parser.MaDMParSer;
import com.taobao.ma.qr.parser.MaQrParSer;
import com.taobao.ma.qr.parser.MaTBAntiFakeParSer;

final class PreviewDecodeTask extends AsyncTask {
    final QrScanPresenter presenter;
    public Camera camera;
    public byte[] previewData;
    /**
     * Set on the worker thread and cleared in onPostExecute; read by onPreviewFrame on the main
     * thread.
     */
    public boolean decoding = false;

    private PreviewDecodeTask(QrScanPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    // package-visible entry to the private constructor
    PreviewDecodeTask(QrScanPresenter presenter, byte marker) {
        // The marker byte is ignored.
        this(presenter);
    }

    private MaResult decodeFrame() {
        decoding = true;

        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (Exception e) {
            //相机不可用，直接passs
            presenter.scanning = false;
            // decoding stays true on this path until onPostExecute clears it.
            return null;
        }

        // The four parsers are registered again on every call, before each frame is decoded.
        MaAnalyzeAPI.registerResultParser(new MaBarParSer());
        //注册二维码解析器

        MaAnalyzeAPI.registerResultParser(new MaQrParSer());

        MaAnalyzeAPI.registerResultParser(new MaTBAntiFakeParSer());
        MaAnalyzeAPI.registerResultParser(new MaDMParSer());

        MaResult result = null;
        try {
            // The raw bytes are wrapped as a YuvImage in the camera's current preview format and
            // size, and decoding is limited to the QR, PRODUCT, EXPRESS and MEDICINE types. Any
            // exception is logged and leaves the result null.
            result = MaAnalyzeAPI.decode(new YuvImage(previewData, camera.getParameters().getPreviewFormat(),
                    size.width, size.height, null), null, MaType.QR, MaType.PRODUCT, MaType.EXPRESS, MaType.MEDICINE);
        } catch (Exception e) {
            Logger.error("QrCodeError", e.getMessage());
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return decodeFrame();
    }

    @Override
    protected final void onPostExecute(Object result) {
        final MaResult mpaper = (MaResult) result;
        super.onPostExecute(mpaper);
        // Cleared before the null check, so a frame that fails to decode still lets the next
        // preview frame start a new decode.
        decoding = false;
        if (mpaper != null) {
            final String content = mpaper.getText();
            // Same guard and request as in GalleryDecodeTask.
            if (!presenter.scanning || !TextUtils.isEmpty(content)) {
                // Blocks new decodes in onPreviewFrame until ResetScanFlagTask or onResume clears
                // the flag.
                presenter.scanning = true;
                presenter.handler.post(new ShowProcessingTask(presenter));
                QrNetwork network = new QrNetwork();
                long companyId = presenter.companyId;
                QueryCallback callback = new QueryCallback(presenter, content);
                // ask the server what the scanned content stands for
                RequestExecutor executor = network.requestExecutor;
                NetworkRequest request = new NetworkRequest();
                request.path = "/core/mobile/scan";
                request.method = NetworkRequest.Method.POST;
                request.putParam("companyId", String.valueOf(companyId)).putParam("content", content).version = "1.0";
                executor.execute(request, new NetworkQueryCallback(network, callback));
            }
        }
    }
}

/*
 * Takes an image the user picked from the gallery, finds its file path through the content
 * resolver on a worker thread, and decodes it with MaAnalyzeAPI. Back on the main thread, a null
 * result shows the no-code message. Otherwise the task sets the shared presenter.scanning flag,
 * shows progress and posts the decoded text with the company id to the scan endpoint. The answer
 * travels through NetworkQueryCallback to QueryCallback, whose tasks update the view and later
 * clear the flag.
 */
package com.alibaba.aliwork.bundle.qrcode;

import com.alibaba.obravex.bundle.qrcode.ResourceStrings;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.aliwork.bundle.network.RequestExecutor;
import com.alibaba.aliwork.network.NetworkRequest;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.taobao.ma.analyze.api.MaAnalyzeAPI;
import com.taobao.ma.common.result.MaResult;

/**
 * Raw AsyncTask: params are ignored and the result is either a MaResult or null.
 */
final class GalleryDecodeTask extends AsyncTask {
    public Uri imageUri = null;
    final QrScanPresenter presenter;

    private ContentResolver resolver;

    public GalleryDecodeTask(QrScanPresenter presenter, Uri imageUri, ContentResolver resolver) {
        super();
        this.presenter = presenter;
        this.imageUri = imageUri;

        this.resolver = resolver;
    }


    @Override
    protected final Object doInBackground(Object[] params) {
        // Only the DATA column is requested, since it holds the file path that the decoder reads.
        String[] proj = {MediaStore.Images.Media.DATA};

        // 获取选中图片的路径
        Cursor cursor = resolver.query(imageUri, proj, null, null, null);

        String path = null;
        try {
            // An empty cursor or a missing column leaves path null, and the task then ends with a
            // null result.
            if (cursor.moveToFirst()) {
                final String column = proj[0];
                int column_index = cursor.getColumnIndex(column);
                if (column_index >= 0) {
                    path = cursor.getString(column_index);
                }
            }
        } finally {
            // Closing in finally releases the cursor even when reading the column throws.
            cursor.close();
        }
        if (path == null) {
            return null;
        }
        return MaAnalyzeAPI.decode(path);
    }


    @Override
    protected final void onPostExecute(Object result) {
        final MaResult mpaper = (MaResult) result;
        super.onPostExecute(mpaper);
        // Null covers both an unresolved path and an image with no decodable code; neither case
        // sends a request.
        if (mpaper == null) {

            LoadingDialog.show(presenter.context, presenter.context.getString(ResourceStrings.no_code));
        } else {
            final String content = mpaper.getText();

            // The request goes out when no scan is in progress, or when the decoded text is
            // non-empty even if a scan is in progress.
            if (!presenter.scanning || !TextUtils.isEmpty(content)) {
                // Set before the request so that onPreviewFrame stops starting new decodes until
                // ResetScanFlagTask or onResume clears it.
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
                // The chain adds both form parameters, then sets version on the object that
                // putParam returns.
                request.putParam("companyId", String.valueOf(companyId)).putParam("content", content).version = "1.0";
                // NetworkQueryCallback hands the answer to the QueryCallback built above for this
                // content.
                executor.execute(request, new NetworkQueryCallback(network, callback));
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // view is null after detachView, so progress shows only while the activity is attached.
        if (presenter.view != null) {
            presenter.view.showProcessing();
        }
    }

}

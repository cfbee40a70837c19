/*
 * Public wrapper that builds a UploaderV1 through its create factory and holds it; pendingMessage
 * and enabled keep their defaults here.
 */
package com.selrovel.protocol.upload;

import com.selrovel.protocol.log.LogManager;
import com.selrovel.protocol.log.Logger;

public final class Uploader {
    static Logger logger  = LogManager.getLogger();
    private           UploaderV1 uploader = null;
    private UploadRequestState pendingMessage = null;
    private             boolean       enabled                 = true;

    public static Uploader create(final UploadInfo uploadParams, final OnFileUploadListener listener,
                                  boolean wifiOnly) {
        // create may already have sent the prepare request, or may return null after reporting a
        // failure to the listener; the wrapper is built either way.
        UploaderV1 uploaderV1 = UploaderV1.create(uploadParams, listener, wifiOnly);

        return new Uploader(uploaderV1);
    }

    private Uploader(UploaderV1 uploader) {
        this.uploader = uploader;
    }
}

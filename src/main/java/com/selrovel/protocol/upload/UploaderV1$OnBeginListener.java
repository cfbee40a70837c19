package com.selrovel.protocol.upload;

/**
 * Marker for the begin step; adds nothing to UploadListener.
 */
public interface UploaderV1$OnBeginListener extends UploaderV1$UploadListener {}

package com.selrovel.protocol.upload;

/**
 * Marker for the commit step; adds nothing to UploadListener.
 */
public interface UploaderV1$OnCommitListener extends UploaderV1$UploadListener {}

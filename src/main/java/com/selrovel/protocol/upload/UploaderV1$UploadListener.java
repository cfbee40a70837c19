package com.selrovel.protocol.upload;

/**
 * Base callback; onFailed receives one of the shared ErrorMsg instances.
 */
public interface UploaderV1$UploadListener
{
   void onSuccess();

   void onFailed(UploadError error);
}

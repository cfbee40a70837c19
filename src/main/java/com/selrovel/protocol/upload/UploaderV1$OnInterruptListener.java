package com.selrovel.protocol.upload;

import java.util.Map;

/**
 * Adds a result-map onSuccess alongside the inherited no-argument one.
 */
public interface UploaderV1$OnInterruptListener extends UploaderV1$UploadListener
{
   void onSuccess(Map<String, String> result);

   @Override
   void onFailed(UploadError error);
}

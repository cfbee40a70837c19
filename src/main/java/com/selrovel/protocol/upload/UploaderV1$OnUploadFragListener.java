package com.selrovel.protocol.upload;

public interface UploaderV1$OnUploadFragListener extends UploaderV1$UploadListener
{

   /**
    * uploadFrag reports CLIENT_INTERRUPT through the inherited onFailed before sending anything.
    */
   void onUploadProcess(int fragIndex, int count);

}

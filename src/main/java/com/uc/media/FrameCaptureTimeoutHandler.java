/*
 * Delivers the empty-frame results that do not come from FrameCaptureThread, on the looper of the
 * thread that created the handler. Both cases take the same VideoViewBusiness class lock as the
 * capture thread. Message 5 checks frameCaptured, so a capture that already reported is not
 * reported again. Message 4 reports whenever a listener is set. After reporting, both cases clear
 * captureThread and set frameCaptured.
 */
package com.uc.media;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

// Message 4 reports an empty frame at once, message 5 when the capture timed out
final class FrameCaptureTimeoutHandler extends Handler
{
  final VideoViewBusiness business;
  /**
   * Used only in the timeout log line; the delay itself comes from each captureVideoFrame call.
   */
  final int timeout;

  FrameCaptureTimeoutHandler(VideoViewBusiness paramVideoViewBusiness, int paramInt)
  {
    this.business = paramVideoViewBusiness;
    this.timeout = paramInt;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage == null)
      return;
    switch (paramMessage.what)
    {
    case 4:
      synchronized (VideoViewBusiness.class)
      {
        if (this.business.frameCompletionListener != null)
        {
          this.business.frameCompletionListener.onGetCurrentVideoFrameCompletion(new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
          this.business.captureThread = null;
          this.business.frameCaptured = true;
        }
      }
      break;
    case 5:
      Log.e("VideoViewBusiness", "Video Frame Capture TimeOut : " + this.timeout);
      synchronized (VideoViewBusiness.class)
      {
        if ((this.business.frameCompletionListener != null) && (!this.business.frameCaptured))
        {
          this.business.frameCompletionListener.onGetCurrentVideoFrameCompletion(new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
          this.business.captureThread = null;
          this.business.frameCaptured = true;
        }
      }
      break;
    default:
      break;
    }
  }
}

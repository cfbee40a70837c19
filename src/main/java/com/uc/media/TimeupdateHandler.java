/*
 * Drives the periodic playback check: each message 3 runs checkPlaybackProgress and reposts itself
 * 650 ms later, so the loop continues until message 3 is removed from the queue.
 */
package com.uc.media;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class TimeupdateHandler extends Handler
{
  final VideoViewBusiness business;

  TimeupdateHandler(VideoViewBusiness paramVideoViewBusiness)
  {
    this.business = paramVideoViewBusiness;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage == null)
      return;
    switch (paramMessage.what)
    {
    case 3:
      this.business.checkPlaybackProgress();
      sendEmptyMessageDelayed(3, 650L);
      break;
    default:
      Log.e("VideoViewBusiness", "receive unkwon message: " + paramMessage.what);
      break;
    }
  }
}

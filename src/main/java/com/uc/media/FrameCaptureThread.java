/*
 * Grabs the current video frame on a background thread, scales it to the destination rectangle and
 * hands it to the business object's frame-completion listener. The frame is read outside the lock.
 * The report is made under the VideoViewBusiness class lock, which FrameCaptureTimeoutHandler also
 * takes, and only while frameCaptured is false, so this thread and the timeout message cannot both
 * report one capture. After reporting, it sets frameCaptured and removes any pending message 5. A
 * null frame is reported as two empty rectangles and a null bitmap.
 */
package com.uc.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

final class FrameCaptureThread extends Thread
{
  final VideoViewBusiness business;
  private Rect dstRect;

  FrameCaptureThread(VideoViewBusiness paramVideoViewBusiness, String paramString, Rect paramRect)
  {
    super(paramString);
    this.business = paramVideoViewBusiness;
    this.dstRect = paramRect;
  }

  @Override
  public final void run()
  {
    long startTime = System.currentTimeMillis();
    // Fetched before the lock is taken, so the timeout handler can still report while a slow grab
    // is in progress.
    Bitmap frame = this.business.getCurrentVideoFrame();
    synchronized (VideoViewBusiness.class)
    {
      if (frame == null)
      {
        if ((this.business.frameCompletionListener != null) && (!this.business.frameCaptured))
        {
          this.business.frameCompletionListener.onGetCurrentVideoFrameCompletion(new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
          this.business.frameCaptured = true;
          if (this.business.captureHandler != null)
            this.business.captureHandler.removeMessages(5);
        }
      }
      else if ((this.business.frameCompletionListener != null) && (!this.business.frameCaptured))
      {
        int height = frame.getHeight();
        int width = frame.getWidth();
        Rect srcRect = new Rect(0, 0, width, height);
        new StringBuilder("video frame source : ").append(width).append(" X ").append(height).append(" dest: ").append(this.dstRect.width()).append(" X ").append(this.dstRect.height());
        try
        {
          // The new bitmap has exactly the destination size, and drawBitmap stretches the whole
          // source into it, e.g. 1280x720 into 320x180. If allocation or drawing fails,
          // frameCaptured stays false, so a scheduled timeout message reports the empty result
          // later.
          Bitmap scaledFrame = Bitmap.createBitmap(this.dstRect.width(), this.dstRect.height(), Bitmap.Config.ARGB_8888);
          new Canvas(scaledFrame).drawBitmap(frame, srcRect, this.dstRect, null);
          this.business.frameCompletionListener.onGetCurrentVideoFrameCompletion(this.dstRect, srcRect, scaledFrame);
          this.business.frameCaptured = true;
          if (this.business.captureHandler != null)
            this.business.captureHandler.removeMessages(5);
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          // the frame is dropped
        }
        catch (Exception localException)
        {
          // the frame is dropped
        }
      }
    }
    new StringBuilder("VideoFrameCaptureThread finished: total ").append(System.currentTimeMillis() - startTime).append(" ms.");
  }
}

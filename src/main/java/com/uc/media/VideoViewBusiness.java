/*
 * Wraps a player view and a PlaybackController, passes playback commands to them and puts itself
 * in as listener, so events are recorded in a stat row before they reach the caller's listeners. A
 * polling loop on TimeupdateHandler compares positions to produce synthetic buffering start and
 * end events. Real buffering events from the player stop or restart that loop. Frame capture is
 * split across FrameCaptureThread and FrameCaptureTimeoutHandler, which share
 * frameCompletionListener, frameCaptured and captureThread under the class lock. Source URLs are
 * remembered: a different URL resets state first, and the same URL after a finished preload is
 * skipped.
 */
package com.uc.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoStatRow;
import com.uc.media.interfaces.IVideoView;
import com.uc.media.interfaces.IVideoViewUC;
import com.uc.media.interfaces.PlayerType;
import com.uc.webview.ucflags.WebPreference;
import com.uc.webview.utils.DeviceInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({"HandlerLeak"})
class VideoViewBusiness
  implements PlayerControl, IMediaPlayerUC.OnCompletionListener, IMediaPlayerUC.OnErrorListener, IMediaPlayerUC.OnInfoListener, IMediaPlayerUC.OnPreloadListener, IMediaPlayerUC.OnPreparedListener, IMediaPlayerUC.OnSeekCompleteListener
{
  static final String TAG = VideoViewBusiness.class.getSimpleName();
  // Starts as the NullVideoStatRow instance and is replaced by VideoStatRow.create() in the
  // constructor; nearly every event below is forwarded to it.
  IVideoStatRow statRow = IVideoStatRow.NullVideoStatRow.mInstance;
  private IMediaPlayerUC.OnCompletionListener completionListener = null;
  private IMediaPlayerUC.OnPreparedListener preparedListener = null;
  private IMediaPlayerUC.OnErrorListener errorListener = null;
  private IMediaPlayerUC.OnInfoListener infoListener = null;
  private IMediaPlayerUC.OnSeekCompleteListener seekCompleteListener = null;
  // Read and written by the capture thread and the timeout handler under the VideoViewBusiness
  // class lock; setOnFrameCaptureListener takes the same lock.
  IVideoView.OnGetCurrentVideoFrameCompletionListener frameCompletionListener = null;
  private Uri videoUri = null;
  // Holds the latest capture thread; captureVideoFrame refuses a new capture while it is alive,
  // and the timeout handler clears it after reporting.
  Thread captureThread = null;
  // Created by the first captureVideoFrame call with that call's timeout; later calls reuse it, so
  // its logged timeout stays at that first value.
  Handler captureHandler = null;
  private boolean prepared = false;
  // Position seen at the previous progress check; reset sets it back to 0.
  int lastPosition = 0;
  // Set once the current capture has been reported; whichever of the capture thread and message 5
  // finds it false reports, and the other stays silent.
  boolean frameCaptured = false;
  private boolean playing = false;
  // True between a reported buffering start and its end; onInfo sets it directly, while
  // notifyBufferingState sets it only when an info listener exists.
  boolean buffering = false;
  // Set by onPreloadFinish and cleared by reset, preload and onError; it lets setVideoUrl skip
  // setting the same URL again.
  private boolean preloaded = false;
  // Error code pairs already passed on since the last reset; onError uses it to drop repeats.
  private List<ErrorRecord> errorHistory = new ArrayList();
  // Bound to the looper of the thread that constructs this object, so progress checks run on that
  // thread.
  private Handler messageHandler = new TimeupdateHandler(this);
  private IVideoView.OnVideoUrlSettedListener urlSettedListener;
  protected PlaybackController player;
  IVideoViewUC videoView;

  // Registers itself for preload finish on the view and for seek completion on the controller.
  // Other listener wiring waits for the matching set calls.
  public VideoViewBusiness(Context paramContext)
  {
    this.videoView = VideoViewFactory.createVideoView(paramContext);
    if (!(this.videoView instanceof TextVideoPlayer) && !(this.videoView instanceof SurfaceVideoPlayer) && !(this.videoView instanceof SystemVideoPlayer) && !(this.videoView instanceof ApolloVideoPlayer))
    {
      this.videoView.getClass().getName();
    }
    WebPreference.getInstance();
    this.player = new PlaybackController(this);
    this.videoView.setZOrderOnTop(false);
    this.videoView.setWillNotDraw(false);
    this.preloaded = false;
    this.statRow = VideoStatRow.create();
    this.videoView.setOnPreloadListener(this);
    this.player.setOnSeekCompleteListener(this);
  }

  // Removes any pending tick before posting, so at most one progress check is queued, e.g. start
  // posts the first after 1300 ms and a buffering end posts it after 2600 ms.
  private void scheduleTimeupdate(long paramLong)
  {
    if (this.messageHandler != null)
    {
      this.messageHandler.removeMessages(3);
      this.messageHandler.sendEmptyMessageDelayed(3, paramLong);
    }
  }

  // Clears the state kept for each source. With true, as passed by stopPlayback, the stat row is
  // kept; with false, for a new URL, it is reset too. stopTimeupdate(true) also closes an open
  // buffering state.
  private void reset(boolean paramBoolean)
  {
    this.errorHistory.clear();
    this.lastPosition = 0;
    this.prepared = false;
    this.playing = false;
    this.preloaded = false;
    stopTimeupdate(true);
    if (!paramBoolean)
      this.statRow.onResetStat();
  }

  // With true, an open buffering state is closed by a synthetic end event. onInfo passes false
  // because the player has itself just reported a buffering start.
  private void stopTimeupdate(boolean paramBoolean)
  {
    if (this.messageHandler != null)
      this.messageHandler.removeMessages(3);
    if ((paramBoolean) && (this.buffering))
      notifyBufferingState(false);
  }

  // 701 / 702 are the media player's buffering start / end info codes
  private void notifyBufferingState(boolean paramBoolean)
  {
    // Extra is 1 once prepared and 0 before. The stat row always gets the event, but buffering
    // changes only when an info listener is set, so without one every tick reports the same state
    // again.
    int extra = this.prepared ? 1 : 0;
    int what = paramBoolean ? 701 : 702;
    this.statRow.onInfo(what, extra);
    if (this.infoListener == null)
    {
      Log.e("VideoViewBusiness", "OnInfoListener is null");
    }
    else
    {
      this.buffering = paramBoolean;
      this.infoListener.onInfo(null, what, extra);
    }
  }

  // A position that has not moved since the last tick is reported as buffering
  void checkPlaybackProgress()
  {
    // Called every 650 ms: positions 4000 then 4000 report a buffering start, and a later 4650 is
    // recorded as the new position and reports the end.
    int position = this.videoView.getCurrentPosition();
    if (this.lastPosition == position)
    {
      if (!this.buffering)
        notifyBufferingState(true);
    }
    else
    {
      this.lastPosition = position;
      this.statRow.onTimeupdate(position);
      if (this.buffering)
        notifyBufferingState(false);
    }
  }

  private Context getContext()
  {
    return this.videoView.getContext();
  }

  public final int applyPlayerSetting(String paramString)
  {
    return this.videoView.setPlayerSettings(paramString);
  }

  @Override
  public final void onIdle()
  {
  }

  // Applies the visibility to the view and records it in the stat row.
  public final void setVisibilityState(int paramInt)
  {
    this.videoView.setVisibility(paramInt);
    reportVisibility(paramInt);
  }

  // The view is tried first; only if it throws is the given media player used, and a failure there
  // is caught and ignored, so the caller gets no result either way.
  @Override
  public final void seekToWithFallback(int paramInt, IMediaPlayerUC paramIMediaPlayerUC)
  {
    try
    {
      this.videoView.seekTo(paramInt);
    }
    catch (Exception localException1)
    {
      new StringBuilder("call VideoView.seekTo exception: ").append(localException1);
      if (paramIMediaPlayerUC != null)
      {
        try
        {
          paramIMediaPlayerUC.seekTo(paramInt);
        }
        catch (Exception localException2)
        {
        }
      }
    }
  }

  // Starts one asynchronous capture, and every outcome reaches frameCompletionListener through
  // FrameCaptureThread or captureHandler. Only the VITAMIO and APOLLO player types are supported.
  // An unsupported type, a null or zero-sized rect, a negative timeout or a capture still running
  // each get message 4 after 100 ms, an empty result. With timeout 500, message 5 is posted after
  // 500 ms and the first side to report wins; with timeout 0, only the thread reports.
  public final void captureVideoFrame(Rect paramRect, int paramInt)
  {
    if (this.captureHandler == null)
      this.captureHandler = new FrameCaptureTimeoutHandler(this, paramInt);
    if ((getPlayerType() != PlayerType.VITAMIO) && (getPlayerType() != PlayerType.APOLLO))
    {
      new StringBuilder("drawCurrentPreview error : [").append(getPlayerType()).append("] video frame capture does not support.");
      this.captureHandler.sendEmptyMessageDelayed(4, 100L);
    }
    else if ((paramRect != null) && (paramRect.width() != 0) && (paramRect.height() != 0) && (paramInt >= 0))
    {
      try
      {
        if ((this.captureThread != null) && (this.captureThread.isAlive()))
        {
          this.captureHandler.sendEmptyMessageDelayed(4, 100L);
          return;
        }
      }
      catch (Exception localException)
      {
        new StringBuilder("VideoFrameCaptureThread with exception : ").append(localException);
      }
      new StringBuilder("drawCurrentPreview: dstRect = ").append(paramRect.width()).append(" X ").append(paramRect.height()).append(", timeout = ").append(paramInt);
      // Cleared before the thread starts, so the new capture and its timeout are able to report.
      this.frameCaptured = false;
      this.captureThread = new FrameCaptureThread(this, "VideoFrameCaptureThread", paramRect);
      this.captureThread.start();
      if (paramInt > 0)
        this.captureHandler.sendEmptyMessageDelayed(5, paramInt);
    }
    else
    {
      Log.e("VideoViewBusiness", "input parameter error : dstRect is zero or timeout < 0.");
      this.captureHandler.sendEmptyMessageDelayed(4, 100L);
    }
  }

  // Passed straight to the view; unlike the other setters, this one throws IllegalStateException
  // when there is no view.
  public final void setOnBufferingUpdateListener(IMediaPlayerUC.OnBufferingUpdateListener paramOnBufferingUpdateListener)
  {
    if (this.videoView == null)
      throw new IllegalStateException();
    this.videoView.setOnBufferingUpdateListener(paramOnBufferingUpdateListener);
  }

  // Registers directly on the view, so these events skip the stat row; setCompletionListener,
  // setErrorListener and setPreparedListener route through this class instead.
  @Override
  public final void setOnCompletionListener(IMediaPlayerUC.OnCompletionListener paramOnCompletionListener)
  {
    this.videoView.setOnCompletionListener(paramOnCompletionListener);
  }

  @Override
  public final void setOnErrorListener(IMediaPlayerUC.OnErrorListener paramOnErrorListener)
  {
    this.videoView.setOnErrorListener(paramOnErrorListener);
  }

  // Keeps the caller's listener and registers this object with the view, so onInfo can filter and
  // rewrite events first; notifyBufferingState also needs the stored listener.
  public final void setOnInfoListener(IMediaPlayerUC.OnInfoListener paramOnInfoListener)
  {
    this.infoListener = paramOnInfoListener;
    if (this.videoView != null)
      this.videoView.setOnInfoListener(this);
  }

  @Override
  public final void setOnPreparedListener(IMediaPlayerUC.OnPreparedListener paramOnPreparedListener)
  {
    this.videoView.setOnPreparedListener(paramOnPreparedListener);
  }

  // Only stored, because the constructor already made this class the controller's seek listener.
  public final void setOnSeekCompleteListener(IMediaPlayerUC.OnSeekCompleteListener paramOnSeekCompleteListener)
  {
    this.seekCompleteListener = paramOnSeekCompleteListener;
  }

  // Takes the class lock shared with the capture thread and the timeout handler, so a listener
  // change cannot land in the middle of a report.
  public final void setOnFrameCaptureListener(IVideoView.OnGetCurrentVideoFrameCompletionListener paramOnGetCurrentVideoFrameCompletionListener)
  {
    synchronized (VideoViewBusiness.class)
    {
      this.frameCompletionListener = paramOnGetCurrentVideoFrameCompletionListener;
    }
  }

  public final void setOnVideoUrlSettedListener(IVideoView.OnVideoUrlSettedListener paramOnVideoUrlSettedListener)
  {
    this.urlSettedListener = paramOnVideoUrlSettedListener;
  }

  // Builds a new header map on each call from the request headers plus cookie and user agent. The
  // branches differ in key names and, for VITAMIO, in a cookie string formatted with the URI host.
  // The user agent is always put, even when null, and replaces any caller header with the same
  // key.
  @Override
  public final void setVideoSource(MediaRequest paramMediaRequest)
  {
    String cookie = paramMediaRequest.getCookie();
    Map<String, String> requestHeaders = paramMediaRequest.getHeaders();
    // The URL-set listener fires before the source reaches the view.
    if (this.urlSettedListener != null)
      this.urlSettedListener.onVideoUrlSetted();
    if (this.videoView.getType() != PlayerType.VITAMIO)
    {
      Map<String, String> headers = new HashMap<>();
      if (requestHeaders != null)
      {
        for (Map.Entry<String, String> header : requestHeaders.entrySet())
        {
          String key = header.getKey();
          String value = header.getValue();
          headers.put(key, value);
          new StringBuilder("Add header: ").append(key).append(" --> ").append(value);
        }
      }
      if ((cookie != null) && (cookie.length() > 0))
        headers.put("Cookie", paramMediaRequest.getCookie());
      headers.put("User-Agent", paramMediaRequest.getUserAgent());
      this.videoView.setVideoURI(paramMediaRequest.getUri(), headers);
    }
    else
    {
      Map<String, String> headers = new HashMap<>();
      if (requestHeaders != null)
      {
        for (Map.Entry<String, String> header : requestHeaders.entrySet())
        {
          String key = header.getKey();
          String value = header.getValue();
          headers.put(key, value);
          new StringBuilder("Add header: ").append(key).append(" --> ").append(value);
        }
      }
      if ((cookie != null) && (cookie.length() > 0))
        headers.put("cookies", DeviceInfo2.formatCookies(cookie, paramMediaRequest.getUri().getHost()));
      headers.put("user-agent", paramMediaRequest.getUserAgent());
      this.videoView.setVideoURI(paramMediaRequest.getUri(), headers);
    }
    this.statRow.onVideoType(paramMediaRequest.getVideoType());
    this.statRow.onHttpStatus(paramMediaRequest.getHttpStatus());
  }

  // A different URL resets playback state and the stat row first. The same URL after a finished
  // preload returns early. A first URL, or the same URL without preload, is set again. If
  // setDataSource throws, the stat row still records the source.
  public final void setVideoUrl(String url, String pageUrl)
  {
    Uri pageUri = null;
    if (pageUrl != null)
      pageUri = Uri.parse(pageUrl);
    Uri uri = Uri.parse(url);
    if ((this.videoUri != null) && (!this.videoUri.equals(uri)))
    {
      reset(false);
    }
    else if ((this.videoUri != null) && (this.preloaded))
    {
      new StringBuilder("Preload success, no need to set video URL [ ").append(uri).append(" ] again.");
      return;
    }
    this.videoUri = uri;
    try
    {
      this.player.setDataSource(getContext(), uri, pageUri, null, null);
    }
    catch (Exception localException)
    {
    }
    this.statRow.onSrc(uri.toString());
    this.statRow.onVideoViewType(getPlayerType());
    if (pageUri != null)
      this.statRow.onPageUrl(pageUri.toString());
  }

  // Follows the same URL rules as setVideoUrl but without a page URL. The match on the User-Agent
  // key is case-sensitive, so a lowercase key stays among the headers. A null map passes null
  // headers and a null user agent.
  public final void setVideoUrlWithHeaders(String paramString, Map<String, String> paramMap)
  {
    if ((this.videoUri != null) && (!this.videoUri.equals(Uri.parse(paramString))))
    {
      reset(false);
    }
    else if ((this.videoUri != null) && (this.preloaded))
    {
      new StringBuilder("Preload success, no need to set video URL [ ").append(paramString).append(" ] again.");
      return;
    }
    this.videoUri = Uri.parse(paramString);
    Map<String, String> headers;
    String userAgent;
    if (paramMap != null)
    {
      headers = new HashMap<>();
      userAgent = null;
      for (Map.Entry<String, String> header : paramMap.entrySet())
      {
        String key = header.getKey();
        String value = header.getValue();
        // the user agent is passed on separately from the other headers
        if ("User-Agent".equals(key))
        {
          userAgent = value.trim();
          continue;
        }
        headers.put(key, value);
        new StringBuilder("Add header: ").append(key).append(" --> ").append(value);
      }
    }
    else
    {
      headers = null;
      userAgent = null;
    }
    try
    {
      this.player.setDataSource(getContext(), this.videoUri, null, userAgent, headers);
    }
    catch (Exception localException)
    {
    }
    this.statRow.onSrc(paramString);
    this.statRow.onVideoViewType(getPlayerType());
  }

  public final String getPlayerSetting(String paramString)
  {
    return this.videoView.getPlayerSettings(paramString);
  }

  @Override
  public final void onRelease()
  {
  }

  // The stat row counts the seek when it is requested; completion is recorded later in
  // onSeekComplete.
  public final void seekTo(int paramInt)
  {
    this.player.seekTo(paramInt);
    this.statRow.onSeek();
    new StringBuilder("seek to ").append(DeviceInfo2.formatTime(paramInt));
  }

  // Makes this class the controller's listener and keeps the caller's, so onCompletion records
  // completion before forwarding; the error and prepared setters below follow the same pattern.
  public final void setCompletionListener(IMediaPlayerUC.OnCompletionListener paramOnCompletionListener)
  {
    this.player.setOnCompletionListener(this);
    this.completionListener = paramOnCompletionListener;
  }

  public final void setErrorListener(IMediaPlayerUC.OnErrorListener paramOnErrorListener)
  {
    this.player.setOnErrorListener(this);
    this.errorListener = paramOnErrorListener;
  }

  public final void setPreparedListener(IMediaPlayerUC.OnPreparedListener paramOnPreparedListener)
  {
    this.player.setOnPreparedListener(this);
    this.preparedListener = paramOnPreparedListener;
  }

  // Starts the view directly and begins the progress loop after 1300 ms; startPlayback instead
  // goes through the controller and does not start the loop.
  @Override
  public final void start()
  {
    this.videoView.start();
    this.playing = true;
    scheduleTimeupdate(1300L);
  }

  // Other player types record a failed preload and return false. On success, setVideoUrl still
  // sees preloaded as false and so sets the source. preloaded becomes true later, in
  // onPreloadFinish.
  public final boolean preload(String paramString1, String paramString2)
  {
    boolean bool = false;
    this.preloaded = false;
    if ((getPlayerType() != PlayerType.VITAMIO) && (getPlayerType() != PlayerType.APOLLO))
    {
      this.statRow.onPreload(false);
    }
    else
    {
      bool = this.videoView.preload(paramString1, paramString2);
      if (bool)
        setVideoUrl(paramString1, paramString2);
      this.statRow.onPreload(bool);
    }
    return bool;
  }

  public final void reportVisibility(int paramInt)
  {
    this.statRow.onVisibilityChangeStat(paramInt);
  }

  @Override
  public final PlayerType getPlayerType()
  {
    return this.videoView.getType();
  }

  public final String getPlayerDefaultSetting(String paramString)
  {
    return this.videoView.getPlayerDefaultSettings(paramString);
  }

  public final void setInitialPlaybackTime(int paramInt)
  {
    this.videoView.setInitPlaybackTime(paramInt);
  }

  public final boolean isSystemPlayer()
  {
    return this.videoView instanceof SystemVideoPlayer;
  }

  // The controller chooses from the view's duration; values under 1000 are reported as 0, e.g. 999
  // becomes 0 and 1000 stays 1000.
  public final int getDuration()
  {
    int duration = this.player.getDuration(this.videoView.getDuration());
    if (duration < 1000)
      duration = 0;
    return duration;
  }

  // Only IllegalStateException is caught, and in that case onStart is not recorded.
  public final void startPlayback()
  {
    try
    {
      this.player.start();
    }
    catch (IllegalStateException localIllegalStateException)
    {
      Log.e("VideoViewBusiness", "VideoView start error: IllegalStateException.");
      return;
    }
    this.statRow.onStart();
  }

  // Pauses both the controller and the view, ends the progress loop and closes any open buffering
  // state.
  public final void pause()
  {
    this.player.pause();
    this.videoView.pause();
    this.playing = false;
    this.statRow.onPause();
    stopTimeupdate(true);
  }

  // The controller stops first, then reset(true) keeps the stat row, then the view stops;
  // lastPosition and the error history start over for the next source.
  public final void stopPlayback()
  {
    this.player.stopPlayback();
    reset(true);
    this.videoView.stopPlayback();
    this.statRow.onStopPlayback();
  }

  // Unlike stopPlayback, this leaves prepared, preloaded, lastPosition and the error history
  // unchanged.
  public final void teardown()
  {
    this.playing = false;
    stopTimeupdate(true);
    this.statRow.onTeardown();
    this.player.teardown();
  }

  // Each call records the position in the stat row as both a time update and a progress update.
  public final int getCurrentPosition()
  {
    isPlaying();
    int position = this.player.getCurrentPosition(this.videoView.getCurrentPosition());
    this.statRow.onTimeupdate(position);
    this.statRow.onProgressUpdate(position);
    return position;
  }

  public final void enterFullScreen()
  {
    this.statRow.onEnterFullScreen();
  }

  public final void exitFullScreen()
  {
    this.statRow.onExitFullScreen();
  }

  public final View getView()
  {
    return this.videoView.getView();
  }

  public final boolean isPlaying()
  {
    return this.videoView.isPlaying();
  }

  @Override
  public void onCompletion(IMediaPlayerUC paramIMediaPlayerUC)
  {
    this.statRow.onComplete();
    if (this.completionListener != null)
      this.completionListener.onCompletion(paramIMediaPlayerUC);
  }

  @Override
  public boolean onError(IMediaPlayerUC paramIMediaPlayerUC, int what, int extra)
  {
    // Returns false for a repeat or when no listener is set. Any error clears preloaded, so a
    // later setVideoUrl with the same URL sets the source again. Example: codes (100, 7) are
    // forwarded once; a second (100, 7) returns false until reset clears the history.
    boolean bool = false;
    this.preloaded = false;
    // an error already reported with the same codes is not passed on again
    boolean reported = false;
    for (ErrorRecord record : this.errorHistory)
    {
      if ((record.what == what) && (record.extra == extra))
      {
        new StringBuilder("onInfo( ").append(what).append(" , ").append(extra).append(" )");
        reported = true;
        break;
      }
    }
    if (!reported)
    {
      this.statRow.onError(what, extra);
      String.format("Error, what = %d, extra = %d", new Object[] { Integer.valueOf(what), Integer.valueOf(extra) });
      this.errorHistory.add(new ErrorRecord(this, what, extra));
      if (this.errorListener != null)
        bool = this.errorListener.onError(paramIMediaPlayerUC, what, extra);
    }
    return bool;
  }

  @Override
  public boolean onInfo(IMediaPlayerUC paramIMediaPlayerUC, int what, int extra)
  {
    // Events that arrive while not playing are dropped and return false. For 701 and 702, the
    // player's extra is replaced by 1 once prepared and 0 before, matching the synthetic events. A
    // start stops the loop without a synthetic end, and an end restarts it after 2600 ms.
    boolean bool = false;
    if (this.playing)
    {
      new StringBuilder("onInfo( ").append(what).append(" , ").append(extra).append(" )");
      int reportedExtra;
      if (701 == what)
      {
        this.buffering = true;
        reportedExtra = this.prepared ? 1 : 0;
        stopTimeupdate(false);
      }
      else if (702 == what)
      {
        this.buffering = false;
        reportedExtra = this.prepared ? 1 : 0;
        scheduleTimeupdate(2600L);
      }
      else
      {
        reportedExtra = extra;
      }
      this.statRow.onInfo(what, reportedExtra);
      if (this.infoListener != null)
        bool = this.infoListener.onInfo(paramIMediaPlayerUC, what, reportedExtra);
    }
    return bool;
  }

  @Override
  public void onPreloadFinish(IMediaPlayerUC paramIMediaPlayerUC)
  {
    // A preload that finishes after the controller has stopped is not marked, so a later
    // setVideoUrl sets the source again.
    if (this.player.getState() != PlaybackController.PlayerState.STOP)
      this.preloaded = true;
    this.statRow.onPreloadCompletion();
  }

  @Override
  public void onPrepared(IMediaPlayerUC paramIMediaPlayerUC)
  {
    // Once set, later buffering events carry extra 1 instead of 0.
    this.prepared = true;
    this.statRow.onPrepared(paramIMediaPlayerUC);
    if (this.preparedListener != null)
      this.preparedListener.onPrepared(paramIMediaPlayerUC);
  }

  @Override
  public void onSeekComplete(IMediaPlayerUC paramIMediaPlayerUC)
  {
    this.statRow.onSeekComplete();
    if (this.seekCompleteListener != null)
      this.seekCompleteListener.onSeekComplete(paramIMediaPlayerUC);
  }

  public final void resume()
  {
    this.videoView.resume();
  }

  public final void suspend()
  {
    this.videoView.suspend();
  }

  public final void release()
  {
    this.videoView.release(true);
  }

  // Called by FrameCaptureThread on its own thread, before the class lock is taken.
  public final Bitmap getCurrentVideoFrame()
  {
    return this.videoView.getCurrentVideoFrame();
  }

  public final int removePlayerSetting(String paramString)
  {
    return this.videoView.removePlayerSettings(paramString);
  }

  public final String getPlayerAllSettings()
  {
    return this.videoView.getPlayerAllSettings();
  }

  public final int removePlayerAllSettings()
  {
    return this.videoView.removePlayerAllSettings();
  }

  public final int setPlayerSetting(String paramString1, String paramString2)
  {
    return this.videoView.setPlayerSettings(paramString1, paramString2);
  }
}

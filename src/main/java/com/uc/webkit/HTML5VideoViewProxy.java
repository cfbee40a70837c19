/*
 * Bridges one native HTML5 video element to the Java player layer. Native code creates it through
 * getInstance and then calls the Jni-annotated methods such as play, seek, pause, setRect and
 * teardown. Most of these pack their arguments into messages for MainMessageHandler, which runs on
 * the main looper and drives the static VideoPlaybackManager state. Player callbacks and the
 * notify methods go the other way, into NativeMessageHandler, which calls the native methods with
 * nativePlayerId. activeIds is shared by all instances. Each new instance overwrites
 * fullScreenCallback, and any teardown clears it.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.UCMobile.Apollo.SmartMediaPlayer.OnCompletionListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnErrorListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnInfoListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnPreparedListener;
import com.UCMobile.Apollo.SmartMediaPlayer.OnSeekCompleteListener;
import com.pnf.dex2jar0;
import com.uc.media.VideoViewFactory;
import com.uc.media.interfaces.IVideoView.OnGetCurrentVideoFrameCompletionListener;
import com.uc.media.interfaces.IVideoView.ViewInfo;
import com.uc.media.interfaces.PlayerType;
import com.uc.webview.browser.interfaces.BrowserClient.CustomViewCallbackEx;
import com.uc.webview.camera.Frame;
import com.uc.webview.export.annotations.Jni;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

class HTML5VideoViewProxy implements OnCompletionListener, OnErrorListener,
		OnInfoListener, OnPreparedListener, OnSeekCompleteListener {
	WebView webView;
	MainMessageHandler mainHandler;
    NativeMessageHandler nativeHandler;
	MediaViewHost mediaViewHost;
	private PosterFetcher posterFetcher;
	/**
	 * The id native code uses for this element, passed back with each native callback. teardown
	 * sets it to 0, after which the fullscreen-stop and restore callbacks fall back to
	 * getCurrentId.
	 */
	int nativePlayerId;
	private Object surfaceTextureProxy;
	/**
	 * The last position handed to the player by a SEEK or SEEK_PROGRESSIVELY message. PLAY starts
	 * playback from it, and ON_ENDED resets it to 0.
	 */
	int seekTarget;
	/**
	 * While ready is false, VideoPlaybackManager.getCurrentPosition reports this requested
	 * position instead of the player's own, so the page sees the seek target rather than the old
	 * time.
	 */
	int seekPosition;
	/**
	 * A seek waits this long before running. A new request inside the window replaces the queued
	 * one, because the old message is removed first.
	 */
	private int seekDelayMs = 1100; // milliseconds
	/**
	 * Cleared while a delayed seek is queued. It is set again by onPrepared, onError,
	 * onSeekComplete and seekForProxy.
	 */
	boolean ready = true;
	/**
	 * Mirrored from MediaViewHost.onVisibilityChanged and combined with LifecycleRegistry.isActive
	 * in isVisibleToUser.
	 */
	boolean visible = true;
	Bitmap posterBitmap;
	/**
	 * Counts time updates. VideoPlaybackManager.onPositionUpdate runs its periodic checks when
	 * this reaches 4 and then resets it to 0.
	 */
	static int pendingFrames = 0;
	static int lastPosition = 0;
	static int lastPlayedPosition = 0;
	/**
	 * Ids of live instances in creation order. getCurrentId reports the first one still
	 * registered.
	 */
	private static Vector<Integer> activeIds = new Vector<Integer>();
	static CustomViewCallbackEx fullScreenCallback = null;
	/**
	 * Lets the worker thread and the type-5 timeout see whether the other has already reported for
	 * the current captureFrame request.
	 */
	boolean frameCaptureDone = false;
	Thread captureThread = null;
	Handler captureHandler = null;
	OnGetCurrentVideoFrameCompletionListener frameCompletionListener = null;

    private HTML5VideoViewProxy(WebView view, int id) {
        visible = view.isVisible();
        webView = view;
        // Registering the host routes lifecycle and visibility events to this proxy through
        // MediaViewHost.
        mediaViewHost = new MediaViewHost(HTML5VideoViewProxy.this, webView.getContext());
        LifecycleRegistry.register(mediaViewHost);
        webView.setVideoViewProxy(HTML5VideoViewProxy.this);
        nativePlayerId = id;
        // The main handler is bound to the main looper explicitly, so messages posted from any
        // thread are handled on the UI thread. The native handler uses the constructing thread's
        // looper.
        mainHandler = new MainMessageHandler(Looper.getMainLooper(), HTML5VideoViewProxy.this);
        nativeHandler = new NativeMessageHandler(HTML5VideoViewProxy.this);

        // The listener interface is looked up by name and implemented with a dynamic proxy.
        // getSurfaceTexture hands out an object of that interface type, and its calls are routed
        // to FrameAvailableProxy.
        Class<?> cls = null;
        try {
        	cls = Class.forName("android.graphics.SurfaceTexture$OnFrameAvailableListener");
        } catch (ClassNotFoundException cnf) {
		}
        surfaceTextureProxy = Proxy.newProxyInstance(
                                        cls.getClassLoader(),
                                        new Class[] {cls},
                                        new FrameAvailableProxy(this));

        activeIds.add(id);

        // VideoPlaybackManager.setFullScreen passes this shared callback to showCustomView, so the
        // most recently created instance's callback is the one used.
        fullScreenCallback = new FullScreenCallback(this);
    }

    static public void setSurfaceId(int id) {
    	VideoPlaybackManager.applySurfaceId(id);
    }

    @Jni
    static public void cleanupSurfaceTexture() {
    	TextureVideoInline.stopTimer();
    }

    /**
     * Entry point for native code. nativePtr becomes nativePlayerId and is appended to activeIds.
     */
    @Jni
	static public HTML5VideoViewProxy getInstance(
			WebViewCore webViewCore, int nativePtr) {
		return new HTML5VideoViewProxy(webViewCore.getWebView(), nativePtr);
	}

    static public void refreshPlayer() {
    	VideoPlaybackManager.resumeActivePlayer();
    }

    final native void nativeCheckRectChange(int id);
    final native void nativeOnEnded(int id);
    final native void nativeOnEnterFullScreen(int id);
    final native void nativeOnPaused(int id);
    final native void nativeOnPosterFetched(Bitmap poster, int id, int argb);
    final native void nativeOnPrepared(int duration, int w, int h, int id);
    final native void nativeOnRestoreState(int id);
    final native void nativeOnStart(int id);
    final native void nativeOnStopFullscreen(int id);
    final native void nativeOnTimeupdate(int time, int id);

    /**
     * Called by VideoPlaybackManager.applySurfaceId with baseLayer set to the WebView's surface id
     * and videoLayer set to the player's layer id.
     */
    static native boolean nativeSendSurfaceTexture(Object surfaceTexture,
            int baseLayer, int videoLayer, int textureName,
            int playerState,
            boolean playing);

    /**
     * argb carries the bitmap's pixel format as returned by CanvasHelper2.getBitmapFormat.
     */
    static native boolean nativeSendFrame(int baseLayer, int videoLayer, Bitmap bitmap, int argb);

    /**
     * Returns 0 when no instance is registered, the same value teardown leaves in nativePlayerId.
     */
    static public int getCurrentId() {
    	return (activeIds != null && activeIds.size() > 0) ? activeIds.get(0).intValue() : 0;
    }

    /**
     * A null token matches everything, so every queued message and callback on both handlers is
     * dropped. This includes delayed seeks that would otherwise still reach the player.
     */
    final void cancelPendingMessages() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        mainHandler.removeCallbacksAndMessages(null);
        nativeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns the frame-available listener proxy built in the constructor, not a SurfaceTexture.
     */
    public final Object getSurfaceTexture() {
    	return surfaceTextureProxy;
    }

    public final void startPlaybackAt(int id, String url) {
    	VideoPlaybackManager.startPlayback(id, url, HTML5VideoViewProxy.this, webView);
    }

    /**
     * Captures the current video frame scaled into r and reports it to cl. For the two player
     * types checked below, with a non-empty r, a worker thread draws
     * VideoPlayerBase.getCurrentBitmap into a new r-sized ARGB_8888 bitmap. Otherwise, or while an
     * earlier worker is still alive, an empty result (zero rects and a null bitmap) is posted as
     * message 4 after 100 ms. Message 5, queued 1000 ms after a worker starts, reports an empty
     * result if the worker has not reported by then.
     */
    public final void captureFrame(Rect r, OnGetCurrentVideoFrameCompletionListener cl) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	// The handler and the worker read this field when they finish, so a capture still in
    	// flight from an earlier call reports to the newest listener.
    	frameCompletionListener = cl;

    	// Created once and reused. As a no-argument Handler, it binds to the looper of the thread
    	// making the first call.
    	if (captureHandler == null) {
    		captureHandler = new Handler() {
    			final int timeoutMs = 1000;

    			@Override
    			public final void handleMessage(Message msg) {
    				dex2jar0.b(dex2jar0.a() ? 1 : 0);
    				if (msg != null) {
    					switch (msg.what) {
    					// Empty result for rejected or unsupported requests. The request is marked
    					// done only when no worker is alive, so a running worker can still deliver
    					// its own frame.
    					case 4:
    						// Every delivery path locks the class object, shared by all instances,
    						// so checking frameCaptureDone and calling the listener happen as one
    						// step relative to the worker.
    						synchronized(HTML5VideoViewProxy.class) {
	    						if (frameCompletionListener != null) {
	    							frameCompletionListener.onGetCurrentVideoFrameCompletion(
	    									new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
	    							if (captureThread == null || !captureThread.isAlive()) {
	    								captureThread = null;
	    								frameCaptureDone = true;
	    							}
	    						}
    						}
    						break;
    					// Timeout for a started worker. It reports an empty result unless the
    					// worker already has, and clears captureThread so the next call may start
    					// a new worker.
    					case 5:
    						synchronized(HTML5VideoViewProxy.class) {
    							if (frameCompletionListener != null && !frameCaptureDone) {
    								frameCompletionListener.onGetCurrentVideoFrameCompletion(
    										new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
    								captureThread = null;
    								frameCaptureDone = true;
    							}
    						}
    						break;
    					}
    				}
    			}
    		};
    	}

        // Only these two player types take the capture path. Every other type gets the delayed
        // empty result.
        PlayerType pt = VideoViewFactory.detectPlayerType(webView.getContext());
        if (pt == PlayerType.VITAMIO || pt == PlayerType.APOLLO) {
        	if (r.width() == 0 || r.height() == 0) {
        		captureHandler.sendEmptyMessageDelayed(4, 100);
        	} else {
        		try {
        			// A request made while a worker is alive does not start a second one; it gets
        			// an empty result after 100 ms instead.
        			if (captureThread != null && captureThread.isAlive()) {
        				captureHandler.sendEmptyMessageDelayed(4, 100);
        				return;
        			}
        		} catch (Exception e) {
        		}
				// Reset before the worker starts, so both the worker and the type-5 timeout may
				// report for this request.
				frameCaptureDone = false;
				final Rect bounds = r;
    			captureThread = new Thread("VideoFrameCaptureThread") {
    				private Rect captureRect = bounds;

    				@Override
    				public final void run() {
						dex2jar0.b(dex2jar0.a() ? 1 : 0);
						long startTime = System.currentTimeMillis();
						Bitmap bm = VideoPlayerBase.getCurrentBitmap();
						// No frame is available, so an empty result is reported at once and the
						// pending timeout is cancelled.
						if (bm == null) {
							synchronized(HTML5VideoViewProxy.class) {
								if (frameCompletionListener != null && !frameCaptureDone) {
									frameCompletionListener.onGetCurrentVideoFrameCompletion(
						    				new Rect(0, 0, 0, 0), new Rect(0, 0, 0, 0), null);
									frameCaptureDone = true;
									if (captureHandler != null) {
										captureHandler.removeMessages(5);
									}
								}
							}
						} else {
							synchronized(HTML5VideoViewProxy.class) {
								if (frameCompletionListener != null && !frameCaptureDone) {
									int viewHeight = bm.getHeight();
									int viewWidth = bm.getWidth();
									// The whole source frame is scaled into captureRect. For
									// example, a 1280x720 frame with r = (0,0,640,360) gives a
									// 640x360 bitmap drawn at half scale.
									Rect visibleR = new Rect(0, 0, viewWidth, viewHeight);
									// If allocation or drawing throws, nothing is reported and
									// frameCaptureDone stays false, so the type-5 timeout later
									// delivers the empty result.
									try {
										Bitmap canvasB = Bitmap.createBitmap(captureRect.width(), captureRect.height(), Bitmap.Config.ARGB_8888);
										new Canvas(canvasB).drawBitmap(bm, visibleR, captureRect, null);
										frameCompletionListener.onGetCurrentVideoFrameCompletion(
												captureRect, visibleR, canvasB);
										frameCaptureDone = true;
        								if (captureHandler != null) {
        									captureHandler.removeMessages(5);
        								}
									} catch (OutOfMemoryError oom) {
									} catch (Exception e) {
									}
								}
							}
						}
    				}
    			};

    			captureThread.start();
        		// The timeout is queued only after the worker starts. Whichever reports first sets
        		// frameCaptureDone, and the later one skips its callback.
        		captureHandler.sendEmptyMessageDelayed(5, 1000);
        	}
        } else {
        	captureHandler.sendEmptyMessageDelayed(4, 100);
        }
    }

    /**
     * Posted rather than called directly, so nativeOnEnded runs on the native handler's looper
     * after any messages already queued there; notifyPaused and notifyRestoreState follow the same
     * pattern.
     */
    public final void notifyEnded() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Message msg = Message.obtain(nativeHandler, NativeMessageHandler.ON_ENDED);
        nativeHandler.sendMessage(msg);
    }

    public final boolean isVisibleToUser() {
    	// True only when the visible flag is set and LifecycleRegistry.isActive() is false.
    	return visible && !LifecycleRegistry.isActive();
    }

    public final void notifyPaused() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Message msg = Message.obtain(nativeHandler, NativeMessageHandler.ON_PAUSED);
        nativeHandler.sendMessage(msg);
    }

    @Jni
    public void downloadVideoUC(String url, String filename, boolean b) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Null URLs are dropped. The arguments travel in a Vector in the order url, filename,
        // Boolean, and MainMessageHandler unpacks them by index.
        if (url != null) {
        	Vector<Object> data = new Vector<Object>();
        	data.add(url);
        	data.add(filename);
        	data.add(new Boolean(b));
            Message msg = mainHandler.obtainMessage(MainMessageHandler.DOWNLOAD_VIDEO_UC);
            msg.obj = data;
            mainHandler.sendMessage(msg);
        }
    }

    public final void notifyStopFullscreen() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	// The playback manager's surface state is refreshed with the WebView's current surface id
    	// before the fullscreen-stop callback is queued.
    	VideoPlaybackManager.applySurfaceId(webView.getSurfaceId());
        Message msg = Message.obtain(nativeHandler, NativeMessageHandler.ON_STOP_FULLSCREEN);
        nativeHandler.sendMessage(msg);
    }

    public final void notifyRestoreState() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Message msg = Message.obtain(nativeHandler, NativeMessageHandler.ON_RESTORE_STATE);
        nativeHandler.sendMessage(msg);
    }

    public final void notifyTimeUpdate() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The main handler reads the position and forwards it to native code only while this proxy
        // is the active, playing one.
        mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.ON_TIME_UPDATE));
    }

    @Jni
	public Frame getFrame() {
    	return VideoPlaybackManager.getCurrentFrame();
	}

    public final void invalidateView() {
        webView.invalidate();
    }

    public final Context getContext() {
    	return webView.getContext();
    }

    public final void refreshSurfaceId() {
    	if (webView != null) {
    		VideoPlaybackManager.applySurfaceId(webView.getSurfaceId());
    	}
    }

    public final void refreshWebView() {
    	VideoPlaybackManager.stopWebView(webView);
    }

    /**
     * A null URL asks the chrome client for its default poster. Otherwise the previous fetcher is
     * released before a new one starts, so this proxy keeps only the newest fetch.
     */
    @Jni
    public void loadPoster(String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (url == null) {
        	Message msg = mainHandler.obtainMessage(MainMessageHandler.LOAD_DEFAULT_POSTER);
        	mainHandler.sendMessage(msg);
        } else {
            if (posterFetcher != null) {
                posterFetcher.release();
            }

            posterFetcher = new PosterFetcher(url, this);
            posterFetcher.startFetch();
        }
    }

    final WebView getWebView() {
    	return this.webView;
    }

    public final void checkRectChange() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Coalesces requests: if a rect check is already queued, no second one is added.
        if (!nativeHandler.hasMessages(NativeMessageHandler.ON_CHECK_RECT_CHANGE)) {
            Message msg = Message.obtain(nativeHandler, NativeMessageHandler.ON_CHECK_RECT_CHANGE);
            nativeHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCompletion(SmartMediaPlayer mp) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	VideoPlaybackManager.resumeCurrent();
        // arg1 = 1 marks this ON_ENDED message as a real completion. MainMessageHandler then sets
        // pendingResume and reports ended instead of paused.
        mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.ON_COMPLETION, 1, 0));
    }

    @Override
    public boolean onError(SmartMediaPlayer mp, int what, int extra) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	ready = true;
    	// A queued SEEK is dropped and ready is restored, so the failed player is not seeked and
    	// reported times come from the player again.
    	mainHandler.removeMessages(MainMessageHandler.SEEK);
    	VideoPlaybackManager.forwardError(what, extra);
    	mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.ON_ERROR));
    	return true;
    }

	@Override
	public boolean onInfo(SmartMediaPlayer mp, int what, int extra) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			// The buffering codes are read reflectively from the platform MediaPlayer constants. A
			// failed lookup is swallowed and the info is ignored. false is returned for every
			// code.
			int start = ((Integer) MediaPlayer.class.getField("MEDIA_INFO_BUFFERING_START").get(null)).intValue();
			int end = ((Integer) MediaPlayer.class.getField("MEDIA_INFO_BUFFERING_END").get(null)).intValue();
			if (what == start) {
				mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.ON_BUFFERING_START, what, extra));
			} else if (what == end) {
				mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.ON_BUFFERING_END, what, extra));
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * VideoPlaybackManager.onPositionUpdate also calls this with null when the video width
	 * changes. Size and duration then come from the player info, or fall back to 800x600 with
	 * duration 0. All three map keys are filled on every path, which NativeMessageHandler relies
	 * on when unboxing.
	 */
	@Override
	public void onPrepared(SmartMediaPlayer mp) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		ready = true;
		VideoPlaybackManager.onPlayerPrepared(mp);

    	Message msg = Message.obtain(nativeHandler, NativeMessageHandler.ON_PREPARED);
    	Map<String, Integer> map = new HashMap<String, Integer>();
    	if (mp != null) {
    		map.put("dur", new Integer(mp.getDuration()));
    		map.put("width", new Integer(mp.getVideoWidth()));
    		map.put("height", new Integer(mp.getVideoHeight()));
    	} else {
    		MediaInfo info = VideoPlaybackManager.getVideoSize();
    		if (info != null) {
    			map.put("width", info.width);
    			map.put("height", info.height);
    			map.put("dur", info.duration);
    		} else {
        		map.put("width", 800);
        		map.put("height", 600);
        		map.put("dur", 0);
    		}
    	}
    	msg.obj = map;
    	nativeHandler.sendMessage(msg);
	}

	@Override
	public void onSeekComplete(SmartMediaPlayer mp) {
    	ready = true;
	}

    @Jni
    public void pause() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.PAUSE));
    }

    /**
     * PLAY is queued first. A positive seekPos then queues a delayed SEEK, but only when ready is
     * set and the active player's seekDone is false (an absent player counts as false). For
     * example, play(url, 30000, 0) with no active player sends PLAY now and SEEK(30000) after 1100
     * ms. ready ends up true in every case.
     */
    @Jni
    public void play(String url, int seekPos, int fullScreen) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (url != null) {
        	Message msg = mainHandler.obtainMessage(MainMessageHandler.PLAY);
        	msg.arg1 = fullScreen;
        	msg.obj = url;
            mainHandler.sendMessage(msg);

            if (seekPos > 0 && ready) {
            	seekPosition = seekPos;
            	if (!(VideoPlaybackManager.activePlayer == null ? false
            			: VideoPlaybackManager.activePlayer.seekDone)) {
		            ready = false;
		            mainHandler.removeMessages(MainMessageHandler.SEEK);
		            Message m = mainHandler.obtainMessage(MainMessageHandler.SEEK);
		            m.obj = new Integer(seekPos);
		            mainHandler.sendMessageDelayed(m, seekDelayMs);
            	}
	            ready = true;
            }
        }
    }

    /**
     * Unlike play, this ignores ready and queues SEEK_PROGRESSIVELY, which takes effect only if
     * this proxy is still active when it runs. Calls repeated within seekDelayMs collapse to the
     * last position. seekPosition is updated even when seekDone blocks the seek.
     */
    @Jni
    public void seek(int pos) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	seekPosition = pos;
    	if (!(VideoPlaybackManager.activePlayer == null ? false
    			: VideoPlaybackManager.activePlayer.seekDone)) {
		    ready = false;
		    mainHandler.removeMessages(MainMessageHandler.SEEK_PROGRESSIVELY);
		    Message msg = mainHandler.obtainMessage(MainMessageHandler.SEEK_PROGRESSIVELY);
			msg.obj = new Integer(pos);
			mainHandler.sendMessageDelayed(msg, seekDelayMs);
    	}
    }

    @Jni
    public void setRect(int x, int y, int w, int h) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	// Rect updates from proxies other than the active one are ignored.
    	if (HTML5VideoViewProxy.this == VideoPlaybackManager.activeProxy) {
        	ViewInfo v = new ViewInfo(
        			null, false, x, y, w, h);
        	Message msg = mainHandler.obtainMessage(MainMessageHandler.SET_RECT);
        	msg.obj = v;
        	mainHandler.sendMessage(msg);
    	}
    }

    @Jni
    public void switchFullScreen(boolean fullsc) {
    	VideoPlaybackManager.setFullScreen(fullsc, webView);
    }

    @Jni
    public void teardown() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (posterFetcher != null) {
            posterFetcher.release();
        }

        // Pending messages are cancelled before TEARDOWN is queued; doing it afterwards would
        // remove TEARDOWN too. The main handler then unregisters the host, pauses and releases the
        // player.
        cancelPendingMessages();
        activeIds.remove(Integer.valueOf(nativePlayerId));
        // 0 marks the proxy as torn down. The native handler then uses getCurrentId for the
        // fullscreen-stop and restore callbacks.
        nativePlayerId = 0;
        webView.setVideoViewProxy((HTML5VideoViewProxy) null);
        fullScreenCallback = null;
        mainHandler.sendMessage(mainHandler.obtainMessage(MainMessageHandler.TEARDOWN));
    }

    @Jni
    public void visibilityChanged(boolean visible) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	// Visibility changes from proxies other than the active one are ignored. The flag reaches
    	// the player as arg1 (1 for visible).
    	if (HTML5VideoViewProxy.this == VideoPlaybackManager.activeProxy) {
	    	Message msg = mainHandler.obtainMessage(MainMessageHandler.ON_VISIBILITY_CHANGED);
	    	msg.arg1 = visible ? 1 : 0;
	    	mainHandler.sendMessage(msg);
    	}
    }
}

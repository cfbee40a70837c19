/*
 * Holds the one active video player and the proxy that owns it as static state shared by every
 * HTML5VideoViewProxy, and performs all player switching, seeking, pausing and surface hand-off.
 * Calls come from the proxies and their message handlers. startPlayback builds a
 * FullscreenVideoInline player and startPlaybackFor a TextureVideoInline player; each reuses or
 * releases the previous player. applySurfaceId is the common step that sends the player's surface
 * texture, layer ids and state to native code once a surface id is known.
 */
package com.uc.webkit;

import android.graphics.Bitmap;

import com.UCMobile.Apollo.SmartMediaPlayer;
import com.uc.webview.camera.Frame;
import com.uc.webview.camera.Util;
import com.uc.webkit.helper.CanvasHelper2;

final class VideoPlaybackManager {
	static VideoPlayerBase activePlayer;
	static HTML5VideoViewProxy activeProxy;
	/**
	 * Set by a real completion and cleared by resumeOrPause, which picks an ended or paused report
	 * based on it.
	 */
	static boolean pendingResume = false;
	/**
	 * The last id given to applySurfaceId. While it is 0, neither surface state nor frames are
	 * sent to native code.
	 */
	private static int surfaceId = 0;
	/**
	 * Cached from the last prepare. onPositionUpdate compares these with the player to detect
	 * changes.
	 */
	private static int videoDuration = 0;
	private static int videoWidth = 0;

	/**
	 * Detaches the active proxy from the player, then re-sends surface state with the stored
	 * surface id.
	 */
	public static void resumeActivePlayer() {
		if (activePlayer != null) {
			activePlayer.detachProxy(activeProxy);
			applySurfaceId(surfaceId);
		}
	}

	/**
	 * id is recorded even when nothing is sent, so later calls with the stored value can reuse it.
	 * Sending needs a player with a texture, a non-zero id, a surface texture for the layer, a
	 * layer id other than -1, and a non-zero surface id on the active proxy's WebView.
	 */
	public static void applySurfaceId(int id) {
		surfaceId = id;

	    if (activePlayer != null && !activePlayer.hasNoTexture()) {
	        int lid = activePlayer.getLayerId();
	        Object o = TextureVideoInline.getSurfaceTexture(lid);
	        int vid = VideoPlayerBase.getTextureName();
	        // send out shared state
	        if (surfaceId != 0 && o != null && lid != -1) {
	        	int ps = VideoPlayerBase.getPlayerState();

	            // While buffering (seekDone set), the state sent is forced to 1.
	            if (activePlayer.seekDone) {
	                ps = 1;
	            }

	            // For example, a visible fullscreen-capable player in state 2 sends playing =
	            // true, and the same player in state 3 sends false.
	            boolean playing = (!activePlayer.isViewHidden() && activePlayer.supportsFullscreen()
            		&& ps != 3);

	            if (activeProxy != null && activeProxy.webView != null) {
		            int nativeId = activeProxy.webView.getSurfaceId();
		            if (nativeId != 0) {
		                HTML5VideoViewProxy.nativeSendSurfaceTexture(o, nativeId, lid, vid, ps, playing);
		                // let the native side re-check the video rect
		                activeProxy.checkRectChange();
		            }
	            }
	        }
	    }
	}

	public static void forwardError(int w, int h) {
		if (activePlayer != null) {
			activePlayer.resetSize(w, h);
		}
	}

	/**
	 * Ignored for a proxy that is no longer active or for a negative position. The proxy is marked
	 * ready before seeking, so getCurrentPosition reports the player's position again.
	 */
	public static void seekForProxy(int position, HTML5VideoViewProxy proxy) {
		if (activeProxy != proxy || position < 0) {
			return;
		}
		if (activePlayer != null) {
			activeProxy.ready = true;
			activePlayer.seekTo(position);
		}
	}

	/**
	 * Synchronized on the class. A visible fullscreen-capable player is left untouched. Otherwise
	 * the old player's layer is released, and if it was on the same layer in state 1, 2, 3 or 5,
	 * its position carries over as seeked. Pending play is set unless the old player was seeked in
	 * state 2 or 5. For example, same layer, state 2 at 42000 ms gives pos 42000, seeked true and
	 * no pending play. With no active player, the new one starts at 0 with no pending play.
	 */
	public static synchronized void startPlayback(int layer, String url, HTML5VideoViewProxy proxy, WebView webView) {
		boolean d = false;
		int pos = 0;
		boolean seeked = false;
		// a visible fullscreen player is left alone
		if (activePlayer != null) {
			if (activePlayer.isViewHidden() || !activePlayer.supportsFullscreen()) {
				int ps = VideoPlayerBase.getPlayerState();

				if (layer == activePlayer.getLayerId()) {
					pos = VideoPlayerBase.getCurrentPosition();

					seeked = (ps == 1 || ps == 2 || ps == 3 || ps == 5);
				}

				if (!seeked) {
					d = true;
				} else if (ps == 1 || ps == 3) {
					d = true;
				}
			} else {
				return;
			}
			activePlayer.releaseLayer();
		}

	    TextureVideoInline.getSurfaceTexture(layer);

		// A different URL releases the old player. With the same URL, only its layer was released
		// above.
		if (activePlayer != null && !url.equals(activePlayer.uri.toString())) {
			activePlayer.release();
		}

		activePlayer = new FullscreenVideoInline(proxy.getContext(), layer, pos, seeked);
		activePlayer.setPendingPlay(d);
		activeProxy = proxy;
		activePlayer.setDataSource(url);
		activePlayer.enterFullscreen(layer, proxy, webView);
	}

	public static void sendFrame(Bitmap bitmap) {
		// A frame is sent only with a player, a bitmap, a known surface id and a non-zero layer
		// id.
		if (activePlayer == null || bitmap == null || surfaceId == 0
				|| activePlayer.getLayerId() == 0) {
			return;
		}
		HTML5VideoViewProxy.nativeSendFrame(surfaceId, activePlayer.getLayerId(), bitmap, CanvasHelper2.getBitmapFormat(bitmap));
	}

	/**
	 * Called with null when onPositionUpdate re-reports a size change. The cached duration and
	 * width are then kept.
	 */
	public static void onPlayerPrepared(SmartMediaPlayer player) {
		if (player != null) {
			videoDuration = player.getDuration();
			videoWidth = player.getVideoWidth();
		}

        // Inline players start at once. Fullscreen-capable ones start only when flagged for
        // pending play.
        if (!activePlayer.supportsFullscreen() || activePlayer.isPendingPlay()) {
            activePlayer.play();
        }

        if (surfaceId != 0) {
        	applySurfaceId(surfaceId);
        }
	}

	public static void stopWebView(WebView webView) {
		// The WebView leaves fullscreen only when a visible fullscreen-capable player is active.
		if (activePlayer == null || activePlayer.isViewHidden()
				|| !activePlayer.supportsFullscreen()) {
			return;
		}
		webView.exitFullScreenVideo();
	}

	/**
	 * fs is used as the target layer id. A visible fullscreen-capable player on another layer
	 * owned by another proxy is handed over to the new proxy in place, and the method returns
	 * without re-sending surface state. Otherwise a visible texture player already on layer fs is
	 * kept: another proxy is told it ended, and the same proxy resumes play if stopped. In any
	 * other case a new TextureVideoInline player replaces the old one.
	 */
	public static void startPlaybackFor(String url, int seekTarget,
			HTML5VideoViewProxy proxy, int fs) {
		boolean d = true;
		int id = -1;
		boolean h = false;
		if (activePlayer != null) {
	        id = activePlayer.getLayerId();
	        h = activePlayer.isViewHidden();
	        // a visible fullscreen player on another layer is handed over to the new proxy
	        if (activePlayer.supportsFullscreen() && !h && id != fs && activeProxy != proxy) {
	        	activeProxy = proxy;
		        activePlayer.setPendingPlay(true);
		        activePlayer.setDataSource(url);
				activePlayer.reset(proxy.getContext());
		        activePlayer.setLayerId(fs);
		        activePlayer.attachProxy(proxy);
				return;
	        }
		}

        if (!h && id == fs && !activePlayer.hasNoTexture()) {
	        if (activeProxy != proxy) {
                if (activeProxy != null) {
                    proxy.notifyEnded();
                }
	        } else if (!VideoPlayerBase.isPlaying()) {
	            activePlayer.play();
	        }
        } else {
	        if (activePlayer != null) {
	            if (!h && !activePlayer.hasNoTexture()) {
		        	activePlayer.detachProxy(activeProxy);
		        }
	        }

	        boolean local = Util.isLocalMediaStream(url);
            // Pending play is set only when the old player was hidden, had the same URL and
            // belonged to the same proxy.
            d = h && url.equals(activePlayer.getUrlString()) &&
		        activeProxy == proxy;

	        activeProxy = proxy;
	        if (activePlayer != null && !url.equals(activePlayer.uri.toString()))
	        {
				activePlayer.release();
	        }

	        if (activePlayer != null)
				activePlayer.releaseLayer();
	        activePlayer = new TextureVideoInline(proxy.getContext(), fs, seekTarget, d, local);
	        activePlayer.setDataSource(url);
	        activePlayer.attachProxy(proxy);
        }
        // Both paths that do not return early end by re-sending surface state with the stored
        // surface id.
        applySurfaceId(surfaceId);
	}

	public static void setFullScreen(boolean fullsc, WebView webView) {
		// Entering fullscreen uses the WebView custom view only when no fullscreen-capable player
		// is active. Leaving always calls exitFullScreenVideo.
		if (fullsc) {
			if (activePlayer == null || !activePlayer.supportsFullscreen()) {
				webView.showCustomView(webView, HTML5VideoViewProxy.fullScreenCallback);
			}
		} else {
			webView.exitFullScreenVideo();
		}
	}

	public static boolean isActiveProxy(HTML5VideoViewProxy proxy) {
		return ((activeProxy == proxy) && (activePlayer != null)
				&& VideoPlayerBase.isPlaying());
	}

	/**
	 * While the active proxy waits on a seek (ready false), its requested seekPosition is reported
	 * instead of the player's position. For example, a queued seek to 30000 reports 30000 until
	 * the seek runs. With no player the result is 0.
	 */
	public static int getCurrentPosition() {
		int msec = 0;
        if (activeProxy == null || activeProxy.ready) {
	        if (activePlayer != null) {
	        	msec = VideoPlayerBase.getCurrentPosition();
	        }
        } else {
            msec = activeProxy.seekPosition;
        }
        return msec;
	}

	/**
	 * Seeks only when the jump exceeds 5000 ms. At 10000, a request for 14000 is ignored and one
	 * for 16000 seeks.
	 */
	public static void seekPosition(int position) {
		if (position >= 0 && activePlayer != null) {
			if (Math.abs(VideoPlayerBase.getCurrentPosition() - position) > 5000) {
				activePlayer.seekTo(position);
			}
		}
	}

	public static void pauseForProxy(HTML5VideoViewProxy proxy) {
		if (activeProxy == proxy && activePlayer != null) {
			activePlayer.pause();
		}
	}

	/**
	 * pendingResume is consumed here whether or not a proxy is active, and the player timer is
	 * stopped in every case.
	 */
	public static void resumeOrPause() {
		if (activeProxy != null) {
			if (pendingResume) {
				activeProxy.notifyEnded();
			} else {
				activeProxy.notifyPaused();
			}
		}
		pendingResume = false;
		VideoPlayerBase.stopTimer();
	}

	/**
	 * On every fourth update (pendingFrames reaching 4), the surface id is re-sent and the
	 * player's width is compared with the cached one. A change, for example 640 to 1280, re-runs
	 * onPrepared(null) once so native code learns the new size.
	 */
	public static void onPositionUpdate(int t) {
    	if (activePlayer != null) {
    		int vw;
    		if ((++HTML5VideoViewProxy.pendingFrames) >= 4) {
    			HTML5VideoViewProxy.pendingFrames = 0;
				activeProxy.refreshSurfaceId();
    			MediaInfo i = VideoPlayerBase.getPlayerInfo();
    			if (i == null)  {
    				vw = 0;
    			} else {
    				vw = i.width;
    			}

    			if (videoWidth != vw) {
					activeProxy.onPrepared(null);
    				videoWidth = vw;
    			}
    			HTML5VideoViewProxy.lastPlayedPosition = t;
    		}

			// Duration is rechecked only when the position has moved since the last update.
			if (HTML5VideoViewProxy.lastPosition != t) {
				HTML5VideoViewProxy.lastPosition = t;

				if (videoDuration != VideoPlayerBase.getDuration()) {
					videoDuration = VideoPlayerBase.getDuration();
					activePlayer.setVolume(videoDuration);
				}
			}
		}
	}

	public static void resumeCurrent() {
		if (activePlayer != null) {
			VideoPlayerBase.pausePlayer();
		}
	}

	/**
	 * The player is released, but activePlayer keeps pointing at it; only the proxy link is
	 * cleared.
	 */
	public static void releasePlayer() {
        if (activePlayer != null) {
            activePlayer.release();
        }

        if (activeProxy != null) {
        	activeProxy = null;
        }
	}

	public static MediaInfo getVideoSize() {
		// Returns null with no active player, which onPrepared treats as the 800x600 fallback.
		return activePlayer == null ? null : VideoPlayerBase.getPlayerInfo();
	}

	public static Frame getCurrentFrame() {
		return (activePlayer == null ? null : VideoPlayerBase.getFrame());
	}
}

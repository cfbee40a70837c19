/*
 * Builds and drives inline video controls around a MediaViewWrapper. The constructor registers
 * this object for prepared, completion, error and info callbacks. Only when the wrapped view is a
 * ViewGroup does it add a container holding a bottom control bar, a loading view, a title bar, and
 * the gesture guide and overlay. Package-private fields such as fullScreen, duration, seekPosition
 * and the views are shared state that the helper listeners and handlers read and write. Bar
 * visibility is coordinated with ControlsHideHandler through message 1, while message 4 on
 * progressHandler carries the position updates.
 */
package com.uc.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pnf.dex2jar0;
import com.uc.media.interfaces.IMediaPlayerUC;
import com.uc.media.interfaces.IVideoView;
import com.uc.media.view.PlayerTopBar;
import com.uc.media.view.VideoGestureController;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.utils.DeviceInfo2;

/**
 * 视频播放控制条，包含播放按钮、时间、进度条、全屏按钮，
 * 全屏播放时支持标题栏和手势操作
 */
public final class VideoControlView
		implements IMediaPlayerUC.OnCompletionListener,
		IMediaPlayerUC.OnErrorListener,
		IMediaPlayerUC.OnInfoListener,
		IMediaPlayerUC.OnPreparedListener {
	MediaViewWrapper videoView;
	/**
	 * Ids 1, 2, 3, 5 and 6 let the RelativeLayout rules refer to sibling views.
	 * progressUpdateMessage holds the value 4 that the other classes use as a literal message
	 * code.
	 */
	private final int playButtonId = 1;
	private final int fullScreenButtonId = 2;
	private final int seekBarId = 3;
	private final int progressUpdateMessage = 4;
	private final int currentTimeViewId = 5;
	private final int durationViewId = 6;
	ImageButton playButton;
	ImageButton fullScreenButton;
	TextView currentTimeView;
	private TextView durationView;
	/**
	 * Null when the wrapped view is not a ViewGroup; each reader in these classes checks for null
	 * first.
	 */
	View controlsLayer;
	SeekBar seekBar;
	private ControlsHideHandler uiHandler;
	private View loadingView;
	/**
	 * Seek bar range. Progress is position*1000/duration, so one step is a thousandth of the
	 * duration.
	 */
	private final int seekBarMax = 1000;
	private final int seekBarScale = 1000;
	private Context context = null;
	/**
	 * Latest position, written both by ProgressHandler ticks and by SeekListener while the bar
	 * changes.
	 */
	int seekPosition;
	/**
	 * Starts at 1. ProgressHandler divides by it only while it is positive, and SeekListener's
	 * mapping gives only 0 or 1 until onPrepared replaces it.
	 */
	int duration = 1;
	String positionText;
	/**
	 * True between the wrapper's enterFullScreen and exitFullScreen; it gates the title bar and
	 * gesture handling.
	 */
	boolean fullScreen;
	UCMobileWebKit webKit;

	VideoGestureController controlView;
	PlayerTopBar titleView;

	private View.OnClickListener playClickListener =
			new PlayClickListener(this);

	private View.OnClickListener fullScreenClickListener =
			new FullScreenClickListener(this);

	private SeekBar.OnSeekBarChangeListener seekListener =
			new SeekListener(this);

	Handler progressHandler = new ProgressHandler(this);

	// 是否首次开始播放，首次播放时上报统计
	boolean firstStart = true;

	/**
	 * Rounds to the nearest pixel: 33.33 dp at density 3.0 gives 99.99 + 0.5, truncated to 100.
	 */
	private static int dpToPx(Context ctx, float n) {
		float density = ctx.getResources().getDisplayMetrics().density;
		return (int) (n * density + 0.5f);
	}

	public VideoControlView(Context ctx) {
		super();
		context = ctx;
		webKit = UCMobileWebKit.getInstance();
		videoView = new MediaViewWrapper(VideoControlView.this, ctx);
		// These listeners are registered through the wrapper on MediaView; the callbacks below
		// then update this object's views.
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);

		this.playButton = new ImageButton(ctx);
		this.playButton.setOnClickListener(playClickListener);
		this.playButton.setId(playButtonId);
		this.playButton.setPadding(0, 0, 0, 0);

		this.currentTimeView = new TextView(ctx);
		this.currentTimeView.setId(currentTimeViewId);
		this.currentTimeView.setPadding(0, 0, 0, 0);
		this.currentTimeView.setTextColor(Color.parseColor("#a4a4a4"));
		this.currentTimeView.setText("--/--");

		this.durationView = new TextView(ctx);
		this.durationView.setId(durationViewId);
		this.durationView.setPadding(0, 0, 0, 0);
		this.durationView.setTextColor(Color.parseColor("#a4a4a4"));
		this.durationView.setText("--/--");
		int bottomPadding = dpToPx(context, 7.0f);
		this.seekBar = new SeekBar(ctx);
		this.seekBar.setMax(seekBarMax);
		this.seekBar.setOnSeekBarChangeListener(seekListener);
		this.seekBar.setId(seekBarId);
		this.seekBar.setPadding(bottomPadding, 0, bottomPadding, 0);
		this.seekBar.setThumbOffset(0);
		// Disabled until onPrepared sees a duration above 1000, so no drag can seek before then.
		this.seekBar.setEnabled(false);

		this.fullScreenButton = new ImageButton(ctx);
		this.fullScreenButton.setOnClickListener(fullScreenClickListener);
		this.fullScreenButton.setId(fullScreenButtonId);
		this.fullScreenButton.setPadding(0, 0, 0, 0);

		// Bound to the main looper, so the delayed message 1 is handled on the UI thread.
		uiHandler = new ControlsHideHandler(this, Looper.getMainLooper());

		View view = videoView.getView();
		// Everything below, and with it every nullable view field, exists only when the wrapped
		// view is a ViewGroup.
		if (view != null && view instanceof ViewGroup) {
			ViewGroup parentView = (ViewGroup) view;
			RelativeLayout containerView = new RelativeLayout(context);
			// Touches anywhere on the container go to GestureTouchListener, which reads the fields
			// assigned below.
			containerView.setOnTouchListener(new GestureTouchListener(this));
			parentView.addView(containerView);

			controlsLayer = new RelativeLayout(context);
			// ARGB colour with alpha 0xb2, so the bar is partly transparent over the video.
			controlsLayer.setBackgroundColor(0xb2191919);

			int paddingS = dpToPx(context, 33.33f);
			int paddingL = dpToPx(context, 40f);
			int paddingL1 = dpToPx(context, 26.67f);
			int paddingL2 = dpToPx(context, 67f);
			int margin7 = dpToPx(context, 5f);

			// 播放按钮layout
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(paddingS, paddingS);
			rlp.setMargins(0, 0, 0, 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			((RelativeLayout) controlsLayer).addView(this.playButton, rlp);

			// 全屏按钮layout
			rlp = new RelativeLayout.LayoutParams(paddingS, paddingS);
			rlp.setMargins(0, 0, 0, 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			((RelativeLayout) controlsLayer).addView(this.fullScreenButton, rlp);

			// 时间跳动layout
			rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(margin7, 0, margin7, 0);
			rlp.addRule(RelativeLayout.RIGHT_OF, this.playButton.getId());
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			((RelativeLayout) controlsLayer).addView(this.currentTimeView, rlp);

			// 总时间layout
			rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp.setMargins(margin7, 0, margin7, 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp.addRule(RelativeLayout.LEFT_OF, this.fullScreenButton.getId());
			((RelativeLayout) controlsLayer).addView(this.durationView, rlp);

			// 进度条layout
			rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					paddingL1);
			rlp.setMargins(0, 0, 0, 0);
			rlp.addRule(RelativeLayout.CENTER_VERTICAL);
			// The seek bar is MATCH_PARENT with both rules, so it stretches between the two time
			// labels; those rules need the ids set earlier.
			rlp.addRule(RelativeLayout.RIGHT_OF, this.currentTimeView.getId());
			rlp.addRule(RelativeLayout.LEFT_OF, this.durationView.getId());
			((RelativeLayout) controlsLayer).addView(this.seekBar, rlp);

			// The time labels and the seek bar stay hidden until onPrepared finds a usable
			// duration; until then the bar shows only the two buttons.
			currentTimeView.setVisibility(View.GONE);
			durationView.setVisibility(View.GONE);
			seekBar.setVisibility(View.GONE);

			// 容器layout
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					paddingL);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The bar is 40 dp high and pinned to the bottom of the container.
			containerView.addView(controlsLayer, lp);

			setBackgroidDrawable(this.playButton, "media_fullscreen_play_button_normal");
			setBackgroidDrawable(this.fullScreenButton, "media_enterfull_button_normal");
			setTheme();

			// 视频加载控件layout
			RelativeLayout.LayoutParams loading_lp = new RelativeLayout.LayoutParams(paddingL2, paddingL2);
			loading_lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			loadingView = new LoadingView(context);
			loadingView.setVisibility(View.GONE);
			// RelativeLayout draws later children above earlier ones, so the loading view, title
			// bar, guide and overlay sit over the control bar.
			containerView.addView(loadingView, loading_lp);

			// 标题栏layout
			RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					dpToPx(context, 43.0f));
			lp_title.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
			// Created hidden; updateTitleVisibility shows it only in full screen.
			titleView = new PlayerTopBar(context, new TitleBarListener(this));
			titleView.setVisibility(View.GONE);
			containerView.addView(titleView, lp_title);

			// 手势控制部分
			RelativeLayout.LayoutParams lp_ctrl = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			loading_lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			controlView = new VideoGestureController(context, videoView);
			// The guide starts hidden; the wrapper's enterFullScreen shows it when the full-screen
			// controller is enabled. Both the guide and the overlay fill the container.
			controlView.getFresherGuide().hide();
			containerView.addView(controlView.getFresherGuide().getView(), lp_ctrl);
			// Starts hidden. GestureTouchListener checks isShowing on it before hiding the bar on
			// a tap.
			controlView.getOverlay().setVisibility(View.GONE);
			containerView.addView(controlView.getOverlay(), lp_ctrl);
		}

		// 上报视频功能的使用统计
		com.uc.webkit.sdk.utils.StatsRecorder.record("sdk_v");
	}

	private void setBackgroidDrawable(ImageButton imageButton, String key) {
		// Clears any background colour before applying the named drawable.
		imageButton.setBackgroundColor(Color.TRANSPARENT);
		imageButton.setBackgroundDrawable(webKit.getDrawable(key));
	}

	/**
	 * 设置进度条的样式和拖动块，非1080屏幕时把拖动块缩放到固定大小
	 */
	private void setTheme() {

		Drawable progress = webKit.getDrawable("seekbar_scrubber_background_9");
		Drawable threeProgress = webKit.getDrawable("seekbar_scrubber_secondary_9");
		Drawable progress_progress = webKit.getDrawable("seekbar_scrubber_progress_9");
		// The secondary and main layers are wrapped in ClipDrawable, so the SeekBar's level
		// setting reveals them from the left. The layer ids tell SeekBar which layer plays which
		// role.
		ClipDrawable mThreeProgress = new ClipDrawable(threeProgress, Gravity.LEFT | Gravity.CENTER_VERTICAL, ClipDrawable.HORIZONTAL);
		ClipDrawable mProgress = new ClipDrawable(progress_progress, Gravity.LEFT | Gravity.CENTER_VERTICAL, ClipDrawable.HORIZONTAL);
		LayerDrawable mDrawable = new LayerDrawable(new Drawable[]{progress, mThreeProgress, mProgress});
		mDrawable.setId(0, android.R.id.background);
		mDrawable.setId(1, android.R.id.secondaryProgress);
		mDrawable.setId(2, android.R.id.progress);
		this.seekBar.setProgressDrawable(mDrawable);
		SeekBar b = this.seekBar;
		Drawable drawable1 = webKit.getDrawable("seekbar_scrubber_control_focused");

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int smallestScreenWidth = Math.min(dm.widthPixels, dm.heightPixels);
		// Example for any other screen: at density 2.0 the target is 18 x 35 px (17.67*2 + 0.5 =
		// 35.84, truncated). A 30 x 60 px thumb is drawn into a bitmap and scaled by 0.6 and about
		// 0.583.
		boolean mHDPModel = smallestScreenWidth == 1080;
		if (!mHDPModel) {
			int w = (int) dpToPx(context, 9.0f);
			int h = (int) dpToPx(context, 17.67f);
			int hh = drawable1.getIntrinsicWidth();
			int hhh = drawable1.getIntrinsicHeight();

			int width = drawable1.getIntrinsicWidth();
			int height = drawable1.getIntrinsicHeight();
			Bitmap drawableBitmap = Bitmap.createBitmap(width, height,
					drawable1.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(drawableBitmap);
			drawable1.setBounds(0, 0, width, height);
			drawable1.draw(canvas);

			Matrix matrix = new Matrix();
			float scaleWidth = ((float) w / hh);
			float scaleHeight = ((float) h / hhh);
			matrix.postScale(scaleWidth, scaleHeight);

			Bitmap newBitmap = Bitmap.createBitmap(drawableBitmap, 0, 0, hh, hhh, matrix, true);
			BitmapDrawable drawable = new BitmapDrawable(newBitmap);
			// Gives the bitmap the screen's density, so it is drawn at its pixel size instead of
			// being rescaled again.
			drawable.setTargetDensity(context.getResources().getDisplayMetrics().densityDpi);
			drawable1 = drawable;
		}
		b.setThumb(drawable1);
	}

	/**
	 * The title bar is shown only when state is true and in full screen; every other combination
	 * hides it.
	 */
	final void updateTitleVisibility(boolean state) {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		if (titleView != null) {
			if (state && fullScreen) {
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
	}

	final void showControls() {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		if (controlsLayer != null) {
			// Removes any message 1 queued by scheduleHideControls before the bar is made visible.
			uiHandler.removeMessages(1);
			controlsLayer.setVisibility(View.VISIBLE);
		}
		updateTitleVisibility(true);
	}

	final void hideControls() {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		if (controlsLayer != null) {
			controlsLayer.setVisibility(View.GONE);
		}
		updateTitleVisibility(false);
	}


	final void hideLoading() {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	final void scheduleHideControls() {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		// At most one message 1 is pending: the old one is removed and a new one is queued 5000 ms
		// ahead, so each call restarts the delay.
		uiHandler.removeMessages(1);
		uiHandler.sendMessageDelayed(
				Message.obtain(uiHandler, 1),
				5000);
	}

	public final IVideoView getVideoView() {
		return videoView;
	}


	@Override
	public final void onCompletion(IMediaPlayerUC mp) {
		// Reaching the end goes through the wrapper's stop, which resets the bar and stops the
		// progress ticks.
		if (videoView != null) {
			videoView.stop();
		}
	}

	@Override
	public final boolean onError(IMediaPlayerUC mp, int what, int extra) {
		return false;
	}

	@Override
	public final boolean onInfo(IMediaPlayerUC mp, int what, int extra) {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		new StringBuilder("on video info, what: ")
				.append(what)
				.append(" extra: ").append(extra);
		// Code 701 shows the loading view, but only while playing; 702 hides it. Other codes are
		// ignored, and false is returned.
		if (701 == what) {
			if (loadingView != null && videoView.isPlaying()) {
				loadingView.setVisibility(View.VISIBLE);
			}
		} else if (702 == what) {
			hideLoading();
		}

		return false;
	}

	@Override
	public final void onPrepared(IMediaPlayerUC mp) {
		dex2jar0.check(dex2jar0.isEnabled() ? 1 : 0);
		if (videoView != null) {
			this.duration = videoView.getDuration();
			// A duration of 1000 or less keeps the time labels hidden and the seek bar disabled.
			// The value is still stored, so ProgressHandler keeps ticking while it is positive.
			if (duration > 1000) {
				String mDurationString = DeviceInfo2.formatTime(duration);
				this.durationView.setText(mDurationString);
				// Only here does the current time reset to 00:00 and the bar become draggable.
				this.currentTimeView.setText("00:00");
				this.seekBar.setEnabled(true);
				// 显示时间和进度条
				durationView.setVisibility(View.VISIBLE);
				currentTimeView.setVisibility(View.VISIBLE);
				seekBar.setVisibility(View.VISIBLE);
			}
		}
	}
}

/*
 * A viewfinder layout that inflates a finder window, a vertical zoom seek bar and a scan ray, and
 * implements IViewfinder on top of them. A vertical drag anywhere on the view moves the seek bar.
 * Every progress change, whether from dragging or from setSeekBarPosition, is passed on to the
 * registered position listener. The ray slides down the view in an endless animation that starts
 * on layout and is cleared when the view is detached.
 */
package com.taobao.ma.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.obravex.bundle.qrcode.ResourceIds;
import com.alibaba.obravex.bundle.qrcode.ResourceLayouts;

public class ViewfinderHuoyanView extends RelativeLayout implements  View.OnTouchListener,SeekBar.OnSeekBarChangeListener,IViewfinder {
	
	/**
	 * Display height in pixels, read at construction; it is the divisor of the drag scale.
	 */
	private int SCREEN_HEIGHT_SIZE = 0;
	private View mFinderWindow;
	private VerticalSeekBar mSeekBar;
	private TextView mTvAdd;
	private TextView mTvPlus;

	/**
	 * Point the current drag is counted from; it is reset on down and after each applied step.
	 */
	private PointF mStartPoint = new PointF();
	private boolean mIsZooming = false;
	/**
	 * Seek bar height, cached on the first drag move; zero means it has not been read yet.
	 */
	private int mBaseLength = 0;
	private OnSeekBarPositionChangeListener mSeekbarChangeListener;
	 
	public ViewfinderHuoyanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(ResourceLayouts.viewfinder_huoyan, this, true);
		mFinderWindow = view.findViewById(ResourceIds.finderwindow);
		mSeekBar = (VerticalSeekBar) view.findViewById(ResourceIds.seekbar);
		mSeekBar.setOnSeekBarChangeListener(this);
		// With the maximum set, later progress values are clamped by the bar to 0 through
		// SEEKBAR_MAX_PROGRESS.
		mSeekBar.setMax(SEEKBAR_MAX_PROGRESS);
		mTvAdd = (TextView) view.findViewById(ResourceIds.text_add);
		mTvPlus = (TextView) view.findViewById(ResourceIds.text_plus);
		setOnTouchListener(this);
		ray = (ImageView) view.findViewById(ResourceIds.viewfinder_ray);
		dismissSeekBar() ;
		SCREEN_HEIGHT_SIZE = getResources().getDisplayMetrics().heightPixels;
		
	}
	
	final void dismissSeekBar() {

	}
	private void showSeekBar()
	{
	}
	private ImageView ray;
	private Animation animation;

	private void startScanAnimation(){

		// Built once from the height measured at the first layout and reused after that, so later
		// size changes keep the first distance: the ray runs from one view height above to one
		// below, taking 2000 ms per pass.
		if(animation==null){
			animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
					Animation.ABSOLUTE,0.0f, Animation.ABSOLUTE, -getMeasuredHeight(), Animation.ABSOLUTE,
					getMeasuredHeight());
			animation.setDuration(2000L);
			animation.setFillAfter(true);
			animation.setRepeatCount(Animation.INFINITE);
		}

		ray.startAnimation(animation);

		
	}
	private void endScanAnimation(){
		if(ray!=null){
			ray.clearAnimation();
		}		
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// This runs on every layout pass, so the ray animation restarts each time.
		startScanAnimation();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Clearing before detaching stops the infinite animation once the view has left the
		// window.
		endScanAnimation();
		super.onDetachedFromWindow();
	}
	
	
	@Override
	public int getFinderViewWidth() {
		return mFinderWindow.getWidth();
	}


	@Override
	public int getFinderViewHeight() {
		return mFinderWindow.getHeight();
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		boolean re = false;
		// Masking drops the pointer index bits; second-finger down and up events match no case and
		// return false.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				mIsZooming =true;
				mStartPoint.x = event.getX();
				mStartPoint.y = event.getY();
				showSeekBar();
				re = true;
			break;
			case MotionEvent.ACTION_UP:
				mIsZooming =false;
				// Hiding is delayed one second after release.
				this.postDelayed(new Runnable() {
					@Override
					public void run() {
						dismissSeekBar() ;
					}
				}, 1000);
				re = true;
			break;
			case MotionEvent.ACTION_MOVE:
				if(mIsZooming)
				{
					// Read once only, so later changes to the bar's height are not picked up.
					if(mBaseLength == 0) // For optmize performance 
					{
						mBaseLength = mSeekBar.getHeight();
					}
					// Dragging up raises progress, scaled by bar height over screen height: 200 px
					// up, bar 500, screen 2000 gives +50. Moves worth under one unit keep the start
					// point, so they add up until they count.
					int pro = (int)((mStartPoint.y - event.getY() )*mBaseLength/SCREEN_HEIGHT_SIZE);
					if (pro != 0) {
						// The sum is not bounded here; the bar's setProgress clamps it, and the
						// change reaches the listener through onProgressChanged.
						mSeekBar.setProgress(pro+mSeekBar.getProgress());
						mStartPoint.x = event.getX();
						mStartPoint.y = event.getY();
					}
					re = true;
				}
			break;
		}
		// Returning true on down keeps the rest of the gesture coming to this listener.
		return re;
	}




	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(mSeekbarChangeListener!=null){
			// fromUser is ignored, so changes from touch and from code are forwarded alike.
			mSeekbarChangeListener.onPosiontionChanged(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void setOnSeekBarPositionChangeListener(
			OnSeekBarPositionChangeListener listener) {
		this.mSeekbarChangeListener=listener;
	}

	@Override
	public void setSeekBarPosition(int position) {
		// Going through setProgress means the listener also hears positions set by code.
		mSeekBar.setProgress(position);
		
	}


}

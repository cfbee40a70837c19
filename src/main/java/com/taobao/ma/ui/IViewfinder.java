/*
 * Contract for a scanning viewfinder that reports its finder window size and holds a seek bar
 * position callers can set and observe.
 */
package com.taobao.ma.ui;

/**
 * View finder
 * 
 */
public interface IViewfinder {
	/**
	 * ViewfinderHuoyanView uses this as its seek bar's maximum.
	 */
	public static int SEEKBAR_MAX_PROGRESS=100;
	public int getFinderViewWidth();
	public int getFinderViewHeight();
	public void setSeekBarPosition(int position);
	public void setOnSeekBarPositionChangeListener(OnSeekBarPositionChangeListener listener);

	public interface OnSeekBarPositionChangeListener {
	    /**
	     * Seekbar position
	     * @param curPosition
	     */
		 abstract  void onPosiontionChanged(int curPosition);
	}
}

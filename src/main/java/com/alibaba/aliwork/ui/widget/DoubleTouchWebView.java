/*
 * Sets up a WebView with JavaScript, zoom, a wide viewport and hidden scroll bars, and splits
 * touch gestures between itself and its parent. onTouchEvent records where each gesture starts
 * and, on later moves or a second finger, tells the parent whether it may take the events;
 * onInterceptTouchEvent returns the same shared isScroll flag.
 */
package com.alibaba.aliwork.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pnf.dex2jar0;

public class DoubleTouchWebView extends WebView {
  /**
   * Point of the last ACTION_DOWN; moves are measured from here, not from the previous move.
   */
  PointF curP = new PointF();
  private boolean isScroll = true;

  public DoubleTouchWebView(Context context) {
    super(context);
    disableControls();
  }

  @SuppressLint({"NewApi"})
  private void disableControls() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    WebSettings webSettings = getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setUseWideViewPort(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      webSettings.setPluginState(WebSettings.PluginState.ON);
    }
    setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      getSettings().setBuiltInZoomControls(true);
      getSettings().setDisplayZoomControls(false);
    } else {
      getControlls();
    }
  }

  private void getControlls() {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // The method is looked up by name at run time; any exception is printed and swallowed so
    // construction still completes.
    try {
      Class.forName("android.webkit.WebView").getMethod("getZoomButtonsController").invoke(this, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return isScroll;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // getAction() keeps the pointer-index bits, so the POINTER_2 cases match only the pointer with
    // index 1.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:{
        this.curP.x = event.getX();
        this.curP.y = event.getY();
        break;
      }
      case MotionEvent.ACTION_MOVE:{
        // single finger: let the parent intercept only for mostly vertical moves
        if (event.getPointerCount() == 1) {
          float x = event.getX();
          float y = event.getY();
          // Example: down at (100,100), then a move to (130,110): dx 30 exceeds dy 10, so isScroll
          // is true and the parent is barred from intercepting; a tie counts as vertical.
          if (Math.abs(x - this.curP.x) > Math.abs(y - this.curP.y)) {
            this.isScroll = true;
          } else {
            this.isScroll = false;
          }
          getParent().requestDisallowInterceptTouchEvent(this.isScroll);
        }
        break;
      }
      case MotionEvent.ACTION_POINTER_2_DOWN:{
        this.isScroll = true;
        getParent().requestDisallowInterceptTouchEvent(this.isScroll);
        break;
      }
      case MotionEvent.ACTION_POINTER_2_UP:{
        this.isScroll = false;
        getParent().requestDisallowInterceptTouchEvent(this.isScroll);
        break;
      }
      default:
        break;
    }
    // The WebView always gets the event too, so scrolling and zoom keep working whatever the
    // parent was told.
    return super.onTouchEvent(event);
  }
}

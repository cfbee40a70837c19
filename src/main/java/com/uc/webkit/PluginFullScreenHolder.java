/*
 * Moves a plugin's view into a full-screen frame that is handed to the browser client, and tears
 * it down when the client reports the custom view hidden. setFullScreenView builds the static
 * container and registers the view, then showFullScreen passes the container to the client and
 * hides the web view. Inside the container, keys and trackball events go to the web view, while
 * size changes and non-move touches reach the web view core as messages. A completed back press
 * calls restoreWebView, and the customViewShown flag tells onCustomViewHidden whether the exit
 * began there or with the client.
 */
package com.uc.webkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pnf.dex2jar0;
import com.uc.webkit.plugin.PluginSurfaceView;
import com.uc.webview.browser.interfaces.BrowserClient;

final class PluginFullScreenHolder
{
  /**
   * Static, so a new setFullScreenView replaces it for every holder; onCustomViewHidden clears it
   * after removing the view.
   */
  private static FullScreenLayout container = null;
  private final String tag = "PluginFullScreenHolder";
  View customView;
  private final BrowserClient.CustomViewCallbackEx callback = new BrowserClient.CustomViewCallbackEx()
  {
    @Override
    public final void doHideCustomView()
    {
      if ((PluginFullScreenHolder.this.customView instanceof PluginSurfaceView)) {
        ((PluginSurfaceView)PluginFullScreenHolder.this.customView).pauseRendering();
      }
    }
    
    @Override
    public final void onCustomViewHidden()
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      // The 121 message goes to the web view only when the exit did not start from restoreWebView.
      if (!PluginFullScreenHolder.this.customViewShown) {
        PluginFullScreenHolder.this.webView.handler.obtainMessage(121).sendToTarget();
      }
      if (PluginFullScreenHolder.this.webView.getWebViewCore() != null) {
        // Tells the core which plugin view left full screen, using viewId.
        PluginFullScreenHolder.this.webView.getWebViewCore().sendMessageWithArgs(182, PluginFullScreenHolder.this.viewId, 0);
      }
      if (PluginFullScreenHolder.container != null) {
        // The finally block releases the lock even if unregistering or removal throws.
        FlashContentViewLock.tryLock(1000);
        try
        {
          FlashContentViewManager.getInstance();
          FlashContentViewManager.unregisterView(PluginFullScreenHolder.this.customView);
          PluginFullScreenHolder.container.removeView(PluginFullScreenHolder.this.customView);
          PluginFullScreenHolder.container = null;
        }
        finally
        {
          FlashContentViewLock.unLock();
        }
      }
      PluginFullScreenHolder.this.webView.viewStateController.onExitFullScreen();
    }
  };
  private final boolean fullScreenAllowed = true;
  private final int orientation;
  /**
   * Cleared by showFullScreen and set by restoreWebView.
   */
  boolean customViewShown = false;
  final int viewId;
  final WebView webView;
  
  PluginFullScreenHolder(WebView webView, int orientation, int viewId)
  {
    this.webView = webView;
    this.viewId = viewId;
    this.orientation = orientation;
  }
  
  /**
   * Marks the exit as started here before the web view is shown again and leaves full screen.
   */
  public final void restoreWebView()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    this.customViewShown = true;
    this.webView.setVisibility(View.VISIBLE);
    this.webView.exitFullScreen();
  }
  
  /**
   * Must run before showFullScreen, which hands the container built here to the client. The view
   * is detached from any current parent first, because a view can have only one parent.
   */
  public final void setFullScreenView(View view)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    container = new FullScreenLayout(this, this.webView.getContext());
    // Fills the container, with -1 as MATCH_PARENT and 17 as CENTER gravity.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
    if ((view != null) && (view.getParent() != null)) {
      ((ViewGroup)view.getParent()).removeView(view);
    }
    FlashContentViewManager.getInstance();
    FlashContentViewManager.registerView(view);
    container.addView(view, layoutParams);
    container.setVisibility(View.VISIBLE);
    if ((view instanceof SurfaceView))
    {
      SurfaceView surfaceView = (SurfaceView)view;
      Boolean fixedSize = false;
      Class<?> viewClass = surfaceView.getClass();
      try
      {
        // Reflection is used, and on any exception fixedSize stays false, so the holder size is
        // then left as it is.
        fixedSize = (Boolean)viewClass.getMethod("isFixedSize").invoke(surfaceView);
      }
      catch (Exception e)
      {
        // isFixedSize is not available on this SurfaceView
      }
      if (fixedSize) {
        surfaceView.getHolder().setSizeFromLayout();
      }
    }
    this.customView = view;
  }
  
  public final void showFullScreen()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    this.customViewShown = false;
    if (this.webView.viewStateController != null) {
      this.webView.viewStateController.onEnterFullScreen();
    }
    this.webView.getBrowserClient().onShowCustomView(container, this.orientation, this.callback);
    this.webView.setVisibility(View.INVISIBLE);
    container.setKeepScreenOn(true);
  }
  
  static final class FullScreenLayout
    extends FrameLayout
  {
    final PluginFullScreenHolder holder;
    final Handler handler = new LayoutMessageHandler(this);
    
    FullScreenLayout(PluginFullScreenHolder holder, Context context)
    {
      super(context);
      this.holder = holder;
    }
    
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
      boolean handled;
      // System keys get the default handling; every other key goes to the web view and is reported
      // handled.
      if (event.isSystem()) {
        handled = super.onKeyDown(keyCode, event);
      } else {
        this.holder.webView.onKeyDown(keyCode, event);
        handled = true;
      }
      return handled;
    }
    
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      boolean handled = true;
      // a completed back key press leaves full screen
      if ((keyCode == 4) && (event.isTracking()) && (!event.isCanceled())) {
        this.holder.restoreWebView();
      } else if (event.isSystem()) {
        handled = super.onKeyUp(keyCode, event);
      } else {
        this.holder.webView.onKeyUp(keyCode, event);
      }
      return handled;
    }
    
    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      // Reports each size change to the core as message 304 before the frame updates its own
      // state.
      Message message = Message.obtain(null, 304);
      if (this.holder.webView.getWebViewCore() != null) {
        this.holder.webView.getWebViewCore().sendMessageObject(message);
      }
      super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      int action = event.getAction();
      int x = (int)event.getX();
      int y = (int)event.getY();
      boolean handled;
      // move events are not forwarded
      if (action == 2)
      {
        handled = false;
      }
      else
      {
        // Carries the action and viewId as arguments, with the integer coordinates in the message
        // data.
        Message message = Message.obtain(null, 303, action, this.holder.viewId);
        message.getData().putInt("x", x);
        message.getData().putInt("y", y);
        if (this.holder.webView.getWebViewCore() != null) {
          this.holder.webView.getWebViewCore().sendMessageObject(message);
        }
        handled = true;
      }
      return handled;
    }
    
    @Override
    public final boolean onTrackballEvent(MotionEvent event)
    {
      this.holder.webView.onTrackballEvent(event);
      return true;
    }
    
    @Override
    public final void recomputeViewAttributes(View view)
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      // Runs directly on the main thread; any other thread posts message 1, which calls this
      // method again from the handler.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        super.recomputeViewAttributes(view);
      } else {
        // must run on the main thread
        this.handler.sendMessage(this.handler.obtainMessage(1, view));
      }
    }
    
    static final class LayoutMessageHandler
      extends Handler
    {
      final PluginFullScreenHolder.FullScreenLayout layout;
      
      LayoutMessageHandler(PluginFullScreenHolder.FullScreenLayout layout)
      {
        this.layout = layout;
      }
      
      @Override
      public final void handleMessage(Message message)
      {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (message.what)
        {
        case 1: 
          this.layout.recomputeViewAttributes((View)message.obj);
          break;
        default: 
          super.handleMessage(message);
          break;
        }
      }
    }
  }
}

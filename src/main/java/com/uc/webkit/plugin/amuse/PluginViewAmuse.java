/*
 * Backs one embedded plugin element on a page, driven from native code through the annotated
 * methods. It lazily creates a proxy object (given this view and its public methods) and a player
 * object through the wrappers held by the loaded package. It then configures the player and starts
 * it with an embed string built from collected parameters. Layout calls keep a player size and a
 * page rectangle; show and hide attach or remove the player's surface through WebViewCore. stop
 * polls player status flags before dropping both objects. Several calls do nothing unless the APK
 * exists and the package is loaded.
 */
package com.uc.webkit.plugin.amuse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.widget.Toast;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webkit.ViewManager;
import com.uc.webkit.WebViewCore;
import com.uc.webview.export.annotations.Jni;

import java.util.HashMap;
import java.util.Map;
import android.os.Handler;
import android.os.Message;

public class PluginViewAmuse {

	private boolean debugLog = false;
	
	/**
	 * Evaluated at construction. playSwf uses it only when external storage is mounted and
	 * writable, and otherwise uses a path under the app data directory.
	 */
	private final String cachePath = Environment.getExternalStorageDirectory().toString() + "/UCDownloads/flash/cache";
	
	Context context = null;
	@Jni
	private int mNativeObj = 0;
	private WebViewCore webViewCore = null;

	final native void native_loadUrl(int nativeObj, String url);
	private native void native_onRepaintView(int nativeObj, int left, int top, int right, int bottom);
	public static native void native_reload();
	
	private PluginPackageAmuse pluginPackage = null;
	// java.lang.Object
	private Object playerObject = null;
	// java.lang.Object
	private Object proxyObject = null; 
	/**
	 * Embed attributes collected by setParam and rendered into the embed tag. The field stays null
	 * until the first setParam.
	 */
	HashMap<String, String> params = null; 
	
	/**
	 * Player size from setRect, passed to the player constructor and to setPlayerSize.
	 */
	private int left = 0;
	private int top = 0;
	private int width = 0;
	private int height = 0;
	
	/**
	 * Page-space rectangle from setPageRect, used to place or move the attached surface.
	 */
	private int pageLeft = 0;
	private int pageTop = 0;
	private int pageRight = 0;
	private int pageBottom = 0;
	
	/**
	 * Non-null while the player's surface is attached to the web view: show attaches it and
	 * destroyViewUI removes it.
	 */
	private ViewManager.ChildView childView = null;

	/**
	 * Set by playSwf once its checks pass; a second playSwf is refused until stop clears it.
	 */
	private boolean playing = false;
	private boolean visible = false;
	private MessageHandler handler = new MessageHandler(this);
	
	private PluginViewAmuse(Context context, PluginPackageAmuse pluginPackage, WebViewCore webViewCore){
		this.context = context;
		this.pluginPackage = pluginPackage;
		this.webViewCore = webViewCore;
	}

	/**
	 * All three must hold: the package must exist, its APK file must still be present, and load
	 * must have succeeded.
	 */
	private boolean isPluginReady() {
		return pluginPackage != null && PluginPackageAmuse.hasFlashApk(context) && pluginPackage.isLoaded();
	}
	
	@Jni
	public static PluginViewAmuse newInstance(PluginPackageAmuse pluginPackage, WebViewCore wc) {
		PluginViewAmuse instance = new PluginViewAmuse(UCMobileWebKit.getInstance().getContext(), pluginPackage, wc);
		
		return instance;
	}
	
	@Jni
	public static void deleteInstance(PluginViewAmuse handler) {
	}
	
	/**
	 * Returns null when the plugin is not ready, when no player exists yet, or when the reflective
	 * call fails.
	 */
	@Jni
	public Canvas getCanvas()
	{
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		Canvas canvas = null;
		if (isPluginReady())
		{
			FlashTrack flashTrack = pluginPackage.flashTrack;
			if (flashTrack != null)
			{
				if (playerObject != null)
				{
					try {
						canvas = (Canvas) flashTrack.invokeMethod(playerObject, "getCanvas", null);
					} catch (Exception e) {
					}
				}
			}
		}

		return canvas;
	}
	
	@Jni
	public SurfaceView getView() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		SurfaceView view = null;
		if (isPluginReady()) {
			FlashTrack flashTrack = pluginPackage.flashTrack;
			if (flashTrack != null) {
				if (playerObject != null) {
					try {
						view = (SurfaceView)flashTrack.invokeMethod(playerObject, "getView", null);
					} catch (Exception e) {
					}
				}
			}
		}
		
		return view;
	}
	
	/**
	 * Type 0 maps to ACTION_DOWN and onKeyDown, and type 1 to ACTION_UP and onKeyUp. Any other
	 * type builds a down event but delivers nothing. Both event times are the current clock.
	 */
	@Jni
	public void handleKeyEvent(int type, int keyCode, int repeatCount, int modifier) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		SurfaceView view = getView();
		if (view != null)
		{
			int action = 0;
			switch (type)
			{
				case 0:
				{
					action = 0;
					break;
				}
				case 1:
				{
					action = 1;
					break;
				}
			}
			
			Long l = System.currentTimeMillis();
			KeyEvent evt = new KeyEvent(l, l, action, keyCode, repeatCount, modifier);
			
			switch (type)
			{
				case 0:
				{
					view.onKeyDown(keyCode, evt);
					break;
				}
				case 1:
				{
					view.onKeyUp(keyCode, evt);
					break;
				}
			}
		}
	}

	/**
	 * Types 0, 1 and 2 map to down, up and move; any other type keeps action 0, which is
	 * ACTION_DOWN. A down is followed at once by a move at the same point, so a press reaches the
	 * view as down plus move.
	 */
	@Jni
	public void handleMouseEvent(int type, int x, int y) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		SurfaceView view = getView();
		if (view != null)
		{
			Long l = System.currentTimeMillis();
			int action = 0;
			switch (type)
			{
				case 0:
				{
					action = MotionEvent.ACTION_DOWN;
					break;
				}
				case 1:
				{
					action = MotionEvent.ACTION_UP;
					break;
				}
				case 2:
				{
					action = MotionEvent.ACTION_MOVE;
					break;
				}
			}
			MotionEvent evt = MotionEvent.obtain(l, l, action, x, y, 0);
			view.onTouchEvent(evt);
			
			if (action == MotionEvent.ACTION_DOWN)
			{
				action = MotionEvent.ACTION_MOVE;
				evt = MotionEvent.obtain(l, l, action, x, y, 0);
				view.onTouchEvent(evt);
			}
		}		
	}
	
	/**
	 * Drops focus, then removes the surface. Because destroyViewUI clears childView, the next show
	 * attaches the view again rather than moving it.
	 */
	@Jni
	public void hide() {
		visible = false;
		setFocus(false);
		destroyViewUI();
	}
	
	/**
	 * Asks the player for status 4 and reports true only for a Boolean true result; a missing
	 * player or a failed call gives false.
	 */
	@Jni
	public boolean isViewReady()
	{	
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		boolean state = false;
		FlashTrack flashTrack = pluginPackage.flashTrack;
		if (flashTrack != null) {
			Object[] options = new Object[1];
			options[0] = 4;
			state = Boolean.TRUE.equals(flashTrack.invokeMethod(playerObject, "getStatus", options));
		}
        
		return state;
	}
	
	/**
	 * The proxy and the player are each built only when absent, so if player creation fails, the
	 * proxy is kept for the next attempt.
	 */
	@Jni
	public boolean newObject() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (!isPluginReady()) 
			return false;

		BrowserProxy browserProxy = pluginPackage.browserProxy;
		FlashTrack	flashTrack = pluginPackage.flashTrack;
		if (browserProxy == null || flashTrack == null)
			return false;
		
		if (proxyObject == null) {
			// The proxy receives a null first argument, this view, and the public methods of
			// PluginViewAmuse from getMethods().
			Object[] options = new Object[3];
			options[0] = null;
			options[1] = this;
			options[2] = PluginViewAmuse.class.getMethods();
			proxyObject = browserProxy.createInstance("cons", options);
			if (proxyObject == null)
				return false;
		}
		
		if (playerObject == null) {

            // log message
            if (debugLog)
            	new StringBuilder().append("PluginViewAmuse::newObject() ")
            	.append(String.format("w:%d, h:%d", width, height));
            
			// Width and height come from the last setRect, and the cast requires the context to be
			// an Activity.
			Object[] options = new Object[3];
			options[0] = (Activity)context;
			options[1] = width;
			options[2] = height;
			playerObject = flashTrack.createInstance("cons", options);
			if (playerObject == null)
				return false;

			options = new Object[1];
			options[0] = proxyObject;
			flashTrack.invokeMethod(playerObject, "setBrowserProxy", options);

			options = new Object[1];
			options[0] = false;
			flashTrack.invokeMethod(playerObject, "setUseByUCM", options);
		}
		
		return true;
	}
	
	/**
	 * Returns false without starting when the plugin is not ready, the objects cannot be made,
	 * playback is already running, or the embed string is too long.
	 */
	@Jni
	public boolean playSwf(String url) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);

		if (!isPluginReady()) 
			return false;
		
		if (!newObject())
			return false;

		FlashTrack flashTrack = pluginPackage.flashTrack;
		if (flashTrack == null)
			return false;

		if (playing)
			return false;
		
		// embed string length
		final String tempUrl = buildEmbedHtml(url);
		// Embed strings longer than 500 characters are refused with a short toast posted to the UI
		// thread, and playing stays false.
		if (tempUrl.length() > 500) 
		{
			final String textResource = 
					UCMobileWebKit.getInstance().getTextResource("cannotSupportFlashFile");
			Activity activity = (Activity) context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			dex2jar0.b(dex2jar0.a() ? 1 : 0);
			Toast.makeText((Activity)context, 
					       textResource, 
			Toast.LENGTH_SHORT).show();
				}});
			return false;
		}
		
		// Marked as playing before the configuration calls, because invokeMethod reports failures
		// as null rather than throwing, so stop still tears down.
		playing = true;
		String systemFontPath = new String(context.getApplicationInfo().dataDir + "/UCMobile/plugins/flash/font.df2");
		Object[] options = new Object[1];
		options[0] = context.getApplicationInfo().dataDir + "/UCMobile/plugins/flash/amuse_video_player.swf";
		flashTrack.invokeMethod(playerObject, "setVideo", options);
		
		String savePath = context.getApplicationInfo().dataDir + "/UCDownloads/flash/cache";
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) &&
		    Environment.getExternalStorageDirectory().canWrite())
		{
			savePath = cachePath;
		}
		options = new Object[1];
		options[0] = savePath;
		flashTrack.invokeMethod(playerObject, "setSavePath", options);
		
		options = new Object[1];
		options[0] = systemFontPath;
		flashTrack.invokeMethod(playerObject, "setFont", options);
		
		options = new Object[1];
		// 32 * 1024 * 1024 = 33554432, passed as a boxed int.
		options[0] = 32 * 1024 * 1024;
		flashTrack.invokeMethod(playerObject, "setMemory", options);
		
        if (debugLog)
        	new StringBuilder().append("PluginViewAmuse::playSwf()  mFlashTrack.setPlayerSize:")
        	.append(String.format("(%d, %d)", width, height));
		// The size is applied before playSwf, and setRect re-applies it whenever the player
		// exists.
		options = new Object[2];
		options[0] = width;
		options[1] = height;
		flashTrack.invokeMethod(playerObject, "setPlayerSize", options);

		options = new Object[1];
		options[0] = tempUrl;
		flashTrack.invokeMethod(playerObject, "playSwf", options);

		return true;
	}

	/**
	 * Dropped silently if called before newObject has created the player.
	 */
	@Jni
	public void setCookie(String cookie) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);

		if (!isPluginReady())
			return;
		
		if (playerObject == null)
			return;
		
		FlashTrack flashTrack = pluginPackage.flashTrack;
		if (flashTrack == null)
			return;
		
		Object[] options = new Object[1];
		
		options[0] = cookie;
		flashTrack.invokeMethod(playerObject, "setCookie", options);
	}
	
	/**
	 * Asks the web view core for a plugin redraw before forwarding the focus change; without a
	 * core, neither happens.
	 */
	@Jni
	public void setFocus(boolean focus) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);

		if (!isPluginReady()) 
			return;
		
		if (playerObject == null)
			return;

		FlashTrack flashTrack = pluginPackage.flashTrack;
		if (flashTrack == null)
			return;
		
		if (webViewCore == null)
			return;
		webViewCore.sendPluginDrawMsg();
		
		Object[] options = new Object[1];
		options[0] = focus;
		flashTrack.invokeMethod(playerObject, "onFocusChanged", options);
	}

	@Jni
	public void setNativeObj(int nativeObj) {
		mNativeObj = nativeObj;
	}
	
	/**
	 * Stores the rectangle and moves an attached surface. Before show attaches one, the rectangle
	 * is only kept for later.
	 */
	@Jni
	public void setPageRect(int left, int top, int right, int bottom) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.pageLeft = left;
		this.pageTop = top;
		this.pageRight = right;
		this.pageBottom = bottom;
		
        if (debugLog)
        	new StringBuilder().append("PluginViewAmuse::setPageRect() ")
        	.append(String.format("(%d,%d)(%d,%d)", left, top, right, bottom));
        
		updateViewUI2();
	}

	/**
	 * A repeated key replaces the earlier value, and HashMap iteration order decides the attribute
	 * order in the embed tag.
	 */
	@Jni
	public void setParam(String key, String value) {
		if (params == null) {
			params = new HashMap<String, String>();
			if (params == null)
				return;
		}

		params.put(key, value);
	}

	/**
	 * Does not check isPluginReady; once a player exists, its size is updated immediately.
	 */
	@Jni
	public void setRect(int left, int top, int width, int height) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;

        if (debugLog)
        	new StringBuilder().append("PluginViewAmuse::setRect() ")
        	.append(String.format("(%d,%d)(%d,%d)", left, top, width, height));

		FlashTrack flashTrack = pluginPackage.flashTrack;
		if (playerObject != null) {
			Object[] options = new Object[2];
			options[0] = this.width;
			options[1] = this.height;
			flashTrack.invokeMethod(playerObject, "setPlayerSize", options);
		}
	}

	/**
	 * The first show attaches the player's surface at the page rectangle; later shows with a
	 * surface attached only reposition it. Without a player view, nothing is attached, yet visible
	 * is still set.
	 */
	@Jni
	public void show() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		visible = true;
		if (webViewCore == null)
			return;
	
		if (childView != null)
		{
			updateViewUI2();
		}
		else 
		{
			SurfaceView view = getView();
			if (view != null)
			{
		        if (debugLog)
		        	new StringBuilder().append("PluginViewAmuse::addViewUI()  ")
		        	.append(String.format("(%d,%d)(%d,%d)", 
		        			pageLeft,
		        			pageTop,
		        			pageRight,
		        			pageBottom));
				childView = webViewCore.addSurface(view, pageLeft, pageTop, pageRight, pageBottom);
			}
		}
	}

	/**
	 * Renders each entry as key="value" followed by a space, so {w: 1} gives w="1" with a trailing
	 * space. params is read without a null check, so at least one setParam must have run.
	 */
	private String buildParamString() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final StringBuilder si = new StringBuilder();
	    for (Map.Entry<String, String> entry : params.entrySet())
	        si.append(entry.getKey()).append("=\"").append(entry.getValue()).append("\" ");        
	    return si.toString();
	}
	
	/**
	 * For url u and params {w: 1}, the result is <7.0urlname=u></7.0urlname>&&<embed w="1"
	 * ></embed>.
	 */
	private String buildEmbedHtml(String url) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		final StringBuilder si = new StringBuilder();
		si.append("<7.0urlname=").append(url).append(">");
		si.append("</7.0urlname>");
		si.append("&&");
		si.append("<embed ").append(buildParamString()).append(">");
		si.append("</embed>");
        return si.toString();
    }
	
	/**
	 * Only moves an already attached surface, and does nothing before show attaches one.
	 */
	private void updateViewUI2() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		
        if (webViewCore == null)
        	return;
        
        if (childView == null)
        	return;
        
        // update UI
        if (debugLog)
        	new StringBuilder().append("PluginViewAmuse::updateViewUI()  ")
        	.append(String.format("(%d,%d)(%d,%d)", 
        			pageLeft,
        			pageTop,
        			pageRight,
        			pageBottom));
		webViewCore.updateSurface(childView, pageLeft, pageTop, pageRight, pageBottom);
	}
	
	/**
	 * Clearing childView afterwards makes repeated calls harmless and lets show attach again.
	 */
	private void destroyViewUI() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		
        if (webViewCore == null || childView == null)
        	return;

        if (webViewCore == null || childView == null)
        	return;

		// destroy UI
		webViewCore.destroySurface(childView);
		childView = null;
	}
	
	/**
	 * Acts only when a player exists. The surface is always removed; the wait and teardown run
	 * only while playing, and otherwise the player and proxy are kept.
	 */
	@Jni
	public void stop() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		
		if (!isPluginReady()) 
			return;

		FlashTrack flashTrack = pluginPackage.flashTrack;
		if (flashTrack == null)
			return;
		
		if (playerObject != null) {
			hide();
			destroyViewUI();
			
			if (playing) {
				playing = false;
				
				boolean state = false;
				FlashTrack mFlashTrack = pluginPackage.flashTrack;
				if (mFlashTrack == null) {
					state = false;
				} else {
					Object[] options = new Object[1];
					options[0] = 8;
					state = Boolean.TRUE.equals(mFlashTrack.invokeMethod(playerObject, "getStatus", options));
				}
				// When status 8 is set, the player is stopped only after a readiness wait, and the
				// remaining teardown runs either way.
				if (state) {
					// Blocks the calling thread in 30 ms steps, rechecking status 4 through
					// isViewReady and status 1 directly, until either holds.
					while (!isViewReady() == true) {
						
						state = false;
						mFlashTrack = pluginPackage.flashTrack;
						if (mFlashTrack == null) {
							state = false;
						} else {
							Object[] options = new Object[1];
							options[0] = 1;
							state = Boolean.TRUE.equals(mFlashTrack.invokeMethod(playerObject, "getStatus", options));
						}
						
						if (state)
							break;
						try {
							Thread.sleep(30);
						} catch (Exception ex) {
						}
					}
					
					if (isViewReady()) {
						flashTrack.invokeMethod(playerObject, "doStop", null);
						
						Object[] options = new Object[1];
						options[0] = 32;
						// Polls status 32 every 30 ms while it reads false; a null result, from a
						// failed call, also ends the wait.
						while (Boolean.FALSE.equals(flashTrack.invokeMethod(playerObject, "getStatus", options))) {
							try {
								Thread.sleep(30);
							} catch (Exception ex) {
							}
						}
					}
				}
				
				// The player's proxy reference is cleared before both objects are dropped, so
				// newObject builds fresh ones next time.
				Object[] options = new Object[1];
				options[0] = null;
				flashTrack.invokeMethod(playerObject, "setBrowserProxy", options);
				proxyObject = null;
				playerObject = null;
				childView = null;
			}
		}

	}

    /**
     * Handles only what == 1, calling native_loadUrl with arg1 as the native handle and obj as the
     * URL string. Other messages are ignored.
     */
    public static final class MessageHandler extends Handler
    {
      final PluginViewAmuse owner;

      public MessageHandler(PluginViewAmuse pluginView)
      {
        this.owner = pluginView;
      }

      @Override
      public final void handleMessage(Message inMessage)
      {
    	  dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (inMessage.what)
        {
        case 1:
        {
          int nativeObj = inMessage.arg1;
          String strURL = (String)inMessage.obj;
          owner.native_loadUrl(nativeObj, strURL);
          break;
        }
        default:
          break;
        }
      }
    }
}

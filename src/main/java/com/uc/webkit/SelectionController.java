/*
 * Drives text selection and caret editing on a web view: it pulls the start and end handle
 * positions from the view, draws the handles and a magnifier, turns touches on a handle into drags
 * that are sent to the core as messages, and places the copy menu. A selection begins only when
 * onSelectionUpdate sees a qualifying event, and it ends in endSelection; the touch and drawing
 * entry points check selectionActive first. A gesture runs through onTouchDown to pick a handle,
 * onTouchStart, onDragSelection while moving, and onTouchReset or onTouchUp at the end. Edge
 * scrolling has two loops: page scrolling through handler message 224 and autoScrollWithDelta, and
 * edit-field scrolling through a posted runnable and performAutoScroll. Menu placement and caret
 * visibility changes are scheduled as delayed messages on the view's handler.
 */
package com.uc.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.uc.webview.business.stat.WebViewStat;

public class SelectionController
{
  /**
   * Magnifier bitmap, canvas and masking paint are static, so all instances share them; the bitmap
   * is created on the first selection start and freed only by releaseMagnifier.
   */
  private static Bitmap magnifierBitmap = null;
  private static Canvas magnifierCanvas = null;
  private static Paint magnifierPaint = null;
  private Runnable autoScrollRunnable;
  private int lastTouchX;
  private int lastTouchY;
  /**
   * Values returned by updateSelectionHandle for each handle, stored on every refreshHandles call.
   */
  protected int startHandleBound;
  protected int endHandleBound;
  protected QuadF activeQuad;
  protected boolean insertionMode;
  /**
   * Points at startPoint or endPoint while a handle is held, and is null otherwise; code tells the
   * two apart by reference, not by value.
   */
  private Point activeHandle;
  private WebViewEx webView = null;
  private WebViewCore webViewCore = null;
  protected Point startPoint = new Point();
  protected QuadF startQuad = new QuadF();
  protected Point endPoint = new Point();
  protected QuadF endQuad = new QuadF();
  protected Point touchPoint = new Point();
  protected boolean selectionActive = false;
  protected boolean editMode = false;
  protected boolean handleDragging = false;
  private int downX = 0;
  private int downY = 0;
  private Rect startRect = new Rect();
  private Rect endRect = new Rect();
  /**
   * Hit areas of the drawn handles in scroll-inclusive view space. A value of (-1,-1,-1,-1) means
   * the handle was not drawn; that rect is empty, so contains() fails and the menu code falls back
   * to the selection corners.
   */
  private Rect startHandleBounds = new Rect();
  private Rect endHandleBounds = new Rect();
  /**
   * Offset from the finger's content position to the handle point at touch-down, so the handle
   * keeps its distance from the finger while dragged.
   */
  private Point touchOffset = new Point();
  private boolean clickReady = false;
  private int selectionType = 0;
  private int startHandleHeight = 1;
  private int endHandleHeight = 1;
  /**
   * ARGB ints for the caret line; refreshColors replaces them with the kit's colour resources.
   */
  int caretStartColor = -15887393;
  int caretEndColor = -16623932;
  /**
   * Caret menu state: menuVisible is the base switch, menuPending turns on the menuFlag
   * alternation, and menuHidden forces the caret to show while a handle is dragged.
   */
  private boolean menuVisible = false;
  private boolean menuPending = false;
  private boolean menuFlag = false;
  private boolean menuHidden = false;
  private int fullHandleWidth = 0;
  private int bigHandleHeight = 0;
  private int smallHandleSize = 0;
  /**
   * Page auto-scroll speed per axis from computeDragMagnitude; both zero means no edge scrolling
   * is running.
   */
  private int dragDeltaX = 0;
  private int dragDeltaY = 0;
  /**
   * Set while a page auto-scroll step is pending, which suppresses magnifier drawing until
   * cancelDragScroll clears it.
   */
  private boolean scrollDelayed = false;
  private boolean autoScrolling = false;
  private int magnifierOffset = 0;
  /**
   * Set by onTouchStart and cleared when the touch ends; isSelectionActive reports false while it
   * is set.
   */
  private boolean touchEnded = false;
  private int pendingX = 0;
  private int pendingY = 0;
  private boolean dragged = false;
  private int handleHeight = 0;
  /**
   * Time of the last edit-field auto-scroll step; zero means that loop is stopped.
   */
  private long autoScrollStartTime = 0L;
  private TextSelectionMenuManager freeCopyMenu = null;
  
  public SelectionController(WebViewEx webView, WebViewCore webViewCore)
  {
    this.webView = webView;
    this.webViewCore = webViewCore;
    this.freeCopyMenu = new TextSelectionMenuManager(webView);
  }
  
  /**
   * Pulls fresh positions for both handles from the view, start first.
   */
  private void refreshHandles()
  {
    updateHandleBounds(0);
    updateHandleBounds(1);
  }
  
  /**
   * Cubes the value but never returns less than 0.1, so a touch just inside an edge zone still
   * scrolls at a tenth of full speed. For example, 0.3 cubes to 0.027 and becomes 0.1.
   */
  private static float cubeClamped(float value)
  {
    float f = value * value * value;
    return !(f < 0.1F) ? f : 0.1F;
  }
  
  // Distance outside [min, max) scaled to an auto-scroll speed.
  private static float computeEdgeSpeed(int position, int min, int max)
  {
    if (position < min) {
      return (position - min) * 0.01F;
    }
    if (position >= max) {
      return (position - max + 1) * 0.01F;
    }
    return 0.0F;
  }
  
  // Rounds the scaled value up with a probability equal to its fraction.
  private static int probabilisticRound(float speed, long elapsedMs)
  {
    // Speed 0.05 over 16 ms is 0.8 px, which scrolls 1 px with
    // probability 0.8 and 0 otherwise, so the average matches the speed.
    float f = speed * elapsedMs;
    int i = (int)Math.floor(f);
    if (Math.random() < f - i) {
      return i + 1;
    }
    return i;
  }
  
  /**
   * Sizes are derived from display density once and cached; the cache refills if any of them is
   * still zero. Type -1 gives the top-edge scale, 1 the bottom-edge scale and 0 the horizontal
   * scale; any other type gives 0.
   */
  private int getHandleSize(int sizeType)
  {
    if ((this.fullHandleWidth == 0) || (this.bigHandleHeight == 0) || (this.smallHandleSize == 0))
    {
      float f = this.webView.getContext().getResources().getDisplayMetrics().density;
      this.fullHandleWidth = ((int)(3200.0F * f));
      this.bigHandleHeight = ((int)(2240.0F * f));
      this.smallHandleSize = ((int)(f * 169.59999F));
    }
    if (sizeType == -1) {
      return this.fullHandleWidth;
    }
    if (sizeType == 1) {
      return this.bigHandleHeight;
    }
    if (sizeType == 0) {
      return this.smallHandleSize;
    }
    return 0;
  }
  
  // Drag scroll speed, growing as the touch approaches an edge of the view.
  private int computeDragMagnitude(boolean vertical, float fraction)
  {
    float f1 = 0.12F;
    if (vertical)
    {
      // The top zone uses a fourth power with a 0.12 floor. A fraction of 0.05 gives 0.75^4 =
      // 0.32, which times 6400 at density 2 is about -2025.
      if (fraction < 0.2F)
      {
        float f2 = getHandleSize(-1);
        float f3 = 1.0F - fraction / 0.2F;
        float f4 = f3 * (f3 * f3 * f3);
        return -(int)((!(f4 < 0.12F) ? f4 : f1) * f2);
      }
      if (1.0F - fraction < 0.168F) {
        return (int)(getHandleSize(1) * cubeClamped(1.0F - (1.0F - fraction) / 0.168F));
      }
    }
    else
    {
      float f2 = getHandleSize(0);
      if (fraction < 0.15F) {
        return -(int)(f2 * cubeClamped(1.0F - fraction / 0.15F));
      }
      if (1.0F - fraction < 0.15F) {
        return (int)(f2 * cubeClamped(1.0F - (1.0F - fraction) / 0.15F));
      }
    }
    return 0;
  }
  
  /**
   * With the embedded SDK enabled the drawable is ignored and a fixed 24 x 37.33 dp size is used,
   * rounded to the nearest pixel.
   */
  private Point getHandleDrawableSize(Drawable drawable)
  {
    if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
      return new Point((int)(24.0F * this.webView.getContext().getResources().getDisplayMetrics().density + 0.5F), (int)(37.33F * this.webView.getContext().getResources().getDisplayMetrics().density + 0.5F));
    }
    return new Point(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
  }
  
  /**
   * Draws one handle (0 start, 1 end) with its caret line and records its touch area. The art type
   * i defaults to 1 (below). It becomes this handle's reported side height only when both handles
   * are on the same content y and their centred boxes overlap.
   */
  private void drawHandle(int handle, Canvas canvas)
  {
    int i = 1;
    if ((handle == 0) || (handle == 1))
    {
      Rect localHandleBounds;
      if (handle == 0) {
        localHandleBounds = this.startHandleBounds;
      } else {
        localHandleBounds = this.endHandleBounds;
      }
      // Cleared first, so a hidden or undrawable handle cannot be hit.
      localHandleBounds.set(-1, -1, -1, -1);
      if (this.webView.isSelectionHandleVisible(handle))
      {
        Drawable localDrawable1 = getHandleDrawable(1);
        if (localDrawable1 != null)
        {
          Point localSize = getHandleDrawableSize(localDrawable1);
          int k = localSize.x;
          int m = localSize.y;
          int j = handle == 0 ? this.startHandleHeight : this.endHandleHeight;
          Point localPoint = this.startPoint;
          int n = this.webView.contentToViewDimension(localPoint.x) - k / 2;
          int i1 = this.webView.contentToViewDimension(localPoint.y);
          Rect localRect = new Rect(n, i1, n + k, i1 + m);
          localPoint = this.endPoint;
          int i2 = this.webView.contentToViewDimension(localPoint.x) - k / 2;
          int i3 = this.webView.contentToViewDimension(localPoint.y);
          // Side-specific handle art is only used when both handles share a line and overlap.
          if (!localRect.intersect(new Rect(i2, i3, i2 + k, i3 + m))) {
            j = 1;
          }
          if (this.startPoint.y == this.endPoint.y) {
            i = j;
          }
          Drawable localDrawable2 = getHandleDrawable(i);
          if (localDrawable2 != null)
          {
            Point localSize2 = getHandleDrawableSize(localDrawable2);
            int i4 = localSize2.x;
            int i5 = localSize2.y;
            Point localAnchor;
            if (handle == 0) {
              localAnchor = this.startPoint;
            } else {
              localAnchor = this.endPoint;
            }
            // While a range handle is dragged, it is drawn at the finger's touchPoint rather than
            // at the committed position from the core.
            if ((this.handleDragging) && (this.selectionType == 0) && (this.activeHandle == localAnchor)) {
              localAnchor = this.touchPoint;
            }
            int i6 = this.webView.contentToViewDimension(localAnchor.x);
            int i7 = this.webView.contentToViewDimension(localAnchor.y);
            Rect localTouchRect = new Rect();
            int i8;
            if (!GlobalSettings.getInstance().isEnableEmbeddedSdk())
            {
              // Side art: type 0 puts the handle's right edge 2 px right of the anchor, and type 2
              // starts it 3 px left of the anchor; the touch area then uses the first drawable's
              // size. Any other type centres the handle on the anchor.
              if (i == 0)
              {
                int i9 = i6 + 2;
                localTouchRect.set(i9 - k, i7, i9, i7 + m);
                i8 = i9 - i4;
              }
              else if (i == 2)
              {
                i8 = i6 - 3;
                localTouchRect.set(i8, i7, i8 + k, i7 + m);
              }
              else
              {
                i8 = i6 - i4 / 2;
                localTouchRect.set(i8, i7, i8 + i4, i7 + i5);
              }
            }
            else
            {
              i8 = i6 - i4 / 2;
              localTouchRect.set(i8, i7, i8 + i4, i7 + i5);
            }
            Rect localDrawRect = new Rect();
            localDrawRect.set(i8, i7, i8 + i4, i7 + i5);
            localDrawable2.setBounds(localDrawRect);
            localDrawable2.draw(canvas);
            localHandleBounds.set(localTouchRect);
            Rect localCaretRect;
            if (handle == 0) {
              localCaretRect = this.startRect;
            } else {
              localCaretRect = this.endRect;
            }
            // The caret line runs from the caret rect's top to its bottom, centred on the rect. A
            // width of 2 around centre 100 spans 98 to 101; a width of 4 spans 97 to 102.
            int i10 = this.webView.contentToViewDimension(localCaretRect.top);
            int i11 = this.webView.contentToViewDimension(localCaretRect.left + localCaretRect.right) / 2;
            int i12 = this.webView.contentToViewDimension(localCaretRect.bottom);
            int i13;
            if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
              i13 = 4;
            } else {
              i13 = 2;
            }
            Rect localLineRect = new Rect(i11 - i13 / 2 - 1, i10, i13 / 2 + i11, i12);
            Paint localPaint = new Paint();
            localPaint.setColor(this.caretStartColor);
            canvas.drawRect(localLineRect, localPaint);
          }
        }
      }
    }
  }
  
  /**
   * Sends 554 with 1 or 0 to the core. When visible and timed, it starts the menuFlag alternation
   * with a 500 ms message 218; otherwise it cancels that message. It always clears menuHidden and
   * re-applies caret visibility.
   */
  private void updateMenuState(boolean visible, boolean timed, boolean menuFlag)
  {
    this.menuVisible = visible;
    if (this.webViewCore != null) {
      this.webViewCore.sendMessageWithArg(554, visible ? 1 : 0);
    }
    if ((visible) && (timed))
    {
      this.menuPending = true;
      this.menuFlag = menuFlag;
      this.webView.handler.sendEmptyMessageDelayed(218, 500L);
    }
    else
    {
      this.menuPending = false;
      this.menuFlag = false;
      this.webView.handler.removeMessages(218);
    }
    this.menuHidden = false;
    updateMenuVisibility();
    this.webView.invalidate();
  }
  
  private int clampX(int x)
  {
    return Math.min(x, this.webView.getViewWidth() - 1);
  }
  
  private static int clamp(int value, int min, int max)
  {
    return Math.max(Math.min(value, max), min);
  }
  
  /**
   * Posts the leftover fractional scroll as the payload of message 224 after 50 ms;
   * autoScrollWithDelta receives this carry and adds it to the next step.
   */
  private void postMagnifierUpdate(float x, float y)
  {
    PointF localPointF = new PointF(x, y);
    Message localMessage = this.webView.handler.obtainMessage(224, localPointF);
    this.webView.handler.sendMessageDelayed(localMessage, 50L);
  }
  
  private int clampY(int y)
  {
    return Math.min(y, this.webView.getViewHeight() - 1);
  }
  
  /**
   * The view fills the point and quad and returns the bound, and fills the caret rect and returns
   * the side height that drawHandle uses as an art type. Nothing changes when the view has no
   * selection handles.
   */
  private void updateHandleBounds(int handle)
  {
    if (this.webView.hasSelectionHandles())
    {
      if (handle == 0)
      {
        this.startHandleBound = this.webView.updateSelectionHandle(0, this.startPoint, this.startQuad);
        this.startHandleHeight = this.webView.updateSelectionCaretRect(0, this.startRect);
      }
      else if (handle == 1)
      {
        this.endHandleBound = this.webView.updateSelectionHandle(1, this.endPoint, this.endQuad);
        this.endHandleHeight = this.webView.updateSelectionCaretRect(1, this.endRect);
      }
    }
  }
  
  /**
   * Has effect only while the menu is visible, so a later updateMenuState, which clears
   * menuHidden, is not needed to undo a call made while hidden.
   */
  private void setMenuDelayed(boolean hidden)
  {
    if (this.menuVisible) {
      this.menuHidden = hidden;
    }
  }
  
  /**
   * Returns null when the kit is not available or the type is not 0, 1 or 2. With the embedded SDK
   * enabled, one drawable serves every type.
   */
  private static Drawable getHandleDrawable(int type)
  {
    Drawable localDrawable = null;
    UCMobileWebKit localUCMobileWebKit = UCMobileWebKit.getInstance();
    if (localUCMobileWebKit != null)
    {
      if (GlobalSettings.getInstance().isEnableEmbeddedSdk()) {
        localDrawable = localUCMobileWebKit.getDrawable("freecopy_down");
      } else if (type == 0) {
        localDrawable = localUCMobileWebKit.getDrawable("freecopy_border_left");
      } else if (type == 1) {
        localDrawable = localUCMobileWebKit.getDrawable("freecopy_border_below");
      } else if (type == 2) {
        localDrawable = localUCMobileWebKit.getDrawable("freecopy_border_right");
      }
    }
    return localDrawable;
  }
  
  /**
   * Builds the menu anchor in screen coordinates. The selection corners are converted from content
   * space with scroll removed, and the handle rects have scroll removed and the title height added
   * back. The left and right handles are chosen by comparing left edges, so they follow the
   * screen, not start and end.
   */
  private void updateMenuPosition(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      SelectionMenuBounds localBounds = new SelectionMenuBounds();
      Rect localRect = new Rect(0, 0, 0, 0);
      this.webView.getSelectionBounds(localRect);
      // In an edit field the selection is clipped to the field. If it lies entirely outside, it
      // becomes empty.
      if ((this.selectionType != 0) && (!localRect.intersect(this.webView.editTextBounds))) {
        localRect.setEmpty();
      }
      int i = this.webView.getScrollX();
      int j = this.webView.getScrollY();
      int k = this.webView.contentToViewX(localRect.left) - i;
      int m = this.webView.contentToViewY(localRect.top) - j;
      localBounds.startPoint.set(k, m);
      int n = this.webView.contentToViewX(localRect.right) - i;
      int i1 = this.webView.contentToViewY(localRect.bottom) - j;
      localBounds.endPoint.set(n, i1);
      Rect localLeftHandle;
      if (this.startHandleBounds.left < this.endHandleBounds.left) {
        localLeftHandle = this.startHandleBounds;
      } else {
        localLeftHandle = this.endHandleBounds;
      }
      if (!localLeftHandle.isEmpty())
      {
        localBounds.startRect.set(localLeftHandle.left, localLeftHandle.top, localLeftHandle.right, localLeftHandle.bottom);
        int i2 = -this.webView.getScrollX();
        int i3 = -this.webView.getScrollY() + this.webView.getVisibleTitleHeight();
        localBounds.startRect.offset(i2, i3);
      }
      else
      {
        localBounds.startRect.set(localBounds.startPoint.x, localBounds.startPoint.y, localBounds.startPoint.x, localBounds.startPoint.y);
      }
      Rect localRightHandle;
      if (this.startHandleBounds.left < this.endHandleBounds.left) {
        localRightHandle = this.endHandleBounds;
      } else {
        localRightHandle = this.startHandleBounds;
      }
      if (!localRightHandle.isEmpty())
      {
        localBounds.endRect.set(localRightHandle.left, localRightHandle.top, localRightHandle.right, localRightHandle.bottom);
        int i2 = -this.webView.getScrollX();
        int i3 = -this.webView.getScrollY() + this.webView.getVisibleTitleHeight();
        localBounds.endRect.offset(i2, i3);
      }
      else
      {
        localBounds.endRect.set(localBounds.endPoint.x, localBounds.endPoint.y, localBounds.endPoint.x, localBounds.endPoint.y);
      }
      // When the selection box lies outside the visible area the menu is hidden. With the embedded
      // SDK enabled, a view that asks to keep it returns here without calling
      // notifyMenuVisibility, so the menu keeps its last state.
      if (!new Rect(0, this.webView.getVisibleTop(), this.webView.getViewWidth(), this.webView.getVisibleHeight() + this.webView.getVisibleTop()).intersect(new Rect(localBounds.startPoint.x, localBounds.startPoint.y, localBounds.endPoint.x, localBounds.endPoint.y)))
      {
        if ((this.webView.shouldKeepMenuWhenOffscreen()) && (GlobalSettings.getInstance().isEnableEmbeddedSdk())) {
          return;
        }
        paramBoolean = false;
      }
      if ((paramBoolean) && (this.webView.menuHandler != null))
      {
        MenuHandler localHandler = this.webView.menuHandler;
        IFreeCopyMenu localIFreeCopyMenu = this.freeCopyMenu;
        // A text selection client takes over placement through message 404 only when it asks for a
        // custom menu; otherwise it gets nothing here. The built-in menu is used only when there
        // is no client.
        if (localHandler.textSelectionClient != null)
        {
          if (localHandler.textSelectionClient.needCustomMenu())
          {
            Message localMessage = localHandler.obtainMessage(404);
            localMessage.obj = localBounds;
            localHandler.sendMessage(localMessage);
          }
        }
        else {
          localIFreeCopyMenu.updatePisition(localBounds.startPoint, localBounds.endPoint, localBounds.startRect, localBounds.endRect);
        }
      }
    }
    notifyMenuVisibility(paramBoolean);
  }
  
  /**
   * Frees the shared magnifier. The next selection start recreates it.
   */
  public static void releaseMagnifier()
  {
    if (magnifierBitmap != null)
    {
      magnifierBitmap.recycle();
      magnifierBitmap = null;
    }
    magnifierPaint = null;
    magnifierCanvas = null;
  }
  
  /**
   * Recomputes edge speeds from the raw touch. When both are zero the page loop stops; otherwise
   * it is started with a zero carry unless a step is already queued.
   */
  private void updateDragDelta(int paramInt1, int paramInt2)
  {
    if ((this.selectionActive) && (this.handleDragging))
    {
      this.dragDeltaX = computeDragMagnitude(false, (float)paramInt1 / this.webView.getWidth());
      this.dragDeltaY = computeDragMagnitude(true, (float)paramInt2 / this.webView.getHeight());
      if ((this.dragDeltaX == 0) && (this.dragDeltaY == 0)) {
        cancelDragScroll();
      } else if (!this.webView.handler.hasMessages(224)) {
        postMagnifierUpdate(0.0F, 0.0F);
      }
    }
  }
  
  /**
   * Sends 213 to the core twice, first by id alone and then with the touch point and the handle
   * index (0 when startPoint is held, 1 otherwise).
   */
  private void sendTouchPosition()
  {
    if (this.activeHandle != null)
    {
      int i = this.activeHandle == this.startPoint ? 0 : 1;
      int j = this.touchPoint.x;
      int k = this.touchPoint.y;
      this.webViewCore.sendMessageId(213);
      this.webViewCore.sendMessageWithArgsObject(213, j, k, Integer.valueOf(i));
    }
  }
  
  /**
   * Restarts the 5 s message 144 on each call, and only re-arms it while no handle is held.
   */
  private void scheduleCursorTimeout()
  {
    this.webView.handler.removeMessages(144);
    if (!this.handleDragging) {
      this.webView.handler.sendEmptyMessageDelayed(144, 5000L);
    }
  }
  
  /**
   * The caret shows whenever the menu is visible, except during the timed phase when menuHidden is
   * clear; in that phase it follows menuFlag.
   */
  private void updateMenuVisibility()
  {
    boolean bool = this.menuVisible ? ((this.menuPending) && (!this.menuHidden) ? this.menuFlag : true) : false;
    this.webView.setCaretVisible(bool);
  }
  
  final TextSelectionMenuManager getFreeCopyMenu()
  {
    return this.freeCopyMenu;
  }
  
  /**
   * Uses the same mapping as onTouchUp. Sends 553 with the content position when the hover is not
   * over a handle.
   */
  public final void onHoverMove(int paramInt1, int paramInt2)
  {
    if (this.selectionActive)
    {
      int i = Math.min(paramInt1, this.webView.getViewWidth() - 1);
      int j = Math.min(paramInt2, this.webView.getViewHeight() - 1);
      int k = this.webView.getScrollX() + i;
      int m = j - this.webView.getVisibleTitleHeight() + this.webView.getScrollY();
      if ((!this.startHandleBounds.contains(k, m)) && (!this.endHandleBounds.contains(k, m)))
      {
        int n = this.webView.viewToContentX(i + this.webView.getScrollX());
        int i1 = this.webView.viewToContentY(j + this.webView.getScrollY());
        this.webViewCore.sendMessageWithArgs(553, n, i1);
      }
    }
  }
  
  /**
   * One page auto-scroll step. Each axis adds 5% of its speed to the carried fraction, scrolls by
   * the whole part and carries the rest. Speed -33 gives -1.65, which scrolls 1 px up and carries
   * -0.65. The next step is -1.65 - 0.65 = -2.3, which scrolls 2 px and carries -0.3.
   */
  public final void autoScrollWithDelta(int paramInt1, int paramInt2, PointF paramPointF)
  {
    float f1 = 1.0F;
    if ((this.selectionActive) && (this.handleDragging) && ((this.dragDeltaX != 0) || (this.dragDeltaY != 0)))
    {
      float f2 = this.dragDeltaX * 0.05F;
      float f3 = paramPointF.x + f2;
      float f4 = f3 >= 0.0F ? 1.0F : -1.0F;
      int i = (int)(Math.floor(Math.abs(f3)) * f4);
      float f5 = f3 - i;
      float f6 = this.dragDeltaY * 0.05F + paramPointF.y;
      float f7 = !(f6 >= 0.0F) ? -1.0F : f1;
      int j = (int)(Math.floor(Math.abs(f6)) * f7);
      float f8 = f6 - j;
      if ((i == 0) && (j == 0))
      {
        postMagnifierUpdate(f5, f8);
      }
      else
      {
        int k = this.webView.getScrollX();
        int m = this.webView.getScrollY();
        this.webView.pinScrollTo(i + k, j + m, false, 0);
        int n = this.webView.getScrollX();
        int i1 = this.webView.getScrollY();
        // After the scroll, the finger's held position is mapped again so the dragged handle
        // follows the moved content.
        if (this.activeHandle != null)
        {
          int i2 = this.webView.viewToContentX(paramInt1 + n);
          int i3 = this.webView.viewToContentY(paramInt2 + i1);
          int i4 = i2 + this.touchOffset.x;
          int i5 = i3 + this.touchOffset.y;
          this.touchPoint.set(i4, i5);
          sendTouchPosition();
        }
        // If pinScrollTo could not move the page on either axis, an edge has been reached and the
        // loop stops.
        if ((n == k) && (i1 == m))
        {
          cancelDragScroll();
        }
        else
        {
          this.scrollDelayed = true;
          postMagnifierUpdate(f5, f8);
        }
      }
    }
    else
    {
      cancelDragScroll();
    }
  }
  
  /**
   * Handle positions are refreshed on every frame before drawing. In insertion mode only the start
   * handle is drawn, centred below the caret at its intrinsic size, so the end handle cannot be
   * hit.
   */
  public final void drawSelection(Canvas paramCanvas)
  {
    if (this.selectionActive)
    {
      refreshHandles();
      this.startHandleBounds.set(-1, -1, -1, -1);
      this.endHandleBounds.set(-1, -1, -1, -1);
      if (this.insertionMode)
      {
        this.startHandleBounds.set(-1, -1, -1, -1);
        Drawable localDrawable = getHandleDrawable(1);
        if (localDrawable != null)
        {
          int i = localDrawable.getIntrinsicWidth();
          int j = localDrawable.getIntrinsicHeight();
          if (this.webView.isSelectionHandleVisible(0))
          {
            Point localPoint = this.startPoint;
            int k = this.webView.contentToViewDimension(localPoint.x) - i / 2;
            int m = this.webView.contentToViewDimension(localPoint.y);
            Rect localRect = new Rect(k, m, i + k, j + m);
            localDrawable.setBounds(localRect);
            localDrawable.draw(paramCanvas);
            this.startHandleBounds.set(localRect);
          }
        }
      }
      else
      {
        drawHandle(0, paramCanvas);
        drawHandle(1, paramCanvas);
      }
    }
  }
  
  /**
   * Positions are in scroll-inclusive view space. By default the magnifier's bottom sits on the
   * caret top, raised by magnifierOffset (computed once from density, or 60 px without a context).
   * It is then clamped horizontally to the visible width.
   */
  public final void drawMagnifierOverlay(Canvas paramCanvas, RectF paramRectF, int paramInt1, int paramInt2)
  {
    if ((!GlobalSettings.getInstance().isEnableEmbeddedSdk()) && (this.selectionActive) && (paramCanvas != null) && (paramRectF != null) && (magnifierCanvas != null) && (magnifierBitmap != null) && (this.activeHandle != null) && (!this.scrollDelayed))
    {
      int i = this.webView.getScrollX();
      int j = this.webView.getScrollY();
      int k = magnifierBitmap.getWidth();
      int m = magnifierBitmap.getHeight();
      Rect localRect;
      if (this.activeHandle == this.startPoint) {
        localRect = this.startRect;
      } else {
        localRect = this.endRect;
      }
      int n = localRect.centerX();
      int i1 = this.webView.contentToViewX(n);
      int i2 = i1 - k / 2;
      int i3 = this.webView.contentToViewDimension(localRect.height());
      int i4 = this.webView.contentToViewDimension(this.activeHandle.y) - i3 - m;
      if (this.magnifierOffset <= 0)
      {
        Context localContext = this.webView.getContext();
        if (localContext != null) {
          this.magnifierOffset = ((int)(37.79520034790039D * WebViewCore.getDensityScale(localContext)));
        } else {
          this.magnifierOffset = 60;
        }
      }
      int i5 = i4 - this.magnifierOffset;
      int i6 = j - this.webView.getTopOverlayHeight();
      // Not enough room above: move the magnifier to the side of the handle.
      if (i5 < i6)
      {
        if (i6 > i4)
        {
          int i7 = this.webView.getViewWidth() / 2 + i;
          if (i2 + k / 2 < i7) {
            i2 = (int)(this.webView.getViewWidth() * 0.15F) + i1;
          } else {
            i2 = i1 - k - (int)(this.webView.getViewWidth() * 0.15F);
          }
        }
      }
      else {
        i6 = i5;
      }
      if (i2 < i) {
        i2 = i;
      }
      int i8 = i + this.webView.getViewWidth();
      if (i2 + k > i8) {
        i2 = i8 - k;
      }
      paramCanvas.drawBitmap(magnifierBitmap, i2, i6, null);
      UCMobileWebKit localUCMobileWebKit = UCMobileWebKit.getInstance();
      if (localUCMobileWebKit != null)
      {
        Drawable localDrawable = localUCMobileWebKit.getDrawable("magnifier");
        if (localDrawable != null)
        {
          localDrawable.setBounds(i2, i6, localDrawable.getIntrinsicWidth() + i2, localDrawable.getIntrinsicHeight() + i6);
          localDrawable.draw(paramCanvas);
        }
      }
      // The touch differs from the one the bitmap was last rendered for, so 223 is sent.
      if (((this.lastTouchX != paramInt1) || (this.lastTouchY != paramInt2)) && (this.webView.handler != null))
      {
        Message localMessage = this.webView.handler.obtainMessage(223);
        this.webView.handler.sendMessage(localMessage);
      }
    }
  }
  
  /**
   * While active, an event with non-zero status and edit mode updates the selection; any other
   * event ends it. When inactive, a selection starts only for action 2 with non-zero status and
   * edit mode, and only when the flag is set. Edit mode 1 means a caret (insertion); other
   * non-zero modes mean a range.
   */
  public final void onSelectionUpdate(WebViewCoreEx.SelectionEvent paramSelectionEvent, boolean paramBoolean)
  {
    boolean bool1 = true;
    if (this.selectionActive)
    {
      if ((paramSelectionEvent.status != 0) && (paramSelectionEvent.editMode != 0))
      {
        boolean bool2;
        if (paramSelectionEvent.editMode == 1) {
          bool2 = true;
        } else {
          bool2 = false;
        }
        int i = paramSelectionEvent.selectionType;
        assert this.selectionActive;
        this.selectionType = i;
        refreshHandles();
        requestMenuUpdate();
        if (bool2 != this.insertionMode)
        {
          this.insertionMode = bool2;
          // The last argument equals bool2, so entering insertion mode starts the timed caret
          // phase and leaving it hides the menu.
          updateMenuState(bool2, bool2, !bool2 ? false : bool1);
          if (this.insertionMode) {
            scheduleCursorTimeout();
          }
        }
        if (this.insertionMode) {
          updateMenuVisibility();
        }
        this.webView.invalidate();
      }
      else
      {
        endSelection(false);
      }
    }
    else
    {
      if ((paramSelectionEvent.action == 2) && (paramSelectionEvent.status != 0) && (paramSelectionEvent.editMode != 0) && (paramBoolean))
      {
        boolean bool2 = paramSelectionEvent.editMode == 1;
        int i = paramSelectionEvent.selectionType;
        if (!this.selectionActive)
        {
          int j = this.webView.getMaxScrollY();
          int k = this.webView.getViewHeight();
          this.insertionMode = bool2;
          this.selectionType = i;
          this.selectionActive = true;
          this.editMode = true;
          // Page interaction is turned off only for selection type 0; endSelection turns it back
          // on under the same test.
          if (i == 0) {
            this.webView.setPageInteractionEnabled(false);
          }
          refreshHandles();
          if (this.webViewCore != null) {
            this.webViewCore.sendMessageWithArg(552, 1);
          }
          WebViewStat.getInstance().recordText("zyfz_05");
          if (this.insertionMode)
          {
            updateMenuState(true, true, true);
            scheduleCursorTimeout();
          }
          else
          {
            WebViewStat.getInstance().recordText("zyfz_07");
            if (i != 0) {
              WebViewStat.getInstance().recordText("zyfz_08");
            }
          }
          // The bitmap is sized to the magnifier drawable and kept across selections. The canvas
          // and the DST_IN paint are rebuilt on each start; DST_IN keeps drawn content only where
          // the mask bitmap is opaque.
          if (magnifierBitmap == null)
          {
            UCMobileWebKit localUCMobileWebKit = UCMobileWebKit.getInstance();
            if (localUCMobileWebKit != null)
            {
              Drawable localDrawable = localUCMobileWebKit.getDrawable("magnifier");
              if (localDrawable != null) {
                magnifierBitmap = Bitmap.createBitmap(localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
              }
            }
          }
          if (magnifierBitmap != null)
          {
            magnifierCanvas = new Canvas(magnifierBitmap);
            magnifierPaint = new Paint();
            magnifierPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
          }
          this.dragged = false;
          int m = this.webView.contentToViewY(this.startPoint.y);
          int n = this.webView.contentToViewY(this.endPoint.y);
          Drawable localDrawable = getHandleDrawable(1);
          int i1;
          if (localDrawable != null) {
            i1 = localDrawable.getIntrinsicHeight();
          } else {
            i1 = 0;
          }
          // If either handle would reach below the content bottom (max scroll plus view height,
          // both captured before the changes above), the page is scrolled to its maximum y so the
          // handle can be seen.
          if ((this.webView.shouldScrollToShowHandles()) && ((m + i1 > j + k) || (i1 + n > j + k)))
          {
            int i2 = this.webView.getMaxScrollY();
            int i3 = this.webView.getScrollX();
            this.webView.pinScrollTo(i3, i2, false, 0);
          }
          requestMenuUpdate();
          this.webView.invalidate();
        }
      }
      // When no selection started, the event only records edit mode, which is true for edit mode 2
      // with non-zero status.
      if (!this.selectionActive)
      {
        if ((paramSelectionEvent.status != 0) && (paramSelectionEvent.editMode == 2)) {
          this.editMode = true;
        } else {
          this.editMode = false;
        }
        this.webView.invalidate();
      }
    }
  }
  
  /**
   * The flag marks a copy. It reports the selected text length and is passed to the core with
   * message 552.
   */
  public final void endSelection(boolean paramBoolean)
  {
    int i = 1;
    if (this.selectionActive)
    {
      if (this.insertionMode)
      {
        updateMenuState(false, false, false);
      }
      else
      {
        if (this.dragged) {
          WebViewStat.getInstance().recordText("zyfz_06");
        }
        if (paramBoolean)
        {
          String str = this.webView.getSelection();
          if (str != null)
          {
            int j = str.length();
            WebViewStat.getInstance();
            WebViewStat.reportTextLength(j);
          }
        }
      }
      this.dragged = false;
      cancelDragScroll();
      this.selectionActive = false;
      this.handleDragging = false;
      this.downX = 0;
      this.downY = 0;
      this.editMode = false;
      // Must run before selectionType is reset below; otherwise page interaction turned off for
      // type 0 would stay off.
      if (this.selectionType == 0) {
        this.webView.setPageInteractionEnabled(true);
      }
      this.webView.onSelectionCleared();
      if (this.webViewCore != null) {
        this.webViewCore.sendMessageWithArgs(552, 0, !paramBoolean ? 0 : i);
      }
      this.selectionType = 0;
      int k = this.webView.getScrollY();
      int m = this.webView.getMaxScrollY();
      // Scroll may now exceed the maximum, so it is pinned back into range.
      if (k > m)
      {
        int n = this.webView.getScrollX();
        this.webView.pinScrollTo(n, m, false, 0);
      }
      this.touchEnded = false;
      requestMenuUpdate();
      this.freeCopyMenu.dismiss();
      this.webView.invalidate();
    }
  }
  
  /**
   * Converts the view touch into handle-bounds space by adding scroll and removing the title
   * height, rounding to whole pixels.
   */
  public final boolean isPointInHandle(float paramFloat1, float paramFloat2)
  {
    if (this.selectionActive)
    {
      int i = Math.round(this.webView.getScrollX() + paramFloat1);
      int j = Math.round(paramFloat2 - this.webView.getVisibleTitleHeight() + this.webView.getScrollY());
      if ((this.startHandleBounds.contains(i, j)) || (this.endHandleBounds.contains(i, j))) {
        return true;
      }
    }
    return false;
  }
  
  public final Point getStartPoint()
  {
    return this.startPoint;
  }
  
  /**
   * Renders content into the shared bitmap, centred on the held handle's caret. The scale makes
   * 1.2 caret heights fill the bitmap height: a 120 px bitmap and a 20 px caret give 120 / 24 =
   * 5x. The mask is drawn last so only its opaque area remains. The touch is stored for
   * drawMagnifierOverlay.
   */
  public final void drawMagnifierContent(int paramInt1, int paramInt2)
  {
    if ((this.selectionActive) && (magnifierCanvas != null) && (magnifierBitmap != null) && (this.activeHandle != null) && (!this.scrollDelayed))
    {
      this.lastTouchX = paramInt1;
      this.lastTouchY = paramInt2;
      magnifierCanvas.save();
      int i = magnifierBitmap.getHeight();
      int j = magnifierBitmap.getWidth();
      float f = i / ((this.activeHandle == this.startPoint ? this.startRect.height() : this.endRect.height()) * 1.2F);
      Rect localRect;
      if (this.activeHandle == this.startPoint) {
        localRect = this.startRect;
      } else {
        localRect = this.endRect;
      }
      int k = localRect.centerX();
      int m = this.activeHandle.y - localRect.height() / 2;
      magnifierCanvas.translate(j / 2.0F, i / 2.0F);
      magnifierCanvas.scale(f, f);
      magnifierCanvas.translate(-k, -m);
      this.webView.drawContent(magnifierCanvas);
      magnifierCanvas.restore();
      UCMobileWebKit localUCMobileWebKit = UCMobileWebKit.getInstance();
      Bitmap localBitmap = null;
      if (localUCMobileWebKit != null) {
        localBitmap = localUCMobileWebKit.getMagnifierBitmap();
      }
      if ((localBitmap != null) && (magnifierPaint != null)) {
        magnifierCanvas.drawBitmap(localBitmap, 0.0F, 0.0F, magnifierPaint);
      }
    }
  }
  
  public final void notifyMenuVisibility(boolean paramBoolean)
  {
    if (this.webView.menuHandler != null) {
      this.webView.menuHandler.showSelectionMenu(paramBoolean, this.freeCopyMenu);
    }
  }
  
  /**
   * The start handle is tested first, so it wins where both handles overlap. A handle at (200,300)
   * touched at content (190,320) gives an offset of (10,-20); a later move to (250,320) puts
   * touchPoint at (260,300).
   */
  public final void onTouchDown(int paramInt1, int paramInt2)
  {
    this.handleDragging = false;
    if (this.selectionActive)
    {
      int i = clampX(paramInt1);
      int j = clampY(paramInt2);
      int k = this.webView.viewToContentX(this.webView.getScrollX() + i);
      int m = this.webView.viewToContentY(this.webView.getScrollY() + j);
      int n = i + this.webView.getScrollX();
      int i1 = j - this.webView.getVisibleTitleHeight() + this.webView.getScrollY();
      if (this.startHandleBounds.contains(n, i1))
      {
        this.handleDragging = true;
        this.touchPoint.set(this.startPoint.x, this.startPoint.y);
        this.activeHandle = this.startPoint;
        this.touchOffset.set(this.startPoint.x - k, this.startPoint.y - m);
        this.activeQuad = this.startQuad;
        this.downX = paramInt1;
        this.downY = paramInt2;
        if (this.insertionMode) {
          // The caret timeout is stopped while the caret handle is held; onTouchReset re-arms it.
          this.webView.handler.removeMessages(144);
        }
      }
      else if (this.endHandleBounds.contains(n, i1))
      {
        this.handleDragging = true;
        this.touchPoint.set(this.endPoint.x, this.endPoint.y);
        this.activeHandle = this.endPoint;
        this.touchOffset.set(this.endPoint.x - k, this.endPoint.y - m);
        this.activeQuad = this.endQuad;
        this.downX = paramInt1;
        this.downY = paramInt2;
      }
      else if (this.insertionMode)
      {
        endSelection(false);
      }
    }
  }
  
  /**
   * True places the menu at once. False debounces: any pending 231 is dropped and a new one is
   * sent after 30 ms.
   */
  public final void scheduleMagnifier(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      updateMenuPosition(isSelectionActive());
      return;
    }
    this.webView.handler.removeMessages(231);
    Message localMessage = this.webView.handler.obtainMessage(231);
    this.webView.handler.sendMessageDelayed(localMessage, 30L);
  }
  
  /**
   * Ends the selection first, with the copy flag, and then sends 214 with the coordinates stored
   * by setPendingCaret. Returns false and does nothing when there is no core.
   */
  public final boolean copySelection()
  {
    boolean bool = true;
    if (this.webViewCore == null)
    {
      bool = false;
    }
    else
    {
      endSelection(true);
      this.webViewCore.sendMessageWithArgs(214, this.pendingX, this.pendingY);
    }
    return bool;
  }
  
  public final void selectAll()
  {
    if (this.webViewCore != null) {
      this.webViewCore.sendMessageWithArgs(215, this.webView.getFocusNodeId(), 2);
    }
  }
  
  /**
   * Returns true whenever a handle is held, even if nothing moved. The parent is told not to
   * intercept, so the drag is not taken over as a scroll.
   */
  public final boolean onDragSelection(int paramInt1, int paramInt2)
  {
    boolean bool = true;
    if ((this.selectionActive) && (this.handleDragging))
    {
      ViewParent localViewParent = this.webView.getParent();
      if (localViewParent != null) {
        localViewParent.requestDisallowInterceptTouchEvent(true);
      }
      int i = clampX(paramInt1);
      int j = clampX(this.downX);
      int k = clampY(paramInt2);
      int m = clampY(this.downY);
      // Positions are compared after clamping to the view, so moves beyond the right or bottom
      // edge count as no move. With width 1000, down at 1005 and move to 1010 both become 999.
      if ((i != j) || (k != m))
      {
        int n = this.webView.viewToContentX(i + this.webView.getScrollX());
        int i1 = this.webView.viewToContentY(this.webView.getScrollY() + k);
        int i2 = n + this.touchOffset.x;
        int i3 = i1 + this.touchOffset.y;
        this.touchPoint.set(i2, i3);
        boolean bool2 = this.webView.editTextBounds.contains(i2, i3);
        // Dragging outside an edit field scrolls the field's content.
        if ((this.selectionType != 0) && (!bool2))
        {
          if (this.autoScrollRunnable == null) {
            this.autoScrollRunnable = new Runnable()
            {
              public void run()
              {
                SelectionController.this.performAutoScroll();
              }
            };
          }
          if (!this.autoScrolling)
          {
            if (this.autoScrollStartTime == 0L) {
              this.autoScrollStartTime = (SystemClock.uptimeMillis() - 16L);
            }
            this.autoScrolling = true;
            this.webView.post(this.autoScrollRunnable);
          }
        }
        else
        {
          stopAutoScroll();
        }
        updateDragDelta(paramInt1, paramInt2);
        sendTouchPosition();
        this.dragged = true;
        this.webView.invalidate();
      }
      else
      {
        // Motion past the view edge still refreshes edge speeds, so page scrolling keeps following
        // the finger, and the raw position becomes the new down point.
        if ((this.downX != paramInt1) || (this.downY != paramInt2)) {
          updateDragDelta(paramInt1, paramInt2);
        }
        this.downX = paramInt1;
        this.downY = paramInt2;
      }
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  public final void clearSelectionState()
  {
    if ((this.selectionActive) && (this.webViewCore != null)) {
      this.webViewCore.sendMessage(556);
    }
  }
  
  /**
   * Returns true whenever a selection is active, so the view treats the touch as handled. A tap is
   * sent as 553 only when setClickReady ran and the point misses both handles; the flag is cleared
   * either way.
   */
  public final boolean onTouchUp(int paramInt1, int paramInt2)
  {
    boolean bool = false;
    if (this.selectionActive)
    {
      if (this.clickReady)
      {
        int i = clampX(paramInt1);
        int j = clampY(paramInt2);
        int k = this.webView.getScrollX() + i;
        int m = j - this.webView.getVisibleTitleHeight() + this.webView.getScrollY();
        if ((!this.startHandleBounds.contains(k, m)) && (!this.endHandleBounds.contains(k, m)))
        {
          int n = this.webView.viewToContentX(i + this.webView.getScrollX());
          int i1 = this.webView.viewToContentY(j + this.webView.getScrollY());
          this.webViewCore.sendMessageWithArgs(553, n, i1);
        }
      }
      this.clickReady = false;
      bool = true;
    }
    return bool;
  }
  
  public final void setPendingCaret(int paramInt1, int paramInt2)
  {
    this.pendingX = paramInt1;
    this.pendingY = paramInt2;
  }
  
  /**
   * Flips menuFlag and reposts 218 every 500 ms, so caret visibility alternates on each call.
   * While menuHidden is set the flag can turn on but not off. The repost happens only while the
   * menu is visible.
   */
  public final void toggleMenuFlag()
  {
    if (this.menuVisible)
    {
      if ((!this.menuHidden) || (!this.menuFlag))
      {
        this.menuFlag = (!this.menuFlag);
        updateMenuVisibility();
        this.webView.invalidate();
      }
      this.webView.handler.sendEmptyMessageDelayed(218, 500L);
    }
  }
  
  /**
   * True only for a range selection (not a caret) with no touch in progress; menu placement uses
   * this as its show flag.
   */
  public final boolean isSelectionActive()
  {
    return (this.selectionActive) && (!this.insertionMode) && (!this.touchEnded);
  }
  
  /**
   * Unlike scheduleMagnifier(false), this keeps an already pending 231 instead of restarting its
   * delay. Without a handler the menu is placed at once.
   */
  public final void requestMenuUpdate()
  {
    if (this.webView.handler != null)
    {
      if (!this.webView.handler.hasMessages(231))
      {
        Message localMessage = this.webView.handler.obtainMessage(231);
        this.webView.handler.sendMessageDelayed(localMessage, 30L);
      }
    }
    else {
      updateMenuPosition(isSelectionActive());
    }
  }
  
  /**
   * Drops any queued page step and clears speeds and scrollDelayed, so the magnifier can draw
   * again.
   */
  public final void cancelDragScroll()
  {
    this.webView.handler.removeMessages(224);
    this.dragDeltaX = 0;
    this.dragDeltaY = 0;
    this.scrollDelayed = false;
  }
  
  public final void stopAutoScroll()
  {
    this.autoScrollStartTime = 0L;
    this.autoScrolling = false;
    this.webView.removeCallbacks(this.autoScrollRunnable);
  }
  
  /**
   * One edit-field step, repeated every 100 ms while autoScrolling. Edge speed times the elapsed
   * time gives the scroll; a touch 30 px below the field bottom over 100 ms scrolls (30 + 1) *
   * 0.01 * 100 = 31 px. The edit scroll is clamped to [0, max].
   */
  public final void performAutoScroll()
  {
    if (this.autoScrolling)
    {
      if ((this.selectionActive) && (this.activeHandle != null) && (this.autoScrollStartTime != 0L))
      {
        float f1 = computeEdgeSpeed(this.touchPoint.x, this.webView.editTextBounds.left, this.webView.editTextBounds.right);
        float f2 = computeEdgeSpeed(this.touchPoint.y, this.webView.editTextBounds.top, this.webView.editTextBounds.bottom);
        long l1 = SystemClock.uptimeMillis();
        long l2 = l1 - this.autoScrollStartTime;
        int i = probabilisticRound(f1, l2);
        int j = probabilisticRound(f2, l2);
        this.autoScrollStartTime = l1;
        int k = clamp(this.touchPoint.x, this.webView.editTextBounds.left, this.webView.editTextBounds.right);
        int m = clamp(this.touchPoint.y, this.webView.editTextBounds.top, this.webView.editTextBounds.bottom);
        int n = this.touchPoint.x;
        int i1 = this.touchPoint.y;
        // Report the position clamped to the edit field, then restore the real touch point.
        this.touchPoint.set(k, m);
        sendTouchPosition();
        this.touchPoint.set(n, i1);
        int i2 = i + this.webView.getEditScrollX();
        int i3 = Math.max(0, Math.min(this.webView.getMaxEditScrollX(), i2));
        int i4 = j + this.webView.getEditScrollY();
        int i5 = Math.max(0, Math.min(this.webView.getMaxEditScrollY(), i4));
        this.webView.setEditScroll(i3, i5);
        this.webView.postDelayed(this.autoScrollRunnable, 100L);
      }
      else
      {
        stopAutoScroll();
      }
    }
  }
  
  /**
   * Clears the in-touch flag so the range menu can show again.
   */
  public final void onLongPressEnd()
  {
    if (this.selectionActive)
    {
      this.touchEnded = false;
      requestMenuUpdate();
    }
  }
  
  /**
   * Ends a handle drag. A caret handle gets its caret timeout re-armed and the drag-forced caret
   * cleared; a range selection gets its menu placed again.
   */
  public final void onTouchReset()
  {
    if (this.selectionActive)
    {
      this.touchEnded = false;
      this.handleDragging = false;
      this.downX = 0;
      this.downY = 0;
      this.activeHandle = null;
      if (this.insertionMode)
      {
        setMenuDelayed(false);
        scheduleCursorTimeout();
      }
      else
      {
        requestMenuUpdate();
      }
      this.webView.invalidate();
    }
  }
  
  /**
   * Hides the range menu during the touch. A held caret handle forces the caret visible, and the
   * view is told a handle drag is active.
   */
  public final void onTouchStart()
  {
    if (this.selectionActive)
    {
      this.touchEnded = true;
      requestMenuUpdate();
      if ((this.handleDragging) && (this.insertionMode)) {
        setMenuDelayed(true);
      }
      if (this.handleDragging) {
        this.webView.setHandleDragActive(true);
      }
    }
  }
  
  /**
   * Cached after the first call; the height is the below-handle art plus 2 px, or 60 px when no
   * drawable exists. refreshColors clears the cache.
   */
  public final int getHandleHeight()
  {
    if (this.handleHeight > 0) {
      return this.handleHeight;
    }
    Drawable localDrawable = getHandleDrawable(1);
    if (localDrawable != null)
    {
      this.handleHeight = (localDrawable.getIntrinsicHeight() + 2);
      return this.handleHeight;
    }
    this.handleHeight = 60;
    return this.handleHeight;
  }
  
  public final void refreshColors()
  {
    UCMobileWebKit localUCMobileWebKit = UCMobileWebKit.getInstance();
    if (localUCMobileWebKit != null)
    {
      this.caretStartColor = localUCMobileWebKit.getColorResource("textSelectionCaretStart");
      this.caretEndColor = localUCMobileWebKit.getColorResource("textSelectionCaretEnd");
      this.handleHeight = 0;
    }
  }
  
  public final void setClickReady()
  {
    this.clickReady = true;
  }
  
  public final boolean isActive()
  {
    return this.selectionActive;
  }
  
  public final boolean isHandleDragging()
  {
    return this.handleDragging;
  }
  
  public final boolean isEditMode()
  {
    return this.editMode;
  }
  
  public final boolean isInsertion()
  {
    return this.insertionMode;
  }
  
  public final Point getTouchPoint()
  {
    return this.touchPoint;
  }

  /** The view side of a text selection: handles, touches, the focused node and editing state. */
  interface Delegate {
    Context getContext();
    void onSelectionOperation(int operation);
    void moveHandle(int x, int y);
    void refreshHandles();
    void requestSelectionUpdate();
    void recycleVelocityTracker();
    void trackVelocity(MotionEvent event);
    void sendSelectionTouch(MotionEvent event, int eventId);
    boolean hitsHandle(MotionEvent event);
    boolean isFocusedNodeEditText();
    boolean isFocusedNodePlugin();
    boolean isSelectingText();
    void resetTextFilter();
    boolean canUpdateHandles();
    boolean isHandleVisible();
    void requestEditorContent();
    boolean isEditing();
    Looper getHandlerLooper();
    boolean isDragEnabled();
    boolean isTapEnabled();
    void setHandlesVisible(boolean visible);
    void setScrollLocked(boolean locked);
  }
}

/*
 * Shows a bitmap of a page region enlarged over the web view, with a dimmed backdrop and a framed,
 * round-cornered image that grows out of its source rectangle and shrinks back into it. A caller
 * sets the bitmap, touch point and origin, then calls showFromRect. animate records a start time,
 * and the first onDraw lays out the enlarged rectangle, its pan limits and its starting pan, then
 * redraws for 300 ms along an overshoot curve. Outside animations, scrolls pan the image, while a
 * tap or long press is mapped back to page coordinates, passed to the listener and followed by the
 * hide animation, whose end releases the view and its bitmap.
 */
package com.uc.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsoluteLayout;

import com.pnf.dex2jar0;

final class ImageZoomOverlay
  extends View
{
  /**
   * Shared by every instance and filled lazily by getCornerRadius, where zero means not yet set.
   */
  private static float cornerRadius = 0.0F;
  private static Drawable overlayDrawable = null;
  /**
   * Padding of the frame drawable, read once along with it and used to grow the frame past the
   * image rectangle.
   */
  private static Rect overlayPadding;
  private Bitmap bitmap;
  /**
   * Pan limits for offsetX and offsetY, recomputed at each layout, which keep the panned image
   * edges within the safe bounds; a side that fits leaves its limit at zero.
   */
  float minX;
  float minY;
  float maxX;
  float maxY;
  /**
   * Reused every frame for the current animated image bounds; allocated at layout, so it exists
   * only after the first onDraw of a show.
   */
  private RectF animRect;
  private AbsoluteLayout.LayoutParams layoutParams;
  private GestureDetector gestureDetector;
  private final Interpolator overshootInterpolator;
  private final Interpolator reverseInterpolator;
  /**
   * showing is true from showFromRect until a hide starts, while active is true only while an
   * animation is running.
   */
  private boolean showing;
  private boolean active;
  /**
   * Set on show so that the next onDraw recomputes the layout from the current sourceRect,
   * touchPoint and view size.
   */
  private boolean pendingLayout;
  private long startTime;
  /**
   * Added to the elapsed time, so a hide that interrupts a running show starts from the frame the
   * show had reached.
   */
  private long delay;
  private Rect sourceRect;
  /**
   * View area less a 25 px margin, whose top edge also sits below the web view's top inset.
   */
  private RectF safeBounds;
  /**
   * Distances from the touch point to each edge of the clipped full-size image rectangle; onDraw
   * scales them by the zoom so the rectangle grows around the touch point.
   */
  private float touchToLeft;
  private float touchToRight;
  private float touchToTop;
  private float touchToBottom;
  /**
   * Move that pushes the enlarged rectangle inside the margins; onDraw applies a scaled-down,
   * reversed share of it while the interpolation is below one.
   */
  float shiftX;
  float shiftY;
  /**
   * Enlarged, shifted image rectangle clipped to the safe bounds; the gesture handlers hit-test
   * against it.
   */
  RectF imageRect;
  float scale;
  final PointF touchPoint;
  /**
   * Subtracted only from long-press coordinates before they reach the listener.
   */
  Point origin;
  float offsetX;
  float offsetY;
  OverlayTouchListener listener;
  private OverlayStateListener stateListener;
  WebView webView;
  
  /**
   * Starts invisible and focusable; the gesture detector built here receives every touch that
   * onTouchEvent gets.
   */
  public ImageZoomOverlay(Context context, WebView webView)
  {
    super(context);
    this.listener = null;
    this.stateListener = null;
    this.overshootInterpolator = new OvershootInterpolator();
    this.reverseInterpolator = new InvertedInterpolator(this.overshootInterpolator);
    this.active = false;
    this.showing = false;
    this.startTime = 0L;
    this.delay = 0L;
    this.shiftX = 0.0F;
    this.shiftY = 0.0F;
    this.scale = 1.0F;
    this.touchPoint = new PointF();
    this.origin = new Point();
    this.webView = webView;
    setVisibility(View.INVISIBLE);
    setFocusable(true);
    setFocusableInTouchMode(true);
    this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {
      // Ignores input while an animation runs. A tap outside the image tells the web view; one
      // inside is mapped to page coordinates and passed to the listener, unless there is none.
      // Both cases then start the hide animation, and the method always returns true.
      private boolean dispatch(MotionEvent event, boolean longPress)
      {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!ImageZoomOverlay.this.active)
        {
          float x = event.getX();
          float y = event.getY();
          if (!ImageZoomOverlay.this.imageRect.contains(x, y))
          {
            ImageZoomOverlay.this.webView.onZoomOverlayOutsideTap();
          }
          else
          {
            if (ImageZoomOverlay.this.listener == null) {
              return true;
            }
            // map the touch back through the overlay's shift, pan and zoom
            float shiftedX = x - ImageZoomOverlay.this.shiftX;
            float shiftedY = y - ImageZoomOverlay.this.shiftY;
            // For example, with scale 2, touch point x 100 and zero shift and pan, a tap at x 140
            // maps to (140 - 100) / 2 + 100 = 120.
            PointF point = new PointF((shiftedX - ImageZoomOverlay.this.touchPoint.x - ImageZoomOverlay.this.offsetX) / ImageZoomOverlay.this.scale + ImageZoomOverlay.this.touchPoint.x, (shiftedY - ImageZoomOverlay.this.touchPoint.y - ImageZoomOverlay.this.offsetY) / ImageZoomOverlay.this.scale + ImageZoomOverlay.this.touchPoint.y);
            // A copy is built, so the event that the gesture detector still holds keeps its own
            // location.
            MotionEvent mappedEvent = MotionEvent.obtainNoHistory(event);
            mappedEvent.setLocation(point.x, point.y);
            if (longPress)
            {
              mappedEvent.setLocation(point.x - ImageZoomOverlay.this.origin.x, point.y - ImageZoomOverlay.this.origin.y);
              ImageZoomOverlay.this.listener.onLongPress(mappedEvent);
            }
            else
            {
              ImageZoomOverlay.this.listener.onTap(mappedEvent);
            }
          }
          // Reached for taps both inside and outside the image.
          ImageZoomOverlay.this.hide(true);
        }
        return true;
      }
      
      @Override
      public final void onLongPress(MotionEvent event)
      {
        dispatch(event, true);
      }
      
      @Override
      public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
      {
        // The distance is the movement since the last scroll, so subtracting it moves the image
        // with the finger, held within the pan limits. A scroll that began outside the image
        // closes the overlay instead.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (!ImageZoomOverlay.this.active)
        {
          if (!ImageZoomOverlay.this.imageRect.contains(downEvent.getX(), downEvent.getY()))
          {
            ImageZoomOverlay.this.hide(true);
          }
          else
          {
            ImageZoomOverlay overlay = ImageZoomOverlay.this;
            overlay.offsetX = ImageZoomOverlay.clamp(overlay.offsetX - distanceX, overlay.minX, overlay.maxX);
            overlay.offsetY = ImageZoomOverlay.clamp(overlay.offsetY - distanceY, overlay.minY, overlay.maxY);
            overlay.invalidate();
          }
        }
        return true;
      }
      
      @Override
      public final boolean onSingleTapUp(MotionEvent event)
      {
        return dispatch(event, false);
      }
    });
  }
  
  /**
   * Returns min when below it, max when above it and otherwise the value itself, so NaN passes
   * through unchanged.
   */
  static float clamp(float value, float min, float max)
  {
    if (value < min) {
      value = min;
    } else if (value > max) {
      value = max;
    }
    return value;
  }
  
  /**
   * Restarts the clock for a show or a hide. A show makes the view visible, requests a fresh
   * layout and notifies the state listener.
   */
  private void animate(boolean show)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    this.active = true;
    this.showing = show;
    this.delay = 0L;
    if (show)
    {
      setVisibility(View.VISIBLE);
      this.pendingLayout = true;
      if (this.stateListener != null) {
        this.stateListener.onOverlayShown(this);
      }
    }
    else
    {
      // reverse from the current point of a running animation
      this.delay = (this.startTime + 300L - SystemClock.uptimeMillis());
      // A hide 100 ms into the show gives a delay of 200, so progress starts at 2/3 and the
      // reversed curve yields the overshoot value at 1/3, the frame the show had drawn.
      if (this.delay < 0L) {
        this.delay = 0L;
      }
    }
    // Set only after the delay, because the delay is computed from the previous start time.
    this.startTime = SystemClock.uptimeMillis();
    invalidate();
  }
  
  private static float getCornerRadius()
  {
    if (cornerRadius == 0.0F)
    {
      try
      {
        cornerRadius = 14.0F;
      }
      catch (Resources.NotFoundException e)
      {
        cornerRadius = 1.0F;
      }
    }
    return cornerRadius;
  }
  
  /**
   * Loads the frame drawable once, falls back to an empty ColorDrawable when the resource is not
   * found, and reads its padding in both cases.
   */
  private static Drawable getOverlayDrawable()
  {
    if (overlayDrawable == null)
    {
      try
      {
        overlayDrawable = UCMobileWebKit.getInstance().getDrawable("ondemand_overlay_9");
      }
      catch (Resources.NotFoundException e)
      {
        overlayDrawable = new ColorDrawable();
      }
      overlayPadding = new Rect();
      overlayDrawable.getPadding(overlayPadding);
    }
    return overlayDrawable;
  }
  
  /**
   * Ends any animation and hides the view. The bitmap is recycled and dropped, so showFromRect
   * does nothing until setBitmap supplies a new one.
   */
  private void release()
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    this.active = false;
    this.showing = false;
    this.delay = 0L;
    if (this.stateListener != null) {
      this.stateListener.onOverlayHidden(this);
    }
    setVisibility(View.INVISIBLE);
    this.bitmap.recycle();
    this.bitmap = null;
  }
  
  /**
   * Stays true during a hide animation, which keeps onDraw drawing until the image has shrunk
   * away.
   */
  public final boolean isActive()
  {
    return (this.showing) || (this.active);
  }
  
  public final boolean isShowing()
  {
    return this.showing;
  }
  
  @Override
  protected final void onDraw(Canvas canvas)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    // Draws nothing until there is a bitmap and the view has a size.
    if ((isActive()) && (this.bitmap != null) && (getWidth() != 0) && (getHeight() != 0))
    {
      if (this.pendingLayout)
      {
        this.pendingLayout = false;
        if ((this.sourceRect != null) && (this.touchPoint != null))
        {
          // A 300 px wide bitmap of a 100 px wide source gives a scale of 3.
          this.scale = ((float)this.bitmap.getWidth() / this.sourceRect.width());
          // The rectangle is scaled about the touch point, so with touch x 150 and source left 100
          // the left edge is 150 - 3 * 50 = 0.
          float left = this.touchPoint.x - this.scale * (this.touchPoint.x - this.sourceRect.left);
          float top = this.touchPoint.y - this.scale * (this.touchPoint.y - this.sourceRect.top);
          float right = this.bitmap.getWidth() + left;
          float bottom = this.bitmap.getHeight() + top;
          this.imageRect = new RectF(left, top, right, bottom);
          int width = getWidth();
          int height = getHeight();
          this.safeBounds = new RectF(25.0F, this.webView.getTopInset() + 25, width - 25, height - 25);
          this.shiftX = 0.0F;
          this.shiftY = 0.0F;
          // keep the enlarged image inside a 25px margin
          if (this.imageRect.left < 25.0F)
          {
            // With left 0 the shift is 25, which moves both edges right by 25.
            this.shiftX = (25.0F - this.imageRect.left);
            this.imageRect.left += this.shiftX;
            this.imageRect.right += this.shiftX;
          }
          else if (this.imageRect.right > width - 25)
          {
            this.shiftX = (width - 25 - this.imageRect.right);
            this.imageRect.right += this.shiftX;
            this.imageRect.left += this.shiftX;
          }
          if (this.imageRect.top < this.webView.getTopInset() + 25)
          {
            this.shiftY = (this.webView.getTopInset() + 25 - this.imageRect.top);
            this.imageRect.top += this.shiftY;
            this.imageRect.bottom += this.shiftY;
          }
          else if (this.imageRect.bottom > height - 25)
          {
            this.shiftY = (height - 25 - this.imageRect.bottom);
            this.imageRect.bottom += this.shiftY;
            this.imageRect.top += this.shiftY;
          }
          // All limits start at zero, and each side gets room to pan only where the enlarged image
          // reaches past the safe bounds.
          this.maxY = 0.0F;
          this.minY = 0.0F;
          this.maxX = 0.0F;
          this.minX = 0.0F;
          if (this.safeBounds.right + this.shiftX < this.imageRect.right) {
            this.minX = (this.safeBounds.right - this.imageRect.right);
          }
          if (this.safeBounds.left + this.shiftX > this.imageRect.left) {
            this.maxX = (this.safeBounds.left - this.imageRect.left);
          }
          if (this.safeBounds.top + this.shiftY > this.imageRect.top) {
            this.maxY = (this.safeBounds.top - this.imageRect.top);
          }
          if (this.safeBounds.bottom + this.shiftY < this.imageRect.bottom) {
            this.minY = (this.safeBounds.bottom - this.imageRect.bottom);
          }
          // Clipped after the limits are taken, so they still measure the unclipped overflow.
          this.imageRect.intersect(this.safeBounds);
          this.touchToLeft = (this.touchPoint.x - this.imageRect.left);
          this.touchToRight = (this.imageRect.right - this.touchPoint.x);
          this.touchToTop = (this.touchPoint.y - this.imageRect.top);
          this.touchToBottom = (this.imageRect.bottom - this.touchPoint.y);
          // Places the touch relative to the source centre. At the centre it gives 0.5, so the pan
          // starts at -0.5 of the range: with limits -100 and 0 that is -50. At the left edge it
          // gives -0.5, and the resulting 50 is clamped to 0.
          float relativeX = (this.touchPoint.x - this.sourceRect.centerX()) / (this.sourceRect.width() / 2.0F) + 0.5F;
          float relativeY = (this.touchPoint.y - this.sourceRect.centerY()) / (this.sourceRect.height() / 2.0F) + 0.5F;
          float rangeX = this.maxX - this.minX;
          float rangeY = this.maxY - this.minY;
          this.offsetX = (relativeX * rangeX * -1.0F);
          this.offsetY = (rangeY * relativeY * -1.0F);
          this.offsetX = clamp(this.offsetX, this.minX, this.maxX);
          this.offsetY = clamp(this.offsetY, this.minY, this.maxY);
          this.animRect = new RectF();
        }
      }
      canvas.save();
      // Elapsed time plus the delay, as a fraction of 300 ms within 0 to 1.
      float progress = clamp((SystemClock.uptimeMillis() - this.startTime + this.delay) / 300.0F, 0.0F, 1.0F);
      if (progress >= 1.0F)
      {
        // A finished show keeps its last frame without further redraws, while a finished hide,
        // with showing already false, releases the view.
        this.active = false;
        if (!isActive())
        {
          release();
          return;
        }
      }
      else
      {
        invalidate();
      }
      float interpolation;
      if (this.showing) {
        interpolation = this.overshootInterpolator.getInterpolation(progress);
      } else {
        interpolation = this.reverseInterpolator.getInterpolation(progress);
      }
      // Dims the page beneath, up to an alpha of 80 at full interpolation.
      canvas.drawARGB((int)(80.0F * interpolation), 0, 0, 0);
      canvas.save();
      // Runs from 1 / scale at interpolation 0, the source size, to 1 at interpolation 1; with
      // scale 3 that is 1/3 up to 1.
      float zoom = (this.scale - 1.0F) * interpolation / this.scale + 1.0F / this.scale;
      float dx = -this.shiftX * (1.0F - interpolation) / this.scale;
      float dy = -this.shiftY * (1.0F - interpolation) / this.scale;
      this.animRect.left = (this.touchPoint.x - this.touchToLeft * zoom + dx);
      this.animRect.top = (this.touchPoint.y - this.touchToTop * zoom + dy);
      this.animRect.right = (dx + (this.touchPoint.x + this.touchToRight * zoom));
      this.animRect.bottom = (dy + (this.touchPoint.y + this.touchToBottom * zoom));
      // Scaling about the rectangle's top-left keeps the bitmap drawn at that corner, and the pan
      // is then applied in bitmap pixels.
      canvas.clipRect(this.animRect);
      canvas.scale(zoom, zoom, this.animRect.left, this.animRect.top);
      canvas.translate(this.offsetX, this.offsetY);
      canvas.drawBitmap(this.bitmap, this.animRect.left, this.animRect.top, null);
      canvas.restore();
      getContext();
      Drawable drawable = getOverlayDrawable();
      drawable.setBounds((int)this.animRect.left - overlayPadding.left, (int)this.animRect.top - overlayPadding.top, (int)this.animRect.right + overlayPadding.right, (int)this.animRect.bottom + overlayPadding.bottom);
      int alpha = (int)(interpolation * 255.0F);
      // The overshoot curve goes past 1 and the reverse curve can dip below 0, so the alpha is
      // held within 0 to 255.
      if (alpha < 0) {
        alpha = 0;
      } else if (alpha > 255) {
        alpha = 255;
      }
      drawable.setAlpha(alpha);
      drawable.draw(canvas);
      canvas.restore();
    }
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public final boolean onTouchEvent(MotionEvent event)
  {
    // Every event is consumed, so touches never reach views beneath the overlay.
    this.gestureDetector.onTouchEvent(event);
    return true;
  }
  
  /**
   * Recycles any previous bitmap, then makes this bitmap's corners transparent in place, so the
   * bitmap must be mutable for the Canvas to wrap it.
   */
  public final void setBitmap(Bitmap bitmap)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    if (this.bitmap != null)
    {
      this.bitmap.recycle();
      this.bitmap = null;
    }
    this.bitmap = bitmap;
    Canvas canvas = new Canvas(this.bitmap);
    Path path = new Path();
    RectF bounds = new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
    getContext();
    float radius = getCornerRadius();
    path.addRoundRect(bounds, radius, radius, Path.Direction.CCW);
    // clear everything outside the rounded corners
    canvas.clipPath(path, Region.Op.XOR);
    Paint paint = new Paint();
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    // SRC mode with color 0 writes transparent pixels instead of blending over the corners.
    paint.setColor(0);
    canvas.drawPaint(paint);
  }
  
  public final void setListener(OverlayTouchListener listener)
  {
    this.listener = listener;
  }
  
  public final void setOrigin(Point origin)
  {
    this.origin = origin;
  }
  
  public final void setStateListener(OverlayStateListener stateListener)
  {
    this.stateListener = stateListener;
  }
  
  public final void setTouchPoint(float x, float y)
  {
    this.touchPoint.x = x;
    this.touchPoint.y = y;
  }
  
  /**
   * Only starts when not already showing and a bitmap is set; the rectangle is kept for the next
   * layout in onDraw.
   */
  public final void showFromRect(Rect rect)
  {
    if ((!this.showing) && (this.bitmap != null))
    {
      this.sourceRect = rect;
      animate(true);
    }
  }
  
  /**
   * Does nothing unless the overlay is showing. The animated path reverses the curve; otherwise
   * the overlay is released at once.
   */
  public final void hide(boolean animated)
  {
    if (this.showing)
    {
      if (animated) {
        animate(false);
      } else {
        release();
      }
    }
  }
  
  /**
   * Returns false without touching the layout when position and size are unchanged, and true after
   * creating or updating the parameters.
   */
  public final boolean updateLayout(int x, int y, int width, int height)
  {
    dex2jar0.b(dex2jar0.a() ? 1 : 0);
    boolean changed = true;
    if (this.layoutParams != null)
    {
      if ((this.layoutParams.x == x) && (this.layoutParams.y == y) && (this.layoutParams.width == width) && (this.layoutParams.height == height))
      {
        changed = false;
      }
      else
      {
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        this.layoutParams.width = width;
        this.layoutParams.height = height;
        super.setLayoutParams(this.layoutParams);
        setLayoutParams(this.layoutParams);
      }
    }
    else
    {
      this.layoutParams = new AbsoluteLayout.LayoutParams(width, height, x, y);
      super.setLayoutParams(this.layoutParams);
      setLayoutParams(this.layoutParams);
    }
    return changed;
  }
  
  /**
   * Hears taps and long presses on the zoomed image, given in page view coordinates (a long press
   * also relative to the origin).
   */
  interface OverlayTouchListener
  {
    boolean onTap(MotionEvent event);
    
    boolean onLongPress(MotionEvent event);
  }

  /** Told when the overlay is shown and when it is hidden, so that its host adds or removes it. */
  interface OverlayStateListener
  {
    void onOverlayShown(ImageZoomOverlay overlay);

    void onOverlayHidden(ImageZoomOverlay overlay);
  }
  
  /**
   * Runs the wrapped curve backwards by feeding it 1 - input, so input 0 gives the wrapped value
   * at 1; without a wrapped curve it returns 1 - input.
   */
  static final class InvertedInterpolator
    implements Interpolator
  {
    private final Interpolator wrapped;
    
    public InvertedInterpolator(Interpolator wrapped)
    {
      this.wrapped = wrapped;
    }
    
    @Override
    public final float getInterpolation(float input)
    {
      dex2jar0.b(dex2jar0.a() ? 1 : 0);
      float reversed = 1.0F - input;
      if (this.wrapped != null) {
        reversed = this.wrapped.getInterpolation(reversed);
      }
      return reversed;
    }
  }
}

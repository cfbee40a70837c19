/*
 * Shows a bitmap through a Matrix that touch gestures pan and pinch-zoom, and draws it with
 * canvas.drawBitmap rather than through the ImageView drawable. Once the view has a nonzero size
 * and a bitmap is set, calcScale fits the bitmap inside the view, sets the zoom limits to half and
 * double that fit scale, and centres the image. Each touch event goes first to a GestureDetector.
 * Events it does not consume drive a NONE/DRAG/ZOOM state machine, which rebuilds matrix from the
 * savedMatrix snapshot plus the gesture's total change. After every change, applyTranslate centres
 * the image or pulls it back to the view edges. setBitmap, reset and size changes clear
 * hasCalcScale, so the fit is worked out again.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

	View.OnClickListener mClickListener;

	@Override
	public void setOnClickListener(View.OnClickListener mClickListener) {
		this.mClickListener = mClickListener;
	}

	GestureDetector mGestureDetector;

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF offset = new PointF(); // 缩图上下或左右移动的偏移距离  
	float[] temp = new float[9];
	RectF bitmapRect = new RectF();
	RectF matrixRect = new RectF();
	RectF screenRect = new RectF();

	PointF start = new PointF();
	PointF mid = new PointF();
	float oldDist = 1f;
	boolean hasCalcScale = false;
	private float minScale = 0.5f;
	private float maxScale = 2.0f;

	static final int NONE = 0; // 初始化
	static final int DRAG = 1; // 拖动
	static final int ZOOM = 2; // 缩放
	int mode = NONE;
	boolean maybeClick;

	private Bitmap bitmap;

	private void applyZoom(float scale) {

		this.matrix.getValues(temp);
		// A zero scale entry would make the clamp below divide by zero, so it is treated as 1.
		if (temp[Matrix.MSCALE_X] == 0) {
			temp[Matrix.MSCALE_X] = 1;
		}

		float afterScale = temp[Matrix.MSCALE_X] * scale;
		// Clamps the resulting scale into [minScale, maxScale]; e.g. current 0.8, scale 3 gives
		// 2.4, which is above a max of 2.0, so scale becomes 2.0 / 0.8 = 2.5.
		if (afterScale < minScale) {
			scale = minScale / temp[Matrix.MSCALE_X];
		} else if (afterScale > maxScale) {
			scale = maxScale / temp[Matrix.MSCALE_X];
		}
		// Zooms about the pinch midpoint recorded at the second pointer's down, then re-clamps the
		// position.
		this.matrix.postScale(scale, scale, mid.x, mid.y);
		applyTranslate();
	}

	public void reset() {
		this.bitmap = null;
		hasCalcScale = false;
		this.matrix.reset();
		this.savedMatrix.reset();
	}

	public void setBitmap(Bitmap b) {
		this.bitmap = b;
		hasCalcScale = false;
	}

	final void calcScale() {
		if (!hasCalcScale && bitmap != null) {
			int w = getWidth();
			int h = getHeight();

			// Before layout the size is zero; returning without setting the flag lets the next
			// measure or draw retry.
			if (w == 0 || h == 0) {
				return;
			}

			hasCalcScale = true;

			float bitmapWidth = bitmap.getWidth();
			float bitmapHeight = bitmap.getHeight();
			float scale1 = (getWidth()) / bitmapWidth;
			float scale2 = (getHeight()) / bitmapHeight;

			// The fit scale keeps the whole bitmap visible, e.g. a 1080x1920 view and a 2160x1080
			// bitmap give min(0.5, 1.78) = 0.5, so the limits are 0.25 and 1.0.
			float s = Math.min(scale1, scale2);
			minScale = 0.5f * s;
			maxScale = 2.0f * s;

			bitmapRect.set(0, 0, bitmapWidth, bitmapHeight);
			screenRect.set(0, 0, getWidth(), getHeight());
			// 四周各扩展5像素作为缓冲
			screenRect.inset(-5, -5);

			// setScale replaces any earlier pan or zoom with the plain fit.
			this.matrix.setScale(s, s);
			applyTranslate();
		}

	}

	/**
	 * Maps the bitmap bounds through matrix. On each axis it centres an image smaller than the
	 * view, or else shifts it so no gap shows at an edge. It returns false only when the image is
	 * narrower than the view.
	 */
	protected boolean applyTranslate() {
		boolean m = true;
		// 移动图片，边界处理  

		this.offset.set(0, 0);
		matrixRect.set(bitmapRect);
		matrix.mapRect(matrixRect);
		int matrixH = (int) matrixRect.width();
		int matrixV = (int) matrixRect.height();
		if (getWidth() > matrixH) {
			// 缩图宽度小于屏幕宽度，则居中显示  
			offset.x = ((getWidth() - matrixH) >> 1) - matrixRect.left;
			m = false;
		} else {
			if (matrixRect.left > 0) {
				offset.x = -matrixRect.left;
			} else if (matrixRect.right < getWidth()) {
				offset.x = getWidth() - matrixRect.right;
			}
		}
		if (getHeight() > matrixV) {
			// 缩图高度小于屏幕高度，则居中显示  
			offset.y = ((getHeight() - matrixV) >> 1) - matrixRect.top;
		} else {
			if (matrixRect.top > 0) {
				offset.y = -matrixRect.top;
			} else if (matrixRect.bottom < getHeight()) {
				offset.y = getHeight() - matrixRect.bottom;
			}
		}
		matrix.postTranslate(offset.x, offset.y);

		// 是否还有剩余的平移空间  
		return m;
	}

	/**
	 * Tells whether the image still extends past the edge it is being dragged towards. It reads
	 * matrixRect as mapped before the clamping offset was added.
	 */
	protected boolean applyTranslate(boolean toRight) {
		if (!applyTranslate()) {
			return false;
		}
		if (toRight) {
			return matrixRect.left < 0;
		} else {
			return matrixRect.right > getWidth();
		}
	}

	public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
		initGestureDetector();
	}

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		initGestureDetector();
	}

	public GestureImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		initGestureDetector();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean m = true;
		// With no bitmap, returning false lets the touch go to other views.
		if (bitmap == null) {
			m = false;
		} else if (mGestureDetector.onTouchEvent(event)) {
			m = true;
		} else {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				maybeClick = true;
				// Moves rebuild the matrix from this snapshot plus the total delta from start, so
				// small per-event errors never build up.
				savedMatrix.set(matrix); // 记录ImageView当前的移动位置  
				start.set(event.getX(), event.getY());
				mode = DRAG;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				mode = NONE;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (event.getPointerCount() > 1) {
					maybeClick = false;

					oldDist = spacing(event);

					// The 10 px minimum avoids huge scale ratios from fingers that are almost
					// touching.
					if (oldDist > 10f) {
						savedMatrix.set(matrix); // 记录ImageView当前的缩放倍数  
						midPoint(mid, event);
						mode = ZOOM;
					}

				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG && event.getX() == start.x && event.getY() == start.y)
					break;
				if (mode == DRAG) { // 图片移动  
					this.matrix.set(savedMatrix);
					float dx = event.getX() - start.x; // 得到x轴的移动距离  
					float dy = event.getY() - start.y; //得到y轴的移动距离  
					matrix.postTranslate(dx, dy);
					// The result reports whether the image can still move in the drag direction.
					m = applyTranslate(dx > 0);
				} else if (mode == ZOOM && event.getPointerCount() > 1) {
					// 图片缩放  
					float newDist = spacing(event);
					if (newDist > 10f) {
						matrix.set(savedMatrix); // 恢复缩放前的矩阵  
						// Scale is relative to the finger distance at pointer-down, e.g. 200 px
						// growing to 300 px applies 1.5 to the saved matrix.
						float scale = newDist / oldDist;
						applyZoom(scale);
					}
				}
				break;
			}
			invalidate();
		}

		return m;

	}

	private void initGestureDetector() {
		mGestureDetector = new GestureDetector(getContext(), new CachePolicy(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		calcScale();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		calcScale();
		// Nothing is drawn until a bitmap is set and the view has a size.
		if (hasCalcScale) {
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

	private float spacing(MotionEvent event) {
		// Only pointers 0 and 1 are used; any further fingers are ignored.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		hasCalcScale = false;
		// Dropping the matrix and the flag makes the next measure or draw refit the bitmap to the
		// new size.
		matrix.reset();
	}

}

/*
 * Draws a vertical strip of index entries (A to Z by default), one row per entry, with row height
 * equal to the view height divided by the entry count. A touch down or move turns its y into a
 * row, reports that row through the listener and puts its text in the mFloatView hint; any other
 * action hides the hint. A highlight is drawn over the touched row only during a move and only
 * when highlighting is enabled. The hint TextView is built and styled here from styled attributes,
 * with 240 px hint sizes as defaults. Further setup runs later in IndexViewInitRunnable, posted at
 * the end of initialize.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.obravex.resource.values.DrawableRes2;
import com.alibaba.obravex.resource.values.StyleableRes;

public class IndexView extends View {

	// 当前被选择的currentIndex，初始值为0
	private int mSelectIndex;
	// 是否被触摸，初始为false
	private boolean mIsTouched = false;
	// 触摸时，是否高亮显示
	private boolean mEnableHighLigth;
	// 文本背景高亮颜色
	private int mViewHighLightBgColor;
	// 文本高亮颜色
	private int mTextHighLightColor;
	// 文本显示的高度
	float mPerTextHeight;
	// 画笔
	private Paint mTextPaint;
	// 需要显示的文本
	String mIndexText[] = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
			"X", "Y", "Z" };
	// 浮动字母显示容器
	TextView mFloatView;
	// 提示框大小
	int mHintViewHeight;
	int mHintViewWidth;
	// 索引字母文本颜色
	private int mTextColor = Color.BLACK;;
	// View宽高
	float mViewHeight;
	float mViewWidth;
	// 窗口服务
	WindowManager mWindowManager;
	// 触摸选择字母时显示的浮动字母监听
	private onIndexSelectListener mListener;

	public IndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	public IndexView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IndexView(Context context) {
		this(context, null);
	}

	/**
	 * 初始化变量
	 */
	private void initialize(Context context, AttributeSet attrs) {
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setStrokeWidth(2f);

		// 获取自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableRes.IndexView);
		// 获取提示框默认宽高
		int defaultWidth = (int) typedArray.getDimension(
				StyleableRes.IndexView_hintview_width, 240f);
		int defaultHeight = (int) typedArray.getDimension(
				StyleableRes.IndexView_hintview_height, 240f);
		int defaultTextSize = typedArray.getInteger(
				StyleableRes.IndexView_hinttext_size, 40);
		int defaultTextColor = typedArray.getColor(
				StyleableRes.IndexView_hinttext_color, Color.WHITE);
		typedArray.recycle();

		// 获取窗口服务
		mWindowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);

		// 创建类似Toast形式的浮动字显示容器
		mFloatView = new TextView(context);
		// 设置背景图片
		Drawable bg = context.getResources().getDrawable(
				DrawableRes2.bg_indexview_hint);
		// View.setBackground exists only from API 16, so older devices use the deprecated setter.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			mFloatView.setBackgroundDrawable(bg);
		} else {
			mFloatView.setBackground(bg);
		}
		// 设置Gravity属性，居中显示
		mFloatView.setGravity(Gravity.CENTER);
		// 设置Visibility属性
		mFloatView.setVisibility(View.INVISIBLE);

		// 总的索引字母文本设置为默认40,红色
		setIndexTextParams(40, Color.RED, Color.GRAY, Color.GRAY);
		// 提示框默认40,白色
		setHintViewTextParams(defaultTextSize, defaultTextColor);
		// 设置提示框默认大小
		setHintViewParams(defaultWidth, defaultHeight);
		// 默认选中时不高亮
		setEnableHighLigth(false);

		// Posting puts the runnable on the view's message queue, so it runs later instead of
		// inside the constructor.
		this.post(new IndexViewInitRunnable(this));
	}

	/**
	 * 根据当前触摸的坐标判断选择第几行
	 */
	private int getTouchedIndex(float x, float y) {
		// 根据当前触摸的位置算出是第几项
		mSelectIndex = (int) (y / mPerTextHeight);
		// Rows are y / mPerTextHeight truncated: with 40px rows, y=70 gives (int)(1.75) = 1. A
		// zero row height before the first draw yields Infinity or NaN, and the clamps map these
		// to the last or first row.
		if (mSelectIndex >= mIndexText.length) {
			mSelectIndex = mIndexText.length - 1;
		}
		if (mSelectIndex < 0) {
			mSelectIndex = 0;
		}

		// The chosen row also stays in mSelectIndex, which draw reads to place the highlight.
		return mSelectIndex;
	}

	/**
	 * 隐藏提示框
	 */
	private void hideFloatView() {
		mFloatView.setVisibility(View.INVISIBLE);
	}

	/**
	 * 提示框显示字母
	 */
	private void showFloatView(String word) {
		// 设置浮动字显示
		mFloatView.setText(word);
		mFloatView.setVisibility(View.VISIBLE);
	}

	/**
	 * 选择字母并显示浮动字
	 */
	private void onItemSelected(int index) {
		String word = mIndexText[index];// 相应位置的字母文本
		// The listener is optional, and it is called on every down and move event, so it can get
		// the same index many times in a row.
		if (mListener != null) {
			mListener.onIndexSelected(index, word);
		}
		showFloatView(word);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int type = event.getAction() & MotionEvent.ACTION_MASK;// 获取事件类型
		switch (type) {
		// Down does not set mIsTouched, so the highlight appears only after the first move.
		case MotionEvent.ACTION_DOWN:
			onItemSelected(getTouchedIndex(event.getX(), event.getY()));
			break;
		case MotionEvent.ACTION_MOVE:
			mIsTouched = true;
			onItemSelected(getTouchedIndex(event.getX(), event.getY()));
			break;
		// This branch also catches pointer-down and pointer-up of extra fingers, which hide the
		// hint mid-gesture.
		default: // on up or on cancel
			mIsTouched = false;
			hideFloatView();// 隐藏浮动字显示窗口
			break;
		}

		invalidate();
		// Always returning true keeps the rest of the gesture coming to this view.
		return true;
	};

	/**
	 * 设置字体大小和各种颜色
	 * 
	 * @param textSize
	 *            文本字体大小
	 * @param color
	 *            文本字体颜色
	 * @param colorBgHighLight
	 *            选择时文本背景色
	 * @param colorTextHighLight
	 *            选择时文本颜色
	 */
	public void setIndexTextParams(float textSize, int color,
			int colorBgHighLight, int colorTextHighLight) {
		mTextColor = color;
		mTextPaint.setColor(color);
		mViewHighLightBgColor = colorBgHighLight;
		mTextHighLightColor = colorTextHighLight;
		mTextPaint.setTextSize(textSize);
		invalidate();
	}

	/**
	 * 设置要显示的所有内容
	 */
	public void setIndexText(String[] text) {
		if (text != null) {
			StringBuilder builder = new StringBuilder();
			for (String item : text) {
				builder.append(item + ";");
			}

			this.mIndexText = text;
			// Before onSizeChanged mViewHeight is 0, so this gives 0; draw recomputes the row
			// height from the real height anyway.
			mPerTextHeight = mViewHeight / mIndexText.length;
		}
	}

	/**
	 * 是否选中时高亮显示
	 */
	public void setEnableHighLigth(boolean enable) {
		mEnableHighLigth = enable;
	}

	/**
	 * 设置提示框的宽高
	 * 
	 * @param width
	 *            宽度
	 * @param height
	 *            高度
	 */
	public void setHintViewParams(int width, int height) {
		mHintViewWidth = width;
		mHintViewHeight = height;
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, height);
		// Only width and height are set on the hint; its placement is not done here.
		mFloatView.setLayoutParams(param);
	}

	/**
	 * 设置提示框文本的大小和颜色
	 * 
	 * @param textSize
	 *            提示框文本的大小
	 * @param color
	 *            提示框文本的颜色
	 */
	public void setHintViewTextParams(int textSize, int color) {
		mFloatView.setTextColor(color);
		// TextView.setTextSize takes scaled pixels, so 40 means 40 sp, not 40 px.
		mFloatView.setTextSize(textSize);
	}

	/**
	 * 设置字母选择监听
	 */
	public void setItemSelectedListener(onIndexSelectListener listener) {
		mListener = listener;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		Rect rect = new Rect();

		// An empty array is skipped, which also avoids dividing by a zero count below.
		if (mIndexText.length == 0) {
			return;
		}
		// 每行字母的高度
		mPerTextHeight = this.getHeight() / mIndexText.length;
		// 逐个绘制索引字母
		mTextPaint.setColor(mTextColor);
		int y = 0;
		for (String item : mIndexText) {
			if (!TextUtils.isEmpty(item)) {
				// Only the first character of each entry is drawn in the strip.
				String indicator = item.substring(0, 1);// 只取首字母
				mTextPaint.getTextBounds(indicator, 0, indicator.length(), rect);
				// Centres the glyph horizontally and puts its baseline half a text height below
				// the row middle, e.g. a 38 px row and 20 px text gives a baseline 29 px into the
				// row.
				canvas.drawText(indicator, (mViewWidth - rect.width()) / 2f, y
						+ (mPerTextHeight + rect.height()) / 2f, mTextPaint);
			}
			// y is truncated to an int on each step, so with a fractional row height the drawn
			// rows can drift above the rows touches map to.
			y = (int) (y + mPerTextHeight);
		}

		// 绘制当前选择背景颜色、文本颜色并高亮显示选择项
		if (mIsTouched && mEnableHighLigth) {
			// The highlight uses the same row height as the touch mapping, so it covers the row
			// that was last selected.
			float top = mPerTextHeight * mSelectIndex;

			// 背景颜色
			mTextPaint.setColor(mViewHighLightBgColor);
			canvas.drawRect(0, top, mViewWidth, top + mPerTextHeight,
					mTextPaint);

			// 文本颜色
			mTextPaint.setColor(mTextHighLightColor);

			// Unlike the strip, the highlight draws the whole entry text, not just its first
			// character.
			String word = mIndexText[mSelectIndex];
			// 获取文本宽度，从而计算居中时应有的左边距
			if (word != null) {
				mTextPaint.getTextBounds(word, 0, word.length(), rect);
				canvas.drawText(word, (mViewWidth - rect.width()) / 2f, top
						+ (mPerTextHeight + rect.height()) / 2f, mTextPaint);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The stored size is used to centre the text in draw and to set the row height in
		// setIndexText.
		mViewHeight = h;
		mViewWidth = w;
	}

	/**
	 * 手指滑动，按住或放开选择字母时的监听 {@link IndexView}
	 */
	public interface onIndexSelectListener {
		/**
		 * @param position {@link IndexView#getTouchedIndex(float, float)}
		 * @param text {@link IndexView#mIndexText}
		 */
		public abstract void onIndexSelected(int position, String text);
	}
}

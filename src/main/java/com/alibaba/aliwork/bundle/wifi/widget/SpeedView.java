/*
 * Speedometer view that draws a dial, a rotating pointer, a unit label and a speed number built
 * from digit bitmaps. onMeasure records the size and the smaller side (baseWidth), and every shape
 * is sized from baseWidth so the dial stays square. onDraw moves the origin to the centre and
 * draws background, pointer, label, then digits, each on top of the last. The two-argument
 * setAnimator jumps straight to a value; the three-argument one animates from the current mDegree
 * with a ValueAnimator and also stores the target in mPercent, which picks the unit label.
 */
package com.alibaba.aliwork.bundle.wifi.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.aliwork.bundle.wifi.WifiDrawableResources;

public class SpeedView extends View {

    private Bitmap bitmapBackground;//背景
    private Bitmap bitmapPointer; //指针
    private Bitmap zero;
    private Bitmap one;
    private Bitmap two;
    private Bitmap three;
    private Bitmap four;
    private Bitmap five;
    private Bitmap six;
    private Bitmap seven;
    private Bitmap eight;
    private Bitmap nine;
    private Bitmap dot;

    private int baseWidth; //控件宽高中较小的一个
    private int mWidth;//控件的宽度
    private int mHeight;// 控件的高
    private Canvas mCanvas;
    private ValueAnimator valueAnimator;//角度动画

    /**
     * Added to a fixed 240-degree offset when the pointer is rotated.
     */
    float mDegree = 0;//指针的旋转角度
    /**
     * Set only by the three-argument setAnimator to the target degree; TextValue chooses the unit
     * from it.
     */
    private float mPercent = 0;
    private float mKbps = 0;
    /**
     * TextValue overwrites this on every draw, so a value from setTextValue lasts only until the
     * next onDraw.
     */
    private String mTextValue = "Mbps";//文本的内容

    public SpeedView(Context context) {
        super(context);
        init(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so each instance decodes its own set of thirteen bitmaps.
     */
    private void init(Context context) {
        Resources res = context.getResources();
        bitmapBackground = BitmapFactory.decodeResource(res, WifiDrawableResources.bg_dial);//背景图片
        bitmapPointer = BitmapFactory.decodeResource(res, WifiDrawableResources.bg_pointer);//指针
        zero = BitmapFactory.decodeResource(res, WifiDrawableResources.zero);
        one = BitmapFactory.decodeResource(res, WifiDrawableResources.one);
        two = BitmapFactory.decodeResource(res, WifiDrawableResources.two);
        three = BitmapFactory.decodeResource(res, WifiDrawableResources.three);
        four = BitmapFactory.decodeResource(res, WifiDrawableResources.four);
        five = BitmapFactory.decodeResource(res, WifiDrawableResources.five);
        six = BitmapFactory.decodeResource(res, WifiDrawableResources.six);
        seven = BitmapFactory.decodeResource(res, WifiDrawableResources.seven);
        eight = BitmapFactory.decodeResource(res, WifiDrawableResources.eight);
        nine = BitmapFactory.decodeResource(res, WifiDrawableResources.nine);
        dot = BitmapFactory.decodeResource(res, WifiDrawableResources.dot);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        if (mWidth > mHeight) {
            baseWidth = getMeasuredHeight();
        } else {
            baseWidth = getMeasuredWidth();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        //变换成以中心为坐标
        canvas.translate(mWidth / 2, mHeight / 2);
        BitmapBackground();
        BitmapPointer();
        TextValue();
        SpeedValue(mKbps);

    }

    /**
     * BitmapBackground:画背景图片
     */
    private void BitmapBackground() {
        Rect rectSrc = new Rect(0, 0, bitmapBackground.getWidth(), bitmapBackground.getHeight());
        // A square of side baseWidth centred on the origin; for baseWidth 600 it is
        // (-300,-300,300,300).
        Rect rectDst = new Rect(-baseWidth / 2, -baseWidth / 2, baseWidth / 2, baseWidth / 2);
        mCanvas.drawBitmap(bitmapBackground, rectSrc, rectDst, null);
    }

    /**
     * BitmapPointer:画指针图片-控制角度
     */
    private void BitmapPointer() {
        Rect rectSrc = new Rect(0, 0, bitmapPointer.getWidth(), bitmapPointer.getHeight());

        // save/restore keeps the rotation on the pointer only, so the label and digits drawn
        // afterwards are not rotated.
        mCanvas.save();
        mCanvas.rotate(240 + mDegree, 0, 0);
        // A strip baseWidth/15 wide reaching up from the centre by 0.35·baseWidth; with baseWidth
        // 600 it is (-20,-210,20,0), swung about the centre by the rotation above.
        Rect rectDst = new Rect(-baseWidth / 30, -(int) (baseWidth * 0.35), baseWidth / 30, 0);
        mCanvas.drawBitmap(bitmapPointer, rectSrc, rectDst, null);
        mCanvas.restore();
    }

    /**
     * SpeedValue:画速度值
     */
    private void SpeedValue(float number) {

        // String.valueOf(float) always includes a decimal point, e.g. 12.5f gives "12.5" and 3f
        // gives "3.0". Characters with no bitmap, such as '-' or 'E', are skipped but still count
        // toward length.
        char[] chars = String.valueOf(number).toCharArray();
        int length = chars.length;
        Bitmap mBitmap = null;
        for (int i = 0; i < chars.length; i++) {
            String string = String.valueOf(chars[i]);
            if (string.equals("0")) {
                mBitmap = zero;
            } else if (string.equals("1")) {
                mBitmap = one;
            } else if (string.equals("2")) {
                mBitmap = two;
            } else if (string.equals("3")) {
                mBitmap = three;
            } else if (string.equals("4")) {
                mBitmap = four;
            } else if (string.equals("5")) {
                mBitmap = five;
            } else if (string.equals("6")) {
                mBitmap = six;
            } else if (string.equals("7")) {
                mBitmap = seven;
            } else if (string.equals("8")) {
                mBitmap = eight;
            } else if (string.equals("9")) {
                mBitmap = nine;
            } else if (string.equals(".")) {
                mBitmap = dot;
            }

            if (mBitmap != null) {
                // Slot index is i - 1; for "12.5" (length 4) speed gets k = 2, 1, 0, -1 for the
                // four characters.
                speed(mBitmap, i - 1, length);
                mBitmap = null;
            }
        }

    }

    private void speed(Bitmap mBitmap, int count, float length) {
        // Each glyph is baseWidth/20 wide and a lower k moves it right. With baseWidth 600, k =
        // 2..-1 gives x ranges -60..-30, -30..0, 0..30 and 30..60, so "12.5" is centred. All
        // glyphs sit between y 150 and 198.
        float k = length / 2 - count - 1;
        //画图片
        Rect rectSrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        RectF rect = new RectF(-baseWidth * k / 20, (float) (baseWidth * 0.25), (k - 1) * -baseWidth / 20, (float) (baseWidth * 0.33));
        mCanvas.drawBitmap(mBitmap, rectSrc, rect, null);
    }

    /**
     * TextValue: 画速度单位
     */
    private void TextValue() {
        // mPercent of 147 or more gives "MB/s", any other nonzero value (including negatives)
        // gives "KB/s", and exactly 0 gives "Mbps"; e.g. 100 gives "KB/s".
        if (147.0F <= mPercent) {
            mTextValue = "MB/s";
        } else if (mPercent != 0 && 147.0F > mPercent) {
            mTextValue = "KB/s";
        } else {
            mTextValue = "Mbps";
        }

       Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setStyle(Paint.Style.FILL);//填充
        mPaint.setDither(true);//防抖动
        // Text size is 5% of the smaller side, e.g. 30 px for baseWidth 600.
        mPaint.setTextSize(getWidth(0.05));
        mPaint.setColor(0xff6c757c);

        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        float textHeight = (fontMetricsInt.bottom - fontMetricsInt.top) * 2;
        float baseLine = textHeight / 2.0f + baseWidth / 5;
        // This reduces to baseWidth/5 - top - (bottom - top)/2. With top -32, bottom 8 and
        // baseWidth 600 it gives 120 + 32 - 20 = 132, a baseline just above the digit band that
        // starts at 150.
        int result = (int) ((-textHeight - fontMetricsInt.bottom + fontMetricsInt.top) / 2.0f + baseLine - fontMetricsInt.top);

        // Shifting left by half the measured width centres the label on the x axis.
        mCanvas.drawText(mTextValue, -getTextViewLength(mPaint, mTextValue) / 2, result, mPaint);

    }

    private float getTextViewLength(Paint textView, String text) {

        float textLength = 0;

        // Null or empty text measures as 0, which leaves the x offset at the centre.
        if (!TextUtils.isEmpty(text))

        {

            textLength = textView.measureText(text);

        }

        return textLength;

    }

    /**
     * getWidth: 获取实际的尺寸大小
     */
    private float getWidth(double rate) {
        // Scales by the smaller side, not the view width.
        return (float) (baseWidth * rate);
    }

    /**
     * setAnimator: 指针动画
     *
     * @param degree 角度
     */
    public void setAnimator(float degree, float kbps) {
        // Jumps without animating and leaves mPercent, and so the unit label, unchanged.
        mDegree = degree;
        mKbps = kbps;
        invalidate();
    }

    /**
     * setAnimator: 指针的动画
     */
    public void setAnimator(float degree, float kbps, long time) {

        // Only one animator runs at a time; the new one starts from whatever mDegree holds at this
        // moment.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        mKbps = kbps;
        // The unit label switches to the new target when the next frame is drawn, not when the
        // animation ends.
        mPercent = degree;
        valueAnimator = ValueAnimator.ofFloat(mDegree, degree).setDuration(time);
        valueAnimator.addUpdateListener(new AnimatorUpdateListener(this));
        valueAnimator.addListener(new AnimatorEndListener(this));
        valueAnimator.start();
    }

    public void setTextValue(String textValue) {
        this.mTextValue = textValue;
    }
}

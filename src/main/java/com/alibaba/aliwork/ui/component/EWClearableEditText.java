/*
 * Text field that shows a clear icon in its right-hand compound-drawable slot while it is focused
 * and holds text, and empties itself when that icon is tapped. The view registers itself as its
 * own touch, focus and text listener, and the overridden setters only store the caller's
 * listeners, so those run after the view's own handling. A tap on the icon calls setText with an
 * empty string, and onTextChanged then hides the icon.
 */
package com.alibaba.aliwork.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.obravex.resource.values.DrawableRes2;

public class EWClearableEditText extends EditText implements TextWatcher, View.OnFocusChangeListener,
        View.OnTouchListener {

    private Drawable clearDrawable;
    private View.OnFocusChangeListener mFocusChangeListener;
    private View.OnTouchListener mTouchListener;
    private EWClearableEditText.Listener listener;
    private boolean isTextEditor = true;

    public EWClearableEditText(Context context) {
        super(context);
        init();
    }

    public EWClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EWClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // Index 2 of the compound drawables is the right-hand one, so a drawable set there in
        // layout becomes the clear icon.
        clearDrawable = getCompoundDrawables()[2];

        //defalt
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(
                    DrawableRes2.edit_text_clear_bg);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here to an
        // 18 dp square before the icon is ever shown.
        if (clearDrawable != null)
            clearDrawable.setBounds(0, 0, dip2px(getContext(), 18), dip2px(getContext(), 18));

        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);


    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. At density 1.33, 18 dp is 23.94;
     * adding 0.5 gives 24.44, which is cast to 24.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return isTextEditor;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        // With text editing turned off, the icon state is frozen, and focus or text changes no
        // longer add or remove it.
        if (!isTextEditor) return;
        boolean wasVisible = (getCompoundDrawables()[2] != null);
        if (visible != wasVisible) {
            Drawable x = visible ? clearDrawable : null;
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                    x,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused leaves the icon hidden.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(s.toString()));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (getCompoundDrawables()[2] != null) {
            // Touches on the right-hand clear icon are consumed here
            boolean touchable = motionEvent.getX() > (getWidth() - getPaddingRight() - clearDrawable
                    .getIntrinsicWidth());
            if (touchable) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }

                // Every event inside the zone is consumed, so down and move events never reach the
                // outside listener, while clearing happens only on the up event.
                return true;
            }
        }

        // Without an outside listener, the event is reported as unhandled.
        return mTouchListener != null && mTouchListener.onTouch(view, motionEvent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        mFocusChangeListener = focusChangeListener;
    }

    public void setListener(EWClearableEditText.Listener listener) {
        this.listener = listener;
    }

    public void setTextEditor(boolean isTextEditor) {
        this.isTextEditor = isTextEditor;
    }

    public interface Listener {
        public void didClearText();
    }
}

/*
 * EditText that shows a clear icon in its right compound drawable slot while it has focus and
 * holds text; tapping the icon empties the field and notifies a Listener. It registers itself as
 * its own touch and focus listener, stores listeners set by callers in fields, and calls them
 * after its own handling. Text changes reach it through a TextWatcherExt that calls onTextChanged.
 */
package com.alibaba.ework.uikit.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.obravex.resource.values.DrawableRes2;
import com.pnf.dex2jar0;

/**
 * Simple デフォルト表示の差し替え可能なキャンセルボタン付きEditText
 */
public class EWClearableEditText extends EditText implements View.OnFocusChangeListener,
        View.OnTouchListener, TextWatcherExt.TextWatcherListener {
    private Drawable                       clearIcon;
    private   Listener                        listener;
    private   android.view.View.OnTouchListener       mTouchListener;
    private   OnFocusChangeListener        mFocusChangeListener;

    public EWClearableEditText(final Context context) {
        super(context);
        init();
    }

    public EWClearableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EWClearableEditText(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of the compound drawables is the right slot, so a right drawable given in the
        // layout becomes the clear icon.
        this.clearIcon = getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            Resources res = getResources();
            this.clearIcon = res.getDrawable(DrawableRes2.edit_text_clear_bg);
        }
        // Bounds are fixed at 18dp square because setCompoundDrawables draws with the bounds as
        // set and does not measure the drawable.
        this.clearIcon.setBounds(0, 0, dip2px(getContext(), 18), dip2px(getContext(), 18));
        setClearIconVisible(false);
        // Calls go to super so the overrides below, which only store a caller's listener, are
        // bypassed and this view stays the registered listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        this.addTextChangedListener(new TextWatcherExt(this, this));
    }

    public int dip2px(Context context, float dpValue) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 18dp at density 1.75 gives 31.5, plus 0.5
        // is 32.
        return (int)(scale * dpValue + 0.5f);
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (this.mFocusChangeListener != null) {
            this.mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onTextChanged(final EditText editText, final String text) {
        // Only a focused field toggles the icon, so an unfocused field with text keeps it hidden
        // until focus returns.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The icon hit test runs only while the icon is shown, that is while the right slot is
        // non-null.
        if (getCompoundDrawables()[2] != null) {

            // A touch is on the icon when x lies within the icon's intrinsic width left of the
            // right padding; width 400, padding 10 and icon 36 give x > 354.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - this.clearIcon
                    .getIntrinsicWidth());
            if (tappedX) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (this.listener != null) {
                        this.listener.didClearText();
                    }
                }
                // Every event in the icon area is consumed, so the caller's touch listener never
                // sees it; only ACTION_UP clears the text.
                return true;
            }
        }
        if (this.mTouchListener != null) {
            return this.mTouchListener.onTouch(v, event);
        }
        return false;
    }

    protected void setClearIconVisible(final boolean visible) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean wasVisible = (getCompoundDrawables()[2] != null);
        // The drawables are replaced only when visibility changes, and the left, top and bottom
        // slots are kept.
        if (visible != wasVisible) {
            Drawable x = visible ? this.clearIcon : null;
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], x,
                    getCompoundDrawables()[3]);
        }
    }

    /**
     * 独自イベント
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener l) {
        // The caller's listener is stored, not registered, so it runs after this view's own focus
        // handling instead of replacing it.
        this.mFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(final OnTouchListener l) {
        this.mTouchListener = l;
    }

    /**
     * 独自イベントリスナー
     */
    public interface Listener {
        /**
         * 入力テキストがクリアされた
         */
        void didClearText();
    }
}

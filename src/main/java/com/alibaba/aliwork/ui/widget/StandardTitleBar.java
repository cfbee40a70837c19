/*
 * A title bar made of five views: a back image and back text, a title, and a next image and next
 * text, of which only one next view is shown at a time. initView inflates the layout, sizes it to
 * the TitleBar_Height dimension, and routes clicks from all five views to onClick. onClick maps
 * each view id to a VIEW_TYPE code and passes it to a single OnActionListener. The setters change
 * text, images and visibility, and getView hands out a view by the same codes.
 */
package com.alibaba.aliwork.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.R;

/**
 * 统一的标题栏。
 */
public class StandardTitleBar extends FrameLayout implements View.OnClickListener {

    /**
     * These codes are both the actionType given to the listener and the argument accepted by
     * getView.
     */
    public static final int VIEW_TYPE_BACK = 1;
    public static final int VIEW_TYPE_TITLE = 2;
    public static final int VIEW_TYPE_NEXT = 3;
    public static final int VIEW_TYPE_BACKTEXT = 4;

	private ImageView mImgBack;
    private TextView mTxtBack;
	private TextView mTxtTitle;
	private ImageView mImgNext;
    private TextView mTxtNext;
	private OnActionListener mActionListener;

    public StandardTitleBar(Context context) {
        super(context);
        initView(context);
    }

    public StandardTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StandardTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StandardTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

	private void initView(Context context) {
		// Inflated without a parent and then added with explicit params, so the height comes from
		// the dimension rather than from the layout's root.
		View titleBarLayout = inflate(context, R.layout.standard_titlebar_layout, null);

        // 设置标题栏高度
        int height = getResources().getDimensionPixelOffset(R.dimen.TitleBar_Height);
        addView(titleBarLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));

		mImgBack = (ImageView) titleBarLayout.findViewById(R.id.action_back);
		mImgNext = (ImageView) titleBarLayout.findViewById(R.id.action_next);
		mTxtTitle = (TextView) titleBarLayout.findViewById(R.id.txt_title);
        mTxtBack = (TextView) titleBarLayout.findViewById(R.id.txt_back);
        mTxtNext = (TextView) titleBarLayout.findViewById(R.id.txt_next);

		// 设置标题栏事件监听
		mImgBack.setOnClickListener(this);
		mImgNext.setOnClickListener(this);
		mTxtTitle.setOnClickListener(this);
        mTxtBack.setOnClickListener(this);
        mTxtNext.setOnClickListener(this);
	}

	/**
	 * 获取标题栏上指定视图。
	 * 
	 * @param viewType
	 *            视图类型。StandardTitleBar.VIEW_TYPE_BACK or
	 *            StandardTitleBar.VIEW_TYPE_TITLE or
	 *            StandardTitleBar.VIEW_TYPE_NEXT or
	 *            StandardTitleBar.VIEW_TYPE_BACKTEXT
	 * @return 视图
	 */
	public View getView(int viewType) {
		if (viewType == VIEW_TYPE_BACK) {
			return mImgBack;
		} else if (viewType == VIEW_TYPE_TITLE) {
			return mTxtTitle;
		} else if (viewType == VIEW_TYPE_NEXT) {
            // Returns whichever next view is showing: the image if it is visible, otherwise the
            // text, even when the text is hidden as well.
            if (mImgNext.getVisibility() == VISIBLE) {
                return mImgNext;
            } else {
                return mTxtNext;
            }
		} else if (viewType == VIEW_TYPE_BACKTEXT) {
            return mTxtBack;
        }
		// Any other code returns null.
		return null;
	}

	@Override
	public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (mActionListener == null) {
            return;
        }
        int vID = v.getId();
        if (vID == R.id.action_back) {
            mActionListener.onActionClicked(v, VIEW_TYPE_BACK);
        } else if (vID == R.id.action_next || vID == R.id.txt_next) {
            mActionListener.onActionClicked(v, VIEW_TYPE_NEXT);
        } else if (vID == R.id.txt_title) {
            mActionListener.onActionClicked(v, VIEW_TYPE_TITLE);
        } else if (vID == R.id.txt_back) {
            mActionListener.onActionClicked(v, VIEW_TYPE_BACKTEXT);
        }
	}

	/**
	 * 设置标题。
	 * 
	 * @param titleId
	 *            标题字符串资源Id
	 */
	public void setTitle(int titleId) {
        mTxtTitle.setText(titleId);
	}
    public void setTitle(String title) {
        // A null or empty value becomes an empty title.
        if (TextUtils.isEmpty(title)) {
            mTxtTitle.setText("");
        } else {
            mTxtTitle.setText(title);
        }
    }

    public void setBackText(String title){
        if (TextUtils.isEmpty(title)) {
            mTxtBack.setText("");
        } else {
            mTxtBack.setText(title);
        }
    }

    public void showBackAction(boolean isVisible) {
        // Shows or hides the back image and the back text together.
        mImgBack.setVisibility(isVisible ? VISIBLE : GONE);
        mTxtBack.setVisibility(isVisible ? VISIBLE : GONE);
    }

	/**
	 * 设置操作按钮图标。
	 */
	public void setNextActionDrawable(int actionDrawableId) {
        mImgNext.setVisibility(VISIBLE);
        mImgNext.setImageResource(actionDrawableId);
        if (mImgNext.getVisibility() != VISIBLE) {
            mImgNext.setVisibility(VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the hidden text's space in the layout, and getView then
        // returns the image.
        mTxtNext.setVisibility(INVISIBLE);
	}

    public void setBackDrawable(int actionDrawableId) {
        // Also forces the back image visible, which undoes an earlier showBackAction(false) for
        // the image only, not for the back text.
        mImgBack.setImageResource(actionDrawableId);
        if (mImgBack.getVisibility() != VISIBLE) {
            mImgBack.setVisibility(VISIBLE);
        }
    }

    public void enableNextAction() {
        // Only shows the image; unlike setNextActionDrawable, it leaves the next text as it is.
        mImgNext.setVisibility(VISIBLE);
    }

    public void setNextActionText(String text) {
        mTxtNext.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(text)) {
            mTxtNext.setText("");
        } else {
            mTxtNext.setText(text);
        }
        // The mirror of setNextActionDrawable: the text is shown and the image hidden, so
        // getView(VIEW_TYPE_NEXT) returns the text.
        mImgNext.setVisibility(INVISIBLE);
    }

    public void setNextActionVisibility(int visibility) {
        // Affects the image only; when it is not VISIBLE, getView falls back to the next text.
        mImgNext.setVisibility(visibility);
    }

    /**
     * 设置标题栏事件监听。
     * 
     * @param listener
     *            标题栏事件监听
     */
    public void setOnActionListener(OnActionListener listener) {
        mActionListener = listener;
    }

    public interface OnActionListener {
        public void onActionClicked(View v, int actionType);
    }
}

/*
 * Shows a full-width dialog over an Activity with an optional title, an optional pair of buttons,
 * and a body that is either a scrollable single-choice list or a text message. onCreate inflates
 * the layout and looks up the views. showDialog calls show() first so onCreate has run, then fills
 * those views. Item taps report the chosen item's id through ItemChoiceSelectListener, and button
 * taps go to a DialogInterface.OnClickListener; an optional bind string travels with the dialog
 * for callers.
 */
package com.alipay.mobile.nebula.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.android.nebula.R;

import java.util.List;

/**
 * 自定义实现的一个dialog，支持单选、文本消息和确认取消按钮
 */
public class H5CustomDialog extends Dialog {

    /**
     * The host passed to the constructor; the built views and the display width both come from it.
     */
    private Activity      mActivity;
    //标题区域
    private TextView      mTitle;
    private View          mTitleSeprator;
    //菜单项区域
    private LinearLayout  mItemLayout;
    //按钮区域
    private LinearLayout  mBtnLayout;
    private View          mBtnSeprator;
    private Button        mLeftBtn;
    private Button        mRightBtn;
    //绑定数据，可空
    private String        mBindData;

    /**
     * Applies the h5_dialog_activity theme; the view fields stay null until onCreate runs.
     */
    public H5CustomDialog(Activity activity) {
        super(activity, R.style.h5_dialog_activity);
        this.mActivity = activity;
    }

    /**
     * Builds a vertical list with one TextView per item, separated by 1-pixel lines, inside a
     * ScrollView so that long lists scroll within the dialog.
     */
    private ViewGroup getChoiceDialogContentView(List<MenuItem> items, final ItemChoiceSelectListener itemChoiceSelectListener, final boolean canceledOnItemClick){
        ScrollView scrollView = new ScrollView(mActivity);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalFadingEdgeEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout.LayoutParams scrollViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollViewLayoutParams);

        LinearLayout dialogLayout = new LinearLayout(mActivity);
        dialogLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.get(i);
            TextView textView = new TextView(mActivity);
            textView.setText(item.mItemText);
            // Dimension resources come back as pixels in a float and are truncated to int.
            int padding = (int) mActivity.getResources().getDimension(R.dimen.h5_single_choice_dialog_item_text_padding);
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setBackgroundResource(R.drawable.h5_single_choice_menu_item_selector);
            textView.setTextColor(getContext().getResources().getColor(R.color.h5_single_choice_dialog_item_color));
            int itemHeight = (int) getContext().getResources().getDimension(R.dimen.h5_single_choice_dialog_item_height);
            // The item is kept as the view's tag so the shared click code can recover its id.
            textView.setTag(item);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When set, the dialog is dismissed before the listener hears about the click.
                    if (canceledOnItemClick) {
                        H5CustomDialog.this.dismiss();
                    }

                    // Only the item's id is reported, not its text or position.
                    if (itemChoiceSelectListener != null && view.getTag() instanceof MenuItem) {
                        MenuItem tag = (MenuItem) view.getTag();
                        itemChoiceSelectListener.onItemClick(tag.mItemId);
                    }
                }
            });

            dialogLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            // Separators go only between items, so three items get two lines.
            if(i < items.size()-1) {
                View line = new View(getContext());
                line.setBackgroundColor(getContext().getResources().getColor(R.color.h5_single_choice_dialog_seperator_color));
                dialogLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }

        scrollView.addView(dialogLayout);
        return scrollView;
    }

    /**
     * Returns the string last given to setmBindData, or null; the dialog itself never reads it.
     */
    public String getmBindData() {
        return mBindData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here because Dialog runs onCreate during the first show(); until then every
        // view field is null.
        setContentView(R.layout.h5_custom_dialog);
        mTitle = (TextView) findViewById(R.id.h5_menu_title);
        mTitleSeprator = findViewById(R.id.h5_menu_title_seprator);
        mItemLayout = (LinearLayout) findViewById(R.id.h5_menu_item_layout);
        mLeftBtn = (Button) findViewById(R.id.h5_menu_btn_left);
        mRightBtn = (Button) findViewById(R.id.h5_menu_btn_right);
        mBtnSeprator = findViewById(R.id.h5_menu_btn_seprator);
        mBtnLayout = (LinearLayout) findViewById(R.id.h5_menu_btn_layout);
    }

    public void setmBindData(String mBindData) {
        this.mBindData = mBindData;
    }

    /**
     * 显示自定义菜单选项
     */
    public void showDialog(final String title, final List<MenuItem> items, final ItemChoiceSelectListener itemChoiceSelectListener,
                           final String msg, String leftBtnTxt, String rightBtnTxt, final android.content.DialogInterface.OnClickListener onBtnClickListener, final boolean canceledOnTouchOutside, final boolean canceledOnItemClick){

        // show() must come first so onCreate has bound the views used below; calling showDialog on
        // a visible dialog just refreshes its contents.
        if(!isShowing()){
            show();
        }

        setCanceledOnTouchOutside(canceledOnTouchOutside);

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the full display width in pixels.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);

        // A null or empty title hides both the title and its separator line.
        if (TextUtils.isEmpty(title)){
            mTitleSeprator.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
        }else{
            mTitleSeprator.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        }

        // The list is used only when both items and the listener are given; otherwise a non-empty
        // msg is shown; if neither applies, the previous body stays in place.
        if (items != null && itemChoiceSelectListener != null) {
            //Choice
            mItemLayout.removeAllViews();
            mItemLayout.addView(getChoiceDialogContentView(items, itemChoiceSelectListener, canceledOnItemClick));

        } else if (!TextUtils.isEmpty(msg)) {
            // Message
            mItemLayout.removeAllViews();
            // The message view is not single-line, so long text wraps, and its padding is applied
            // on all four sides, unlike the list items.
            TextView textView = new TextView(mActivity);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setBackgroundResource(R.drawable.h5_single_choice_menu_item_selector);
            textView.setTextColor(mActivity.getResources().getColor(R.color.h5_single_choice_dialog_item_color));
            textView.setText(msg);
            int padding = (int) mActivity.getResources().getDimension(R.dimen.h5_single_choice_dialog_item_text_padding);
            textView.setPadding(padding, padding, padding, padding);
            mItemLayout.addView(textView);
        }

        // Buttons show together or not at all: one non-empty label makes both visible, and the
        // other button shows its own text, which may be empty.
        if (TextUtils.isEmpty(leftBtnTxt) && TextUtils.isEmpty(rightBtnTxt)){
            mBtnLayout.setVisibility(View.GONE);
            mBtnSeprator.setVisibility(View.GONE);
            mLeftBtn.setVisibility(View.GONE);
            mRightBtn.setVisibility(View.GONE);
        }else {
            mBtnLayout.setVisibility(View.VISIBLE);
            mBtnSeprator.setVisibility(View.VISIBLE);
            mLeftBtn.setVisibility(View.VISIBLE);
            mRightBtn.setVisibility(View.VISIBLE);
            mLeftBtn.setText(leftBtnTxt);
            mRightBtn.setText(rightBtnTxt);
            mLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button reports BUTTON_POSITIVE and the right one BUTTON_NEGATIVE;
                    // neither tap dismisses the dialog here.
                    onBtnClickListener.onClick(H5CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            });
            mRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onClick(H5CustomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
    }

}

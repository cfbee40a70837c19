/*
 * Builds its children in code: a back image on the left, a centred title, and on the right either
 * a text action or an image action, with only one of the two shown at a time. Every child sends
 * its clicks to the bar's own onClick, which maps the tapped view to an ImageTitleClickListener
 * item type and forwards it. setActionButton and setActionImage switch the right-hand slot between
 * its two views.
 */
package me.nereo.multi_image_selector.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The viewer's title bar: back on the left, the position in the middle, an action (text button or
 * image) on the right. Taps go to the ImageTitleClickListener with the item's type.
 */
public class ImageTitleBar extends RelativeLayout implements View.OnClickListener {
    private final ImageView back;
    private final TextView title;
    private final TextView actionText;
    private final ImageView actionImage;
    private ImageTitleClickListener listener;

    public ImageTitleBar(Context context) {
        this(context, null);
    }

    public ImageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 12 dp in pixels (24 px at density 2). It pads the images on all sides and the
        // text action on its left and right.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setBackgroundColor(0xCC000000);
        back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setPadding(pad, pad, pad, pad);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(title, titleParams);
        actionText = new TextView(context);
        actionText.setTextColor(0xFFFFFFFF);
        actionText.setGravity(Gravity.CENTER);
        actionText.setPadding(pad, 0, pad, 0);
        actionText.setVisibility(GONE);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionText, actionParams);
        actionImage = new ImageView(context);
        actionImage.setPadding(pad, pad, pad, pad);
        actionImage.setVisibility(GONE);
        // The image action gets a copy of the text action's layout parameters, so both sit in the
        // same right-aligned slot.
        addView(actionImage, new LayoutParams(actionParams));
        back.setOnClickListener(this);
        title.setOnClickListener(this);
        actionText.setOnClickListener(this);
        actionImage.setOnClickListener(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** A text action on the given background, e.g. "OK (2/9)". */
    public void setActionButton(Drawable background, String text) {
        // Showing the text action hides the image action, so the right slot never shows both.
        actionText.setBackgroundDrawable(background);
        actionText.setText(text);
        actionText.setVisibility(VISIBLE);
        actionImage.setVisibility(GONE);
    }

    public void setActionImage(int resId) {
        actionImage.setImageResource(resId);
        actionImage.setVisibility(VISIBLE);
        actionText.setVisibility(GONE);
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so the bar's own
     * View click listener is left alone; passing null makes taps on every item do nothing.
     */
    public void setOnClickListener(ImageTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == back) {
            listener.onItemClicked(ImageTitleClickListener.BACK, v);
        } else if (v == title) {
            listener.onItemClicked(ImageTitleClickListener.TITLE, v);
        } else {
            listener.onItemClicked(ImageTitleClickListener.ACTION, v);
        }
    }

    /**
     * The item types are distinct bit values, and the IntDef lets lint flag any other int passed
     * as an item type.
     */
    public interface ImageTitleClickListener {
        int BACK = 1;
        int ACTION = 2;
        int TITLE = 4;

        void onItemClicked(@ItemType int itemType, View view);

        @IntDef({BACK, ACTION, TITLE})
        @Retention(RetentionPolicy.SOURCE)
        @interface ItemType {
        }
    }
}

/*
 * Cycles a list of JSON notices through a ViewFlipper, one child view per notice. init reads
 * styled attributes for the flip interval, animation duration, text size and text color, and sets
 * the in and out animations. Data comes from startWithJson, or from setNotices followed by start.
 * start rebuilds all children from the list: each shows a type label and content parsed from the
 * notice's "content" field and forwards clicks to the registered listener with that notice.
 * getPosition reads back the index stored as a tag on the current child.
 */
package com.alibaba.aliwork.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.aliwork.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarqueeView extends ViewFlipper {

    private final static int TEXT_GRAVITY_LEFT = 0x00;
    private final static int TEXT_GRAVITY_CENTER = 0x01;
    private final static int TEXT_GRAVITY_RIGHT = 0x02;

    /**
     * True only when the layout sets mvAnimDuration; otherwise the animations keep the durations
     * defined in their resources.
     */
    private boolean isSetAnimDuration = false;
    private int interval = 2000;
    private int animDuration = 500;
    /**
     * Held in sp, because it is passed to TextView.setTextSize(float), which takes sp.
     */
    private int textSize = 14;
    private int textColor = 0xFFFFFFFF;
    private boolean singleLine = false;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    private Context mContext;
    private List<JSONObject> lists;
    OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(JSONObject notice, View view);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;

        if (lists == null) {
            lists = new ArrayList<JSONObject>();
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        isSetAnimDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        animDuration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, so the value is converted back to sp. For example, 28
            // px at a scaledDensity of 2.0 gives (int)(14 + 0.5) = 14.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = px2sp(mContext, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        int gravityType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, TEXT_GRAVITY_LEFT);
        switch (gravityType) {
            case TEXT_GRAVITY_LEFT:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case TEXT_GRAVITY_CENTER:
                gravity = Gravity.CENTER;
                break;
            case TEXT_GRAVITY_RIGHT:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        typedArray.recycle();

        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    /**
     * Set the notices.
     */
    public void setNotices(List<JSONObject> lists) {
        this.lists = lists;
    }

    /**
     * Get the position of the notice you are showing.
     *
     * @return 当前显示项的位置
     */
    public int getPosition() {
        // Throws if no child has been added, because getCurrentView is then null.
        return (Integer) getCurrentView().findViewById(R.id.tv_notice_context).getTag();
    }

    /**
     * start with data on json
     */
    public void startWithJson(String jsonString) {
        // Clears the list in place, and that list is whichever one was last passed to setNotices,
        // so the caller's list is emptied too.
        lists.clear();
        JSONObject object;
        JSONArray array;
        try {
            array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                lists.add(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setNotices(lists);
        start();
    }

    /**
     * start with data on lists
     * @return 开始结果, false:失败
     */
    public boolean start() {
        if (lists == null || lists.size() == 0) {
            return false;
        }

        // remove all subviews first
        removeAllViews();

        // Each notice gets its own child. The old children were removed just above, so repeated
        // calls rebuild the views instead of adding to them.
        for (int i = 0; i < lists.size(); i++) {
            // Final so that the click listener below reports the notice this child was built from.
            final JSONObject notice = lists.get(i);
            View v = createLayout(notice, i);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(notice, v);
                    }
                }
            });
            addView(v);
        }
        // A single notice stays still; flipping starts only when there are two or more.
        if (lists.size() > 1) startFlipping();
        return true;
    }

    private View createLayout(JSONObject object, int i) {
        View marqueeView = LayoutInflater.from(mContext).inflate(R.layout.layout_notice, null);
        TextView tvType = (TextView) marqueeView.findViewById(R.id.tv_notice_type);

        int length = 3;
        // Cycles the label background over three drawables: positions 0, 3 and 6 use
        // prompt_msg_bg; 1 and 4 use prompt_msg_bg1; 2 and 5 use prompt_msg_bg2.
        int index = i % length;
        String subject = object.optString("content");
        // The label is the text between 【 and 】. The content is everything before 【 except the
        // single character just before it, then trimmed. For "Meeting moved 【Notice】" the label is
        // "Notice" and the content is "Meeting moved". A subject with no 【, or one that starts
        // with 【, makes substring throw.
        String themeType = subject.substring(subject.indexOf("【") + 1, subject.indexOf("】"));
        String content = subject.substring(0, subject.indexOf("【") - 1).trim();

        if (index == 0) {
            tvType.setText(themeType);
            tvType.setBackgroundResource(R.drawable.prompt_msg_bg);
        } else if (index == 1) {
            tvType.setText(themeType);
            tvType.setBackgroundResource(R.drawable.prompt_msg_bg1);
        } else if (index == 2) {
            tvType.setText(themeType);
            tvType.setBackgroundResource(R.drawable.prompt_msg_bg2);
        }


        TextView tvContent = (TextView) marqueeView.findViewById(R.id.tv_notice_context);
        tvContent.setText(content);
        tvContent.setTextColor(textColor);
        tvContent.setTextSize(textSize);
        // getPosition reads this position tag back.
        tvContent.setTag(i);

        return marqueeView;
    }


    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}

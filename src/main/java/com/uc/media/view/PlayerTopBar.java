/*
 * Top bar of the video player: a horizontal row with a back button and divider, a title that takes
 * the spare width, an actions container, a network icon, a battery view and an HH:mm clock. The
 * back, action and download buttons all report clicks to the one listener given to the
 * constructor, which tells them apart by view id 1, 11 and 12. Making the bar visible refreshes
 * status at once and schedules refreshTask a second later; any other visibility cancels the
 * pending task.
 */
package com.uc.media.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;
import com.uc.webview.utils.DeviceInfo2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PlayerTopBar extends LinearLayout {
    /**
     * Built once in the constructor. scheduleRefresh and setVisibility post and remove it by this
     * reference, so it must not be replaced.
     */
    private Runnable refreshTask = null;
    private TextView titleView;
    private LinearLayout actionsContainer;
    private ImageView backButton;
    private MinWidthTextView actionButton;
    private MinWidthTextView downloadButton;
    private ButtonStyler buttonStyler;
    private List<Integer> values = new ArrayList<Integer>();
    /**
     * Bound to the main looper, so posted refreshes run on the UI thread whatever thread schedules
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView clockView;
    private BatteryView batteryView;
    private NetworkIconView networkIcon;

    /**
     * Inside this constructor, handler is the click listener parameter, which hides the
     * main-looper handler field of the same name.
     */
    public PlayerTopBar(Context context, View.OnClickListener handler) {
        super(context);
        refreshTask = new TopBarRefresher(this);

        // Pixel sizes are derived here through dpToPx and reused below: h for the back button, cs
        // for the status views, dh for the divider height, and the rest as margins.
        int h = DeviceInfo2.dpToPx(context, 36);
        int m1 = DeviceInfo2.dpToPx(context, 4);
        int m2 = DeviceInfo2.dpToPx(context, 3);
        int cs = DeviceInfo2.dpToPx(context, 27);
        int m4 = DeviceInfo2.dpToPx(context, 13);
        int m5 = DeviceInfo2.dpToPx(context, 2);
        int dh = DeviceInfo2.dpToPx(context, 24);
        // 基本属性
        setOrientation(LinearLayout.HORIZONTAL);
        Drawable backgroundD = UCMobileWebKit.getInstance().getDrawable("top_bar_background");
        setBackgroundDrawable(backgroundD);
        // 返回按钮
        Drawable d = UCMobileWebKit.getInstance().getDrawable("player_top_back");
        backButton = new ImageView(context);
        backButton.setImageDrawable(d);
        LayoutParams lp = new LayoutParams(h, h);
        lp.setMargins(m1, 0, m2, 0);
        lp.gravity = Gravity.CENTER;
        addView(backButton, lp);
        backButton.setId(1); // 1 is back
        backButton.setOnClickListener(handler);
        // Back 按钮的分割线
        View dividor = new View(context);
        d = UCMobileWebKit.getInstance().getDrawable("player_top_back_divider");
        dividor.setBackgroundDrawable(d);
        // The divider is a fixed 2 px wide, not converted.
        lp = new LayoutParams(2, dh);
        lp.gravity = Gravity.CENTER;
        addView(dividor, lp);
        // 文件名容器
        int w = DeviceInfo2.dpToPx(context, 16);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(m1, 0, m2, 0);
        lp.gravity = Gravity.CENTER;
        // Weight 1 gives the title all leftover width, pushing the status views to the right edge.
        lp.weight = 1;
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
        titleView.setTextColor(0xFFA4A4A4);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setMarqueeRepeatLimit(6);
        titleView.setFocusable(true);
        titleView.setFocusableInTouchMode(true);
        addView(titleView, lp);
        // 动作列表容器
        actionsContainer = new LinearLayout(context);
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(actionsContainer, lp2);
        // 动作按钮 LayoutParams
        int bh = DeviceInfo2.dpToPx(context, 54);
        int bm = DeviceInfo2.dpToPx(context, 5);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // 1 px wide and w high; handed to the button styler below, not used by the buttons.
        LayoutParams dl = new LayoutParams(1, w);
        dl.gravity = Gravity.CENTER;
        // 动作按钮
        actionButton = new MinWidthTextView(context);
        actionButton.setPadding(bm, 0, bm, 0);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
        actionButton.setTextColor(0xFFFFFFFF);
        actionButton.setId(11);
        actionButton.setOnClickListener(handler);
        // Keeps a short label, such as the two-character download text, at least bh wide.
        actionButton.setMinWidth(bh);
        // Both buttons share this same params object.
        actionButton.setLayoutParams(lp);
        // 下载按钮
        downloadButton = new MinWidthTextView(context);
        downloadButton.setText("下载");
        downloadButton.setPadding(bm, 0, bm, 0);
        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, w);
        downloadButton.setTextColor(0xFFFFFFFF);
        downloadButton.setId(12); // 11 is action
        downloadButton.setOnClickListener(handler);
        downloadButton.setMinWidth(bh);
        downloadButton.setLayoutParams(lp);
        // ButtonStyler
        buttonStyler = new ButtonStyler(context, actionsContainer);
        buttonStyler.setBackground(UCMobileWebKit.getInstance().getDrawable("player_top_back_divider"));
        buttonStyler.setLayoutParams(dl);
        buttonStyler.activate();
        // Network Icon
        networkIcon = new NetworkIconView(context);
        lp = new LayoutParams(cs, cs);
        lp.setMargins(m5, 0, m5, 0);
        lp.gravity = Gravity.CENTER;
        addView(networkIcon, lp);
        // Battery
        batteryView = new BatteryView(context);
        LayoutParams lp3 = new LayoutParams(cs, cs);
        lp3.setMargins(m5, 0, m5, 0);
        lp3.gravity = Gravity.CENTER;
        addView(batteryView, lp3);
        // 时钟视图
        clockView = new TextView(context);
        clockView.setTextColor(0xFFA4A4A4);
        clockView.setGravity(Gravity.CENTER);
        clockView.setSingleLine();
        LayoutParams lp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, cs);
        lp4.setMargins(m5, 0, m4, 0);
        lp4.gravity = Gravity.CENTER;
        addView(clockView, lp4);
    }

    /**
     * 一秒后刷新状态
     */
    final void scheduleRefresh() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // Removing first means repeated calls leave a single refresh pending, due 1000 ms after
        // the latest call.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 1000);
    }

    /**
     * 刷新状态
     */
    final void refreshStatus() {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // Each refresher is posted to its own view's queue instead of running inline.
        networkIcon.post(new NetworkIconRefresher(networkIcon));
        batteryView.post(new BatteryRefresher(batteryView));
        String s = "";
        try {
            s = DeviceInfo2.getDateFormat("HH:mm").format(new Date());
        } catch (Exception e) {
        }
        // If formatting throws, the clock is cleared rather than left showing an old time.
        clockView.setText(s);
    }

    /**
     * 设置文件名
     */
    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 必须要焦点，否则不滚动/跑马灯
        titleView.requestFocus();
    }

    @Override
    public final void setVisibility(int visibility) {
        dex2jar0.setFlag(dex2jar0.isFlagged() ? 1 : 0);
        // super runs first so the view's state is updated before refreshing; INVISIBLE and GONE
        // both cancel the pending refresh.
        super.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            refreshStatus();
            scheduleRefresh();
        } else {
            handler.removeCallbacks(refreshTask);
        }
    }
}

/*
 * Builds a pull-to-refresh header from a layout and switches its arrow, spinner and hint text as
 * the container reports each pull state. The constructor inflates the layout once and caches the
 * child views, and every later call only changes those cached views. During a pull, showOpen
 * resets the arrow and onProgressUpdate turns it once progress passes 60. showOver then flips it
 * fully and shows the ready hint, showLoading swaps the arrow for the spinner, and showFinish
 * swaps them back.
 */
package com.alibaba.aliwork.h5container.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.h5container.LayoutIds;
import com.alibaba.aliwork.h5container.StringIds;
import com.alibaba.aliwork.h5container.ViewIds;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.pnf.dex2jar0;

/**
 * 下拉刷新的UI定制, 主要实现几个抽象方法
 */
public final class PullHeaderView implements H5PullHeaderView {
    /** 头部的view实例 */
    private final View contentView;
    private final View arrowView;
    private final View loadingView;
    private final TextView lastUpdateView;
    private final TextView tipsView;

    public PullHeaderView(Context context) {
        // Inflating without a parent drops the root's XML layout params, so the next line sets
        // them explicitly: full width, height wrapping the content.
        contentView = LayoutInflater.from(context).inflate(LayoutIds.h5_view_pullheader, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        arrowView = contentView.findViewById(ViewIds.iv_header_arrow);
        loadingView = contentView.findViewById(ViewIds.pb_head_loading);
        tipsView = (TextView) contentView.findViewById(ViewIds.tv_head_tips);
        lastUpdateView = (TextView) contentView.findViewById(ViewIds.tv_head_lastupdate);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void setLastRefresh() {
    }

    @Override
    public void showOpen() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0);
        // Hides the spinner in case a previous refresh left it showing.
        loadingView.setVisibility(View.GONE);
        tipsView.setText(StringIds.pullheader_hint_normal);
    }

    @Override
    public void onProgressUpdate(int progress) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (progress > 60) {
            // Rotation runs from 0 to -180 degrees over progress 60..100; for example, 80 gives 20
            // * -180 / 40 = -90, and 100 gives -180, the same angle showOver sets. At or below 60
            // the angle is left as it was.
            arrowView.setRotation((progress - 60) * -180 / 40.0f);
        }
    }

    @Override
    public void showOver() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        arrowView.setRotation(-180);
        tipsView.setText(StringIds.pullheader_hint_ready);
    }

    @Override
    public void showLoading() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        arrowView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        tipsView.setText(StringIds.pullheader_hint_loading);
    }

    @Override
    public void showFinish() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        arrowView.setVisibility(View.VISIBLE);
        // Rotation and hint text are left as they were; the next showOpen resets both.
        loadingView.setVisibility(View.GONE);
    }
}

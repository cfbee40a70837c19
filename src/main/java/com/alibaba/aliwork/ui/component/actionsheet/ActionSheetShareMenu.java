/*
 * Shows two horizontal RecyclerViews, one for custom and one for system share entries. Each is
 * backed by a public list and a public adapter that callers fill and notify after attach. Taps on
 * an entry come in through onMenuClick and go on to itemClickListener without hiding the sheet.
 * The cancel button or a tap on the blank content area hides the sheet and calls onCancel.
 */
package com.alibaba.aliwork.ui.component.actionsheet;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.aliwork.R;
import com.alibaba.aliwork.ui.widget.FixedLinearLayoutManager;

import java.util.ArrayList;

public final class ActionSheetShareMenu extends ActionSheet implements
        ShareMenuListAdapter.OnMenuItemClickListener {

    public ArrayList<ShareMenuItem> customItems;
    public ShareMenuListAdapter customAdapter;
    private RecyclerView customMenuView;

    public ArrayList<ShareMenuItem> systemItems;
    public ShareMenuListAdapter systemAdapter;
    private RecyclerView systemMenuView;
    private TextView cancelButton;
    private View rootView;

    @Override
    protected View createContentView(Context context, ViewGroup parent) {
        // With a null parent, the layout params in the XML root are dropped; attach supplies its
        // own params.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.share_menu, null);
        customMenuView = (RecyclerView) rootView.findViewById(R.id.custom_menus);
        customMenuView.setLayoutManager(new FixedLinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        // These lists exist only after attach, so filling them earlier is not possible.
        customItems = new ArrayList<>();
        customAdapter = new ShareMenuListAdapter(customItems);
        customAdapter.listener = this;
        customMenuView.setAdapter(customAdapter);

        systemMenuView = (RecyclerView) rootView.findViewById(R.id.system_menus);
        systemMenuView.setLayoutManager(new FixedLinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));

        systemItems = new ArrayList<>();
        systemAdapter = new ShareMenuListAdapter(systemItems);
        systemAdapter.listener = this;
        systemMenuView.setAdapter(systemAdapter);

        cancelButton = (TextView) rootView.findViewById(R.id.share_menu_cancel);
        cancelButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        // rootView is the content view, which gets this listener from attach, so taps on its blank
        // area also dismiss.
        if (v.getId() == R.id.share_menu_cancel
                || v == rootView) {
            hide();
            onCancel();
        } else {
            // The base class handles taps on the backdrop.
            super.onClick(v);
        }
    }

    public OnShareMenuItemClickListener itemClickListener;

    @Override
    public void onMenuClick(ShareMenuItem item) {
        if (null != itemClickListener) {
            // The boolean result is not used, and the sheet stays open.
            itemClickListener.onShareMenuItemClick(item);
        }
    }

    public interface OnShareMenuItemClickListener {

        /**
         * 处理点击的菜单项
         *
         * @param item ShareMenuItem
         * @return true if handled
         */
        boolean onShareMenuItemClick(ShareMenuItem item);
    }

}

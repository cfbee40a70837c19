/*
 * Shows the app list in a RecyclerView as icon-and-name rows. Each bind loads the app's icon, or a
 * bundled fallback drawable when the app has none. It then attaches a fresh AppItemClickListener,
 * which forwards clicks to the itemClickListener field set from outside. The list is held by
 * reference.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;
import com.alibaba.aliwork.bundle.workspace.DrawableIds;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;

import java.util.List;

final class AppItemAdapter extends RecyclerView.Adapter<AppItemViewHolder> {

    List<AppInfoEntity> appList;

    /**
     * Assigned after construction; while it is null, AppItemClickListener ignores row clicks.
     */
    MainPageFragment.OnAppItemClickLitener itemClickListener;

    final MainPageFragment pageFragment;

    public AppItemAdapter(MainPageFragment pageFragment, List appList) {
        this.pageFragment = pageFragment;
        this.appList = appList;
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public AppItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(pageFragment.getActivity()).inflate(LayoutIds.layout_appitem, viewGroup, false);
        return new AppItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(AppItemViewHolder viewHolder, int pos) {
        final AppInfoEntity appInfo = appList.get(pos);
        if (TextUtils.isEmpty(appInfo.getIcon())) {
            viewHolder.iconView.setImageURI(Uri.parse("res:///" + DrawableIds.appicon_more),
                    pageFragment.getActivity());
        } else {
            viewHolder.iconView.setImageURI(Uri.parse(appInfo.getIcon()));
        }
        viewHolder.nameView.setText(appInfo.getName());

        // A new listener is set on every bind so it always points at this holder, whose position
        // is read at click time.
        viewHolder.itemView.setOnClickListener(new AppItemClickListener(this, viewHolder));
    }
}

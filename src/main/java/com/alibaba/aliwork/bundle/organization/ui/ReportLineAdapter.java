/*
 * Adapter for the horizontal report line. It keeps the full list of items but shows only the
 * entries up to and including selectedPosition, so choosing an earlier entry hides the later ones.
 * The selected entry is drawn in a highlight color and the others in grey. Each row forwards its
 * clicks to itemClickListener through ReportLineRowClickListener. OrganizationActivity and
 * ReportLineSelectListener write items and selectedPosition directly and then call
 * notifyDataSetChanged.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.organization.service.domain.ReportLineItem;
import com.alibaba.aliwork.bundle.personprofile.ColorResources;
import com.alibaba.aliwork.bundle.personprofile.LayoutIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇报树适配器：主要展示主角的所有上级，以及主角自己
 */
public final class ReportLineAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClicked(ReportLineItem item, View view, int position);
    }

    private LayoutInflater inflater;

    private Context context;

    /**
     * Replaced as a whole by OrganizationActivity; starts empty, so getItemCount is 0 until data
     * arrives.
     */
    List<ReportLineItem> items;

    OnItemClickListener itemClickListener;

    /**
     * Index into items of the highlighted entry; it must stay below items.size() whenever items is
     * non-empty, as getItemCount and getSelectedEmployeeId both rely on it.
     */
    int selectedPosition = 0;

    public ReportLineAdapter(@NonNull Context context, @NonNull LayoutInflater inflater) {
        this.inflater = inflater;
        items = new ArrayList<>();
        this.context = context;
    }

    /**
     * 设置条数：选中的汇报树+主角
     *
     * @return 条数
     */
    @Override
    public final int getItemCount() {
        // 5 items with selectedPosition 2 show 3 rows; entries after the selection stay in items
        // but are not shown.
        return items.size() == 0 ? 0 : selectedPosition + 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ReportLineViewHolder(inflater.inflate(LayoutIds.layout_reportline_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReportLineViewHolder holder = (ReportLineViewHolder) viewHolder;
        ReportLineItem item = items.get(position);
        holder.nameView.setText(item.getName());
        // Rows run from 0 to selectedPosition, so only the last visible row gets the highlight
        // color.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(context.getResources().getColor(ColorResources.half_baked));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(ColorResources.grey));
        }
        if (itemClickListener != null) {
            // Each bind makes a new handler that captures this row's position and item.
            holder.itemView.setOnClickListener(new ReportLineRowClickListener(this, position, item));
        }
    }

    /**
     * 获取当前选中的汇报树层级的人员ID
     */
    public final long getSelectedEmployeeId() {
        // Reads the selected entry, so items must be non-empty.
        return items.get(selectedPosition).getEmployeeId();
    }
}

/*
 * Keeps the name text view of one report-line row, so ReportLineAdapter can set its text and
 * highlight color on each bind.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.personprofile.ViewIds;

final class ReportLineViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;

    public ReportLineViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(ViewIds.text_contactor);
    }
}

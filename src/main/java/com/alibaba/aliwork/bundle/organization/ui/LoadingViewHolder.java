/*
 * Holds the footer row that TeamItemAdapter appends while a further page of team members loads.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}

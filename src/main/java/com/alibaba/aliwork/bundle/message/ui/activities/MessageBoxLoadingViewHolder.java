/*
 * Holds the progress bar of a loading row in the box list, looked up once when the holder is
 * created so binding need not search the view again.
 */
package com.alibaba.aliwork.bundle.message.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.aliwork.bundle.message.Ids;

final class MessageBoxLoadingViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    MessageBoxLoadingViewHolder(View itemView) {
        super(itemView);
        progressBar = (ProgressBar) itemView.findViewById(Ids.progressBar);
    }
}

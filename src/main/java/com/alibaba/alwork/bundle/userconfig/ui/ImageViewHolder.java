/*
 * Holds the image view and the remove button of one inflated layout_feedback_img item, which the
 * adapter binds either as the add tile or as a picked image.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.alwork.bundle.userconfig.R;

final class ImageViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeWrapperView imageView;
    ImageView removeButton;
    final ImageListAdapter adapter;

    public ImageViewHolder(ImageListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The casts expect these ids in the layout to be views of these types.
        imageView = (SimpleDraweeWrapperView) itemView.findViewById(R.id.img_item);
        removeButton = (ImageView) itemView.findViewById(R.id.remove_item);
    }
}

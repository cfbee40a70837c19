/*
 * Backs the feedback screen's image grid with a list of URI strings and treats the last entry as
 * the add-image placeholder, which the constructor puts in. The last position binds as the add
 * tile with no remove button. Every other position gets a resized image and a visible remove
 * button that calls RemoveImageClickListener.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.imgcache.ui.SimpleDraweeWrapperView;
import com.alibaba.alwork.bundle.userconfig.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

final class ImageListAdapter extends RecyclerView.Adapter {
    /**
     * Receives add-tile clicks and removals; both callers check it for null, so it may stay unset.
     */
    FeedBackActivity.OnImgItemActionListener listener;
    /**
     * Image URIs in display order; RemoveImageClickListener removes entries from it directly by
     * position.
     */
    List<String> images = new ArrayList<>();
    private Context context;

    /**
     * 构造器.
     */
    public ImageListAdapter(Context context) {
        this.context = context;
        images.add("res:///" + R.drawable.icon_feedback_addimg);
    }

    /** The images picked so far; the last item is the add button. */
    final int getImageCount() {
        return images.size() - 1;
    }

    @Override
    public final int getItemCount() {
        return images.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_feedback_img,
                viewGroup, false);
        return new ImageViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        final String uri = images.get(i);

        if (i == images.size() - 1) {
            holder.imageView.setImageURI(Uri.parse(uri));
            holder.removeButton.setVisibility(View.GONE); // 隐藏删除按钮
            // The listener reads the adapter's listener at click time, so a listener set after
            // binding still gets the click.
            holder.imageView.setOnClickListener(new AddImageClickListener(this));
        } else {
            Uri sourceUri = Uri.parse(images.get(i));
            if (holder.imageView instanceof SimpleDraweeView) {
                // Decodes at about 200 by 200 pixels, with auto-rotation and progressive
                // rendering, instead of at full size.
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(sourceUri);
                builder.setAutoRotateEnabled(true);
                builder.setProgressiveRenderingEnabled(true);
                builder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(200, 200)); //支持缩放
                ImageRequest imageRequest = builder.build();

                SimpleDraweeWrapperView simpleDraweeView = holder.imageView;
                // Passing the old controller lets Fresco reuse the recycled view's controller.
                simpleDraweeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setCallerContext(null)
                        .setOldController(simpleDraweeView.getController())
                        .setImageRequest(imageRequest).build());
            } else {
                holder.imageView.setImageURI(sourceUri);
            }
            holder.removeButton.setVisibility(View.VISIBLE); // 展现删除按钮
            holder.removeButton.setOnClickListener(new RemoveImageClickListener(this, holder));
            // A recycled holder may last have been bound as the add tile, so its add listener is
            // cleared; otherwise tapping an image would call onAddImgItemClick.
            holder.imageView.setOnClickListener(null);
        }
    }
}

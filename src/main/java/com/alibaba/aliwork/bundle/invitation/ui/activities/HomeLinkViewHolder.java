/*
 * Makes a whole list row a link to the home screen. A tap routes to "home" through the bundle
 * context with flags that start it in a new task and clear the existing task, so pressing back
 * does not return here.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.footstone.loader.BundleLoader;
import com.pnf.dex2jar0;

final class HomeLinkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public HomeLinkViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        BundleLoader.getBundleContext().router(v.getContext(), "home", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}

/*
 * Holds the views of one result row, looked up once when the row is created so that binding does
 * not search the view tree again. It also carries a CircleTextDrawable that the adapter creates
 * lazily and reuses across rebinds of this holder.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;

final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter adapter;
    CustomAvatarView avatarView;
    /**
     * Null until the first bind with a non-empty name.
     */
    CircleTextDrawable avatarDrawable;
    TextView nameView;
    TextView accountView;
    ImageView phoneButton;

    public SearchResultViewHolder(final SearchResultAdapter adapter,
                                  final View itemView) {
        super(itemView);
        this.adapter = adapter;

        avatarView = (CustomAvatarView) itemView.findViewById(ViewIds.user_avatar);
        nameView = (TextView) itemView.findViewById(ViewIds.tv_username);
        accountView = (TextView) itemView.findViewById(ViewIds.tv_userid);
        // Clicks on this button reach the item handler with the id img_phoneto, which selects
        // dialing.
        phoneButton = (ImageView) itemView.findViewById(ViewIds.img_phoneto);
    }

}

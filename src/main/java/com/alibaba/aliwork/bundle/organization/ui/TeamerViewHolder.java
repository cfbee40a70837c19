/*
 * Holds the views of one team member row, looked up once by id. TeamItemAdapter can then bind the
 * name, position, avatar, enter icon and team detail icon without searching the row again.
 */
package com.alibaba.aliwork.bundle.organization.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.ui.component.CircleTextDrawable;
import com.alibaba.aliwork.ui.widget.CustomAvatarView;

final class TeamerViewHolder extends RecyclerView.ViewHolder {
    TeamerViewHolder(View itemView) {
        super(itemView);
        positionView = (TextView) itemView.findViewById(ViewIds.user_position);
        nameView = (TextView) itemView.findViewById(ViewIds.user_name);
        avatarView = (CustomAvatarView) itemView.findViewById(ViewIds.user_avatar);
        enterIcon = (ImageView) itemView.findViewById(ViewIds.img_enter);
        teamDetailIcon = (ImageView) itemView.findViewById(ViewIds.team_detail);
    }

    TextView positionView;
    TextView nameView;
    CustomAvatarView avatarView;
    ImageView enterIcon;
    ImageView teamDetailIcon;

    /**
     * Avatar drawable showing the name's initial; it is created on the first bind and reused for
     * every member this holder shows later.
     */
    CircleTextDrawable avatarDrawable;

}

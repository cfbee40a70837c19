/*
 * Holds the views of one invitation row and sends a tap on its accept button to the list's item
 * click listener, together with the position stored by the last bind. The constructor looks up
 * each view once, keeps the name's starting colors and sizes the accepted icon. The adapters'
 * bindItem then sets text, colors, visibility and position on these fields each time the row is
 * reused.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.workspace.DrawableIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.util.DisplayUtils;
import com.pnf.dex2jar0;

/**
 * 为内部公司入驻邀请项设置item样式
 */
final class CompInvitationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    TextView companyNameView;
    // The name's colors from the layout, put back on a row that a bind had greyed out.
    final ColorStateList defaultNameColors;
    TextView expireDateView;
    TextView acceptedView;
    Button acceptButton;

    // separate
    View fullTopSeparator;
    View fullBottomSeparator;
    View bottomSeparator;
    private final BaseInvitationListAdapter.OnItemClickListener itemClickListener;

    /**
     * Written by the adapter on every bind, because the click handler receives only the view;
     * onClick passes this value to the listener unchanged.
     */
    int position;

    public CompInvitationViewHolder(View itemView, Context context, BaseInvitationListAdapter.OnItemClickListener listener) {
        super(itemView);

        companyNameView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_company_name);
        // Read before any bind changes the color, so it keeps the layout's colors.
        defaultNameColors = companyNameView.getTextColors();
        expireDateView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_expire_date);
        acceptedView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_accepted);

        acceptButton = (Button) itemView.findViewById(WorkspaceViewIds.btn_accept);
        acceptButton.setOnClickListener(this);
        fullTopSeparator = itemView.findViewById(WorkspaceViewIds.sep_full_top);
        fullBottomSeparator = itemView.findViewById(WorkspaceViewIds.sep_full_bottom);
        bottomSeparator = itemView.findViewById(WorkspaceViewIds.sep_bottom);

        // The accepted icon sits left of the label at 16 dp square. setCompoundDrawables needs
        // bounds set first, and a null drawable leaves the label without an icon.
        Drawable drawable = context.getResources().getDrawable(DrawableIds.ic_invitation_accepted);
        if (drawable != null) {
            int size = DisplayUtils.dpToPx(context, 16);
            drawable.setBounds(0, 0, size, size);
            acceptedView.setCompoundDrawables(drawable, null, null, null);
        }

        this.itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Without a listener, taps are ignored. Only the accept button is registered with this
        // handler.
        if(itemClickListener!=null){
            if(v==acceptButton){
                itemClickListener.onAcceptBtnClick(position);
            }
        }
    }
}

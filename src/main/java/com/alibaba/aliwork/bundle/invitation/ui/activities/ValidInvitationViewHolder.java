/*
 * Holds the views of one row in the valid invitation list and passes a tap on its accept button to
 * ValidInvitationAdapter's item click listener, with the row position. The constructor finds each
 * view, hides the accepted label and gives it a 16 dp accepted icon. Whoever binds the row sets
 * the texts, visibility and position afterwards.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Context;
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
 * 公司和城市园区有效邀请列表的item
 */
final class ValidInvitationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView companyNameView;
    TextView expireDateView;
    TextView acceptedView;
    Button acceptButton;

    // separate
    View fullTopSeparator;
    View fullBottomSeparator;
    View bottomSeparator;
    private final ValidInvitationAdapter.OnItemClickListener itemClickListener;

    /**
     * Written when the row is bound, since the click handler receives only the view; onClick
     * passes it on unchanged.
     */
    int position;

    public ValidInvitationViewHolder(View itemView,ValidInvitationAdapter.OnItemClickListener listener, Context context) {
        super(itemView);

        companyNameView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_company_name);
        expireDateView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_expire_date);

        acceptedView = (TextView) itemView.findViewById(WorkspaceViewIds.tv_accepted);
        // The label starts hidden, so a new row shows no accepted state until a bind makes it
        // visible.
        acceptedView.setVisibility(View.GONE);

        acceptButton = (Button) itemView.findViewById(WorkspaceViewIds.btn_accept);
        acceptButton.setOnClickListener(this);

        fullTopSeparator = itemView.findViewById(WorkspaceViewIds.sep_full_top);
        fullBottomSeparator = itemView.findViewById(WorkspaceViewIds.sep_full_bottom);
        bottomSeparator = itemView.findViewById(WorkspaceViewIds.sep_bottom);

        this.itemClickListener = listener;

        // setCompoundDrawables needs bounds set first, here 16 dp square. A null drawable leaves
        // the label without an icon.
        Drawable drawable = context.getResources().getDrawable(DrawableIds.ic_invitation_accepted);
        if (drawable != null) {
            int size = DisplayUtils.dpToPx(context, 16);
            drawable.setBounds(0, 0, size, size);
            acceptedView.setCompoundDrawables(drawable, null, null, null);
        }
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

/*
 * Binds company invitations into the rows of an invitation list. The header row gets the company
 * invitation title. Each data row gets the company name, its separators and one of three states:
 * accepted, open with days left, or expired. The constructor only hands the context and swipe
 * manager to BaseInvitationListAdapter. markAccepted sets the status to "1", the value bindItem
 * reads as accepted, so the next bind of that row shows the accepted label instead of the button.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Context;
import android.view.View;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.workspace.Colors;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.ui.component.swipemenu.RecyclerViewSwipeManager;
import com.pnf.dex2jar0;

/**
 * 内部公司邀请列表的Adapter
 */
public final class CompInvitationAdapter extends BaseInvitationListAdapter {

    CompInvitationAdapter(Context context, RecyclerViewSwipeManager swipeMgr) {
        super(context, swipeMgr);
    }

    @Override
    protected void bindHeader(HeaderViewHolder2 holder) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        holder.headerText.setText(StringIds.company_invitation_info);
    }

    @Override
    protected void bindItem(CompInvitationViewHolder holder, Object data, int position) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        CompInvitation invitation = (CompInvitation) data;

        holder.companyNameView.setText(invitation.getCompanyName());

        //View.setOnClickListener没有回调item position，所以只能通过viewholder记录并传递给回调监听
        holder.position=position;

        // Position 1 is treated as the first data row, so only it gets the full-width top
        // separator.
        if (position==1){
            holder.fullTopSeparator.setVisibility(View.VISIBLE);
        }else {
            holder.fullTopSeparator.setVisibility(View.GONE);
        }

        // A position equal to getDataCount() is treated as the last row. For example, with
        // getDataCount() returning 3, position 3 swaps the inset bottom separator for the
        // full-width one.
        if (position==this.getDataCount()){
            holder.bottomSeparator.setVisibility(View.GONE);
            holder.fullBottomSeparator.setVisibility(View.VISIBLE);
        }else {
            holder.bottomSeparator.setVisibility(View.VISIBLE);
            holder.fullBottomSeparator.setVisibility(View.GONE);
        }

        // Status "1" is the same value markAccepted writes. Such a row drops the expiry text and
        // the button, and shows the accepted label with the name in the mortar color.
        if ("1".equals(invitation.getStatus())) {
            holder.companyNameView.setTextColor(context.getResources().getColor(Colors.mortar));
            holder.expireDateView.setVisibility(View.GONE);
            holder.acceptedView.setVisibility(View.VISIBLE);
            holder.acceptButton.setVisibility(View.GONE);
        } else {
            // Holders are reused, so the layout's own name colors are put back here; otherwise a
            // row once bound as accepted would keep the mortar color.
            holder.companyNameView.setTextColor(holder.defaultNameColors);
            holder.expireDateView.setVisibility(View.VISIBLE);
            long daysExpired = invitation.getDaysExpired();
            // With more than zero days the row is enabled and the button can be tapped. At zero or
            // below, for example 0 days, the expired text shows and the button stays visible but
            // disabled.
            if (daysExpired > 0) {
                holder.companyNameView.setEnabled(true);
                holder.expireDateView.setText(context.getString(StringIds.company_invitation_date, daysExpired));
                holder.expireDateView.setEnabled(true);
                holder.acceptedView.setVisibility(View.GONE);
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setEnabled(true);
            } else {
                holder.companyNameView.setEnabled(false);
                holder.expireDateView.setText(StringIds.company_invitation_expired);
                holder.expireDateView.setEnabled(false);
                holder.acceptedView.setVisibility(View.GONE);
                holder.acceptButton.setVisibility(View.VISIBLE);
                holder.acceptButton.setEnabled(false);
            }
        }
    }

    @Override
    protected void markAccepted(Object invitation) {
        ((CompInvitation) invitation).setStatus("1");
    }

}

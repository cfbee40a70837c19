package com.alibaba.aliwork.bundle.invitation.ui.activities;

interface BaseInvitationListAdapter$OnItemClickListener {

    /**
     * position is an adapter position: 0 is the header and items start at 1.
     */
    void onAcceptBtnClick(int position);
}

/*
 * Binds the generic invitation list screen to CompInvitation, supplying the company presenter, the
 * company title and a CompInvitationAdapter.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.presenters.CompanyInvitationListPresenter;
import com.alibaba.aliwork.bundle.invitation.presenters.InvitationListPresenter;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.pnf.dex2jar0;

/**
 * 企业收到的邀请列表
 */
public class CompInvitationListActivity extends BaseInvitationListActivity<CompInvitation> {

    @Override
    protected final InvitationListPresenter<CompInvitation> createPresenter() {
        return new CompanyInvitationListPresenter();
    }

    @Override
    protected final int getTitleRes() {
        return StringIds.company_invitation_title;
    }

    @Override
    protected final BaseInvitationListAdapter<CompInvitation> createAdapter() {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // swipeManager is already set here, because the base onCreate builds it before calling
        // createAdapter. The adapter receives the application context.
        return new CompInvitationAdapter(getApplicationContext(), swipeManager);
    }

}

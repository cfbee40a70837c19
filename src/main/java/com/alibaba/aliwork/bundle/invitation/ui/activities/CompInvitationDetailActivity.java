/*
 * Shows one company invitation, loaded by the numeric id that the launching intent carries as a
 * string extra. The presenter fetches the detail and reports through the InvitationDetailView
 * methods here. onLoadData switches the layout between an accepted state and a pending state that
 * shows days to expiry and the accept button. The button's listener is a separate class built with
 * this activity. A successful accept then switches the layout to the same accepted state that a
 * loaded status "1" gives.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.presenters.CompanyInvitationDetailPresenter;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationDetailView;
import com.alibaba.aliwork.bundle.workspace.DrawableIds;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.util.DisplayUtils;
import com.pnf.dex2jar0;

public class CompInvitationDetailActivity extends BaseActivity implements InvitationDetailView {
    private View tableView;
    private TextView nameView;
    private TextView shortNameView;
    private TextView expireDateView;
    private TextView confirmedView;
    private TextView acceptedView;
    private Button acceptButton;
    private View expireDateRow;
    /**
     * Package-private, so the listener classes that receive this activity can read the ids.
     * companyId stays 0 until a detail has loaded.
     */
    long invitationId;
    long companyId;
    CompanyInvitationDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_invitation_detail);
        tableView = findViewById(WorkspaceViewIds.rl_table);
        nameView = (TextView) findViewById(WorkspaceViewIds.tv_name_value);
        shortNameView = (TextView) findViewById(WorkspaceViewIds.tv_shortname_value);
        expireDateView = (TextView) findViewById(WorkspaceViewIds.tv_expire_date_value);
        confirmedView = (TextView) findViewById(WorkspaceViewIds.tv_confirmed);
        acceptedView = (TextView) findViewById(WorkspaceViewIds.tv_accepted);
        acceptButton = (Button) findViewById(WorkspaceViewIds.btn_accept);
        expireDateRow = findViewById(WorkspaceViewIds.tr_expire_date);

        // setCompoundDrawables uses the drawable's bounds as they stand, so each icon is sized
        // first: 16dp square for accepted, 10dp by 12dp for confirmed.
        int right = DisplayUtils.dpToPx(this, 16);
        Drawable drawable = getResources().getDrawable(DrawableIds.ic_invitation_accepted);
        if (drawable != null) {
            drawable.setBounds(0, 0, right, right);
            acceptedView.setCompoundDrawables(drawable, null, null, null);
        }
        drawable = getResources().getDrawable(DrawableIds.ic_invitation_confirmed);
        if (drawable != null) {
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 12));
            confirmedView.setCompoundDrawables(drawable, null, null, null);
        }
        StandardTitleBar titleBar = (StandardTitleBar) findViewById(WorkspaceViewIds.st_titleBar);
        titleBar.setTitle(StringIds.company_invitation_title);
        titleBar.setOnActionListener(new CompInvitationDetailActionListener(this));
        acceptButton.setOnClickListener(new CompAcceptClickListener(this));
        presenter = new CompanyInvitationDetailPresenter();
        presenter.view = this;

        // A missing extra makes parseLong throw NumberFormatException, as does text such as "abc".
        // Both fall back to 0. A negative value like "-5" parses, but it too leads to the
        // no-content screen.
        String id = getIntent().getStringExtra("id");
        try {
            invitationId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            invitationId = 0;
        }
        if (invitationId > 0) {
            presenter.loadDetail(invitationId);
        } else {
            // The id is appended to the message, for example ", id:0".
            showNoContent(getString(StringIds.company_no_invitation_detail) + ", id:" + invitationId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onError(boolean isNetworkError, String title) {
        if (isNetworkError) {
            // A network failure and any other failure each get their own full-screen state and
            // retry action.
            showNoNetwork(new CompRefreshAction(this));
        } else {
            showError(title, new CompRetryAction(this));
        }
    }

    @Override
    public void onLoadData(Object result) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // A null result shows the same no-content screen as a bad id.
        CompInvitation invitation = (CompInvitation) result;
        if (invitation != null) {
            companyId = invitation.getCompanyId();
            tableView.setVisibility(View.VISIBLE);
            nameView.setText(invitation.getCompanyName());
            shortNameView.setText(invitation.getShortCompanyName());
            // Only the exact value "y" shows the confirmed badge.
            if ("y".equals(invitation.getIdentify())) {
                confirmedView.setVisibility(View.VISIBLE);
            } else {
                confirmedView.setVisibility(View.GONE);
            }
            // Status "1" shows the accepted label and hides the button and the expiry row. Any
            // other status is treated as pending.
            if ("1".equals(invitation.getStatus())) {
                acceptButton.setVisibility(View.GONE);
                acceptedView.setVisibility(View.VISIBLE);
                expireDateRow.setVisibility(View.GONE);
            } else {
                expireDateRow.setVisibility(View.VISIBLE);
                acceptedView.setVisibility(View.GONE);
                // For example, 3 days fills the date text with 3 and enables the button. At 0 or
                // fewer, the expired text shows and the button stays visible but disabled.
                int date = invitation.getDaysExpired();
                if (date > 0) {
                    expireDateView.setText(getString(StringIds.company_invitation_date, date));
                    expireDateView.setEnabled(true);
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setEnabled(true);
                } else {
                    expireDateView.setText(StringIds.company_invitation_expired);
                    expireDateView.setEnabled(false);
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setEnabled(false);
                }
            }
        } else {
            showNoContent(getString(StringIds.company_no_invitation_detail) + ", id:" + invitationId);
        }
    }

    @Override
    public void onAcceptInvitation(boolean success) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        // Success gives the same layout as a loaded status of "1".
        if (success) {
            LoadingDialog.showSuccess(this, getString(StringIds.company_accept_success));
            acceptButton.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            expireDateRow.setVisibility(View.GONE);
        } else {
            LoadingDialog.showError(this, getString(StringIds.company_accept_failed));
        }
    }

    @Override
    public void onAcceptError(String errorMsg) {
        LoadingDialog.showError(this, errorMsg);
    }

}

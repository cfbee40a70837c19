/*
 * Detail screen for one park invitation, acting as the view of a ParkInvitationDetailPresenter.
 * onCreate parses the id and asks the presenter for the detail. The presenter answers through
 * onLoadData, onError, showLoading and hideLoading. Accepting goes through the presenter's
 * interactor, which checks whether the company exists and reports back through
 * ParkDetailAcceptCallback; the outcome arrives in onAcceptInvitation or onAcceptError. The loaded
 * invitation is kept in a field that both the accept click and the accept result read.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.presenters.ParkDetailAcceptCallback;
import com.alibaba.aliwork.bundle.invitation.presenters.ParkInvitationDetailPresenter;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationDetailView;
import com.alibaba.aliwork.bundle.workspace.DrawableIds;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.alibaba.aliwork.util.DisplayUtils;

/**
 * Shows one park invitation loaded by id (String extra "id") and lets the company accept it
 * while it has not expired.
 */
public class ParkInvitationDetailActivity extends BaseActivity implements InvitationDetailView<ParkInvitation>,
        View.OnClickListener {
    private View tableView;
    private TextView nameView;
    private TextView companyView;
    private TextView expireDateView;
    private TextView acceptedView;
    private Button acceptButton;
    private View expireDateRow;
    /**
     * Stays 0 when the extra is missing or is not a number. A value of 0 or less means nothing is
     * loaded.
     */
    long invitationId;
    /**
     * Null until onLoadData gets a result, and null again if a load returns nothing. The accept
     * click does nothing while it is null.
     */
    ParkInvitation invitation;
    ParkInvitationDetailPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_invitation_detail);
        tableView = findViewById(WorkspaceViewIds.rl_table);
        nameView = (TextView) findViewById(WorkspaceViewIds.tv_name_value);
        companyView = (TextView) findViewById(WorkspaceViewIds.tv_shortname_value);
        expireDateView = (TextView) findViewById(WorkspaceViewIds.tv_expire_date_value);
        acceptedView = (TextView) findViewById(WorkspaceViewIds.tv_accepted);
        acceptButton = (Button) findViewById(WorkspaceViewIds.btn_accept);
        expireDateRow = findViewById(WorkspaceViewIds.tr_expire_date);
        // The confirmed label is not used on this screen, so it is hidden once here.
        findViewById(WorkspaceViewIds.tv_confirmed).setVisibility(View.GONE);

        // The accepted icon is drawn 16 dp square to the left of the label. setCompoundDrawables
        // needs explicit bounds, which is why setBounds comes first.
        int size = DisplayUtils.dpToPx(this, 16);
        Drawable drawable = getResources().getDrawable(DrawableIds.ic_invitation_accepted);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
            acceptedView.setCompoundDrawables(drawable, null, null, null);
        }
        StandardTitleBar titleBar = (StandardTitleBar) findViewById(WorkspaceViewIds.st_titleBar);
        titleBar.setTitle(StringIds.park_invitation_title);
        titleBar.setOnActionListener(new ParkInvitationDetailActionListener(this));
        acceptButton.setOnClickListener(this);
        presenter = new ParkInvitationDetailPresenter();
        // The presenter reports to this activity through its view field. It is set before
        // loadDetail, so the first callback has a target.
        presenter.view = this;

        String id = getIntent().getStringExtra("id");
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so a missing extra also ends up in the catch.
            invitationId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            invitationId = 0;
        }
        // A negative id is treated like a failed parse. The no-content message then shows the id,
        // for example ", id:0".
        if (invitationId > 0) {
            presenter.loadDetail(invitationId);
        } else {
            showNoContent(getString(StringIds.company_no_invitation_detail) + ", id:" + invitationId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the presenter.view assignment made in onCreate.
        presenter.detachView();
    }

    /**
     * The accept button: accepts at once when the company exists, else asks for its short name
     * on AcceptParkInvitationActivity (request 71).
     */
    @Override
    public void onClick(View v) {
        if (invitation != null) {
            // The loading dialog appears before the existence check starts.
            // ParkDetailAcceptCallback gets the presenter, the invitation and this activity, and
            // handles the outcome.
            showLoading();
            presenter.requestInteractor.checkCompanyExists(invitation.getCompanyName(),
                    new ParkDetailAcceptCallback(presenter, invitation, this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the screen unchanged.
        if (requestCode == 71 && resultCode == RESULT_OK) {
            // Goes straight to the success path, which marks the kept invitation accepted locally
            // without reloading it.
            onAcceptInvitation(true);
        }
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
        // A network failure shows the no-network screen with a refresh action. Any other failure
        // shows the title with a retry action. Both actions act on this activity.
        if (isNetworkError) {
            showNoNetwork(new ParkRefreshAction(this));
        } else {
            showError(title, new ParkRetryAction(this));
        }
    }

    @Override
    public void onLoadData(ParkInvitation result) {
        invitation = result;
        if (result == null) {
            showNoContent(getString(StringIds.company_no_invitation_detail) + ", id:" + invitationId);
            return;
        }
        tableView.setVisibility(View.VISIBLE);
        String cityName = result.getCityName();
        // The city is joined to the campus with no separator, so city A and campus B read AB. With
        // no city, only the campus is shown.
        nameView.setText(TextUtils.isEmpty(cityName) ? result.getCampusName() : cityName + result.getCampusName());
        companyView.setText(result.getCompanyName());
        // Status "1" means accepted: only the accepted mark is shown, with no button and no expiry
        // row.
        if ("1".equals(result.getStatus())) {
            acceptButton.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            expireDateRow.setVisibility(View.GONE);
        } else {
            expireDateRow.setVisibility(View.VISIBLE);
            acceptedView.setVisibility(View.GONE);
            acceptButton.setVisibility(View.VISIBLE);
            int days = result.getExpiredDays();
            // Example: 3 days shows the date text formatted with 3 and enables the button. Zero or
            // negative days show the expired text and disable both the date and the button, so no
            // accept can start.
            if (days > 0) {
                expireDateView.setText(getString(StringIds.company_invitation_date, days));
                expireDateView.setEnabled(true);
                acceptButton.setEnabled(true);
            } else {
                expireDateView.setText(StringIds.company_invitation_expired);
                expireDateView.setEnabled(false);
                acceptButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onAcceptInvitation(boolean success) {
        if (success) {
            if (invitation != null) {
                // Updates the kept object so it matches what is shown. The views below are changed
                // directly rather than by a reload.
                invitation.setStatus("1");
            }
            LoadingDialog.showSuccess(this, getString(StringIds.company_accept_success));
            acceptButton.setVisibility(View.GONE);
            acceptedView.setVisibility(View.VISIBLE);
            expireDateRow.setVisibility(View.GONE);
        } else {
            // A false result only shows the failure message and leaves the button as it was.
            LoadingDialog.showError(this, getString(StringIds.company_accept_failed));
        }
    }

    @Override
    public void onAcceptError(String errorMsg) {
        LoadingDialog.showError(this, errorMsg);
    }
}

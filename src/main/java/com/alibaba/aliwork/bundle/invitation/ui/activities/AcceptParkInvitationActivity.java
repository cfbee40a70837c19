/*
 * Shows a park invitation's name, contact and phone taken from the launching intent, and lets the
 * user enter a short name before accepting it. createIntent writes four extras under the keys that
 * onCreate reads back, so the two must stay in step. A click checks the short name locally, shows
 * loading and hands the request to the presenter's interactor, passing the presenter as the
 * callback. The view methods below are where the outcome arrives. On success the screen closes
 * with RESULT_OK; otherwise an error is shown and the screen stays open.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.aliwork.bundle.BaseActivity;
import com.alibaba.aliwork.bundle.invitation.presenters.AcceptInvitationPresenter;
import com.alibaba.aliwork.bundle.invitation.ui.view.AcceptInvitationView;
import com.alibaba.aliwork.bundle.workspace.LayoutIds;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.bundle.workspace.WorkspaceViewIds;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.alibaba.aliwork.ui.widget.StandardTitleBar;
import com.pnf.dex2jar0;

/**
 * 园区激活
 */
public class AcceptParkInvitationActivity extends BaseActivity implements AcceptInvitationView, View.OnClickListener {

    private TextView nameView;
    private TextView contactView;
    private TextView phoneView;
    private EditText shortNameInput;
    private AcceptInvitationPresenter presenter;
    private long invitationId;

    /**
     * Builds the launch intent. The id is stored as a long and read back with getLongExtra, so it
     * must be passed as a long for onCreate to find it.
     */
    public static Intent createIntent(Context context, long id, String name, String contact, String mobile) {
        Intent intent = new Intent(context, AcceptParkInvitationActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("contact", contact);
        intent.putExtra("mobile", mobile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_accept_park_invitation);
        nameView = (TextView) findViewById(WorkspaceViewIds.tv_name_value);
        shortNameInput = (EditText) findViewById(WorkspaceViewIds.tv_shortname_value);
        contactView = (TextView) findViewById(WorkspaceViewIds.tv_contact_value);
        phoneView = (TextView) findViewById(WorkspaceViewIds.tv_phone_value);
        shortNameInput.setOnFocusChangeListener(this);
        findViewById(WorkspaceViewIds.btn_accept).setOnClickListener(this);

        StandardTitleBar titleBar = (StandardTitleBar) findViewById(WorkspaceViewIds.st_titleBar);
        titleBar.setTitle(StringIds.park_invitation_title);
        titleBar.setOnActionListener(new AcceptParkInvitationTitleBarListener(this));
        // The presenter is wired by assigning its view field directly; onClick reads that same
        // field before calling showLoading.
        presenter = new AcceptInvitationPresenter();
        presenter.view = this;

        Intent intent = getIntent();
        // A missing id reads as 0. Only a positive id fills the three labels from the string
        // extras; otherwise they keep their layout defaults.
        invitationId = intent.getLongExtra("id", 0);
        if (invitationId > 0) {
            nameView.setText(intent.getStringExtra("name"));
            contactView.setText(intent.getStringExtra("contact"));
            phoneView.setText(intent.getStringExtra("mobile"));
        }
        // Focus starts on the short-name field, the only input on the screen.
        shortNameInput.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's hold on this activity once it is destroyed.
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
    public void onError(String message) {
        LoadingDialog.showError(this, message);
    }

    @Override
    public void onAcceptSuccess(boolean success) {
        if (success) {
            LoadingDialog.showSuccess(this, getString(StringIds.company_accept_success));
            // Reports acceptance to whichever screen started this one for a result, then closes.
            setResult(RESULT_OK);
            finish();
        } else {
            LoadingDialog.showError(this, getString(StringIds.company_accept_failed));
        }
    }

    @Override
    public void onClick(View view) {
        dex2jar0.setFlag(dex2jar0.isEnabled() ? 1 : 0);
        String input = shortNameInput.getText().toString();
        // Accepts 1 to 7 characters: "ABCDEFG" (7) is sent, while "ABCDEFGH" (8) or an empty field
        // only shows the length toast.
        if (!TextUtils.isEmpty(input) && input.length() < 8) {
            String shortName = shortNameInput.getText().toString();
            // Skips the loading indicator if the presenter's view has already been detached.
            if (presenter.view != null) {
                presenter.view.showLoading();
            }
            // The presenter itself is handed over as the callback for the interactor's result.
            presenter.requestInteractor.acceptWuyeInvitation(invitationId, shortName, presenter);
        } else {
            LoadingDialog.showToast(this, -1, getString(StringIds.company_shortname_limit), false);
        }
    }

}

/*
 * Passes a list presenter's company invitation callbacks to ValidInvitationActivity. Loading,
 * refresh and error calls go to the activity's dialogs and messages. Loaded data and accept
 * results are written into the activity's ValidInvitationAdapter. The delete and load-more
 * callbacks do nothing.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import com.alibaba.aliwork.bundle.invitation.entities.CompInvitation;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationListView;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.pnf.dex2jar0;

import java.util.List;

final class CompInvitationView implements InvitationListView<CompInvitation>{

    final ValidInvitationActivity activity;

    CompInvitationView(ValidInvitationActivity activity){
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        activity.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        activity.dismissProgressDialog();
    }

    @Override
    public void showRefreshLoading() {
        activity.beginLoading();
    }

    @Override
    public void hideRefreshLoading() {
        activity.endLoading();
    }

    @Override
    public void onDataError(boolean hasCache, String message) {
        activity.showErrorMessage(message);
    }

    @Override
    public void onOperationError(String msg) {
        LoadingDialog.showMessage(activity, msg);
    }

    @Override
    public void onAcceptInvitation(boolean state, int pos) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // Only a successful accept at a position above zero changes the list. The item gets status
        // "1" and just that row is refreshed; a null item at that position leaves the list as it
        // is.
        if (state && pos > 0) {
            ValidInvitationAdapter adapter = activity.adapter;
            CompInvitation invitation = adapter.getCompInvitation(pos);
            if (invitation != null) {
                invitation.setStatus("1");
                adapter.refreshItem(pos);
            }
        }
    }

    @Override
    public void onDeleteInvitation(boolean isSuccess, int pos) {

    }

    @Override
    public void onLoadData(List<CompInvitation> data, int currentIndex) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);

        // A null or empty result keeps the current list. Otherwise the list is rebuilt with a null
        // first slot, so two invitations give [null, a, b]. The invitations thus start at index 1,
        // which matches the pos > 0 check in onAcceptInvitation.
        if (data!=null && data.size()>0){

            ValidInvitationAdapter adapter = activity.adapter;
            adapter.compInvitations.clear();
            adapter.compInvitations.add(null);
            adapter.compInvitations.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreData(List<CompInvitation> data, int currentIndex) {

    }
}

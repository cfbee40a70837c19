/*
 * Passes a list presenter's park invitation callbacks to ValidInvitationActivity. Loading and
 * error calls go to the activity's dialogs, its message view and a loading message. Loaded data
 * and accept results go into the activity's ValidInvitationAdapter. The delete and load-more
 * callbacks do nothing.
 */
package com.alibaba.aliwork.bundle.invitation.ui.activities;

import com.alibaba.aliwork.bundle.invitation.entities.ParkInvitation;
import com.alibaba.aliwork.bundle.invitation.ui.view.InvitationListView;
import com.alibaba.aliwork.ui.dialog.LoadingDialog;
import com.pnf.dex2jar0;

import java.util.List;

final class ParkInvitationView implements InvitationListView<ParkInvitation>{

    final ValidInvitationActivity activity;

    ParkInvitationView(ValidInvitationActivity activity){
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
        // Only a successful accept at a position above zero is passed on. Unlike the company view,
        // the item update is left to the adapter's acceptParkInvitation.
        if (state && pos > 0) {
            ValidInvitationAdapter adapter = activity.adapter;
            adapter.acceptParkInvitation(pos);
        }
    }

    @Override
    public void onDeleteInvitation(boolean isSuccess, int pos) {

    }

    @Override
    public void onLoadData(List<ParkInvitation> data, int currentIndex) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);

        // A null or empty result keeps the current list. Otherwise the list is rebuilt with null
        // in slot 0, so the invitations start at index 1.
        if (data!=null && data.size()>0){

            ValidInvitationAdapter adapter = activity.adapter;
            adapter.parkInvitations.clear();
            adapter.parkInvitations.add(null);
            adapter.parkInvitations.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreData(List<ParkInvitation> data, int currentIndex) {

    }
}

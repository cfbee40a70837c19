/*
 * Callbacks for an invitation detail screen of type T: loading state, load errors, acceptance
 * result and loaded data.
 */
package com.alibaba.aliwork.bundle.invitation.ui.view;

public interface InvitationDetailView<T> {

    void showLoading();


    void hideLoading();


    void onError(boolean visible, String msg);


    void onAcceptInvitation(boolean isSuccess);


    void onAcceptError(String msg);


    void onLoadData(T o);
}

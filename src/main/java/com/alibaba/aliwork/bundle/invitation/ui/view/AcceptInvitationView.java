/*
 * Callbacks a screen implements to show loading and invitation-acceptance results.
 */
package com.alibaba.aliwork.bundle.invitation.ui.view;

public interface AcceptInvitationView{


    void showLoading();

    void hideLoading();

    void onAcceptSuccess(boolean isSuccess);

    void onError(String msg);


}

/*
 * Contract for a user-config screen: it shows company and bill app entries, loaded user info,
 * pay-order state, toasts and a progress dialog, and reports whether it is visible.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.userconfig.AcAppEntity;

public interface UserConfigView_v2 {

    /**
     * Toast type codes, passed as the second argument of showToast(String, int).
     */
    public static final int TOAST_INFO = 1;

    public static final int TOAST_ERROR = 2;

    void showMyCompaniesView(AcAppEntity configEntity);

    void showCompaniesBillView(AcAppEntity billEntity);

    void onLoadUserInfo(PersonEntity personEntity);

    void onPayOrderStateChanged(boolean confirm);

    public void showToast(final String msg, final int type);

    void showToast(String toastMessage);

    void showProcessDialog(String message);

    void dissmissProcessDialog();

    boolean isVisible();
}

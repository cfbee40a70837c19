/*
 * Contract between the presenter and the settings screen, covering do-not-disturb, order badge and
 * user-info results, progress dialogs, toasts and visibility.
 */
package com.alibaba.alwork.bundle.userconfig;

import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;

public interface UserConfigView {
    /**
     * Type codes for showToast(msg, type); UserConfigFragment shows nothing for other values.
     */
    int TOAST_ERROR = 2;
    int TOAST_INFO = 1;

    void setUntroubleState(boolean untrouble);

    void onPayOrderStateChanged(boolean show);

    void onLoadUserInfo(EmployeeEntity employeeEntity);

    void onLoadUserInfo(PersonEntity personEntity);

    void showProcessDialog(String proccessString);

    void dissmissProcessDialog();

    void showToast(String msg);

    void showToast(String msg, int type);

    boolean isVisible();
}

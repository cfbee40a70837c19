/*
 * Handles the result of the employee save request. On success it fires the profile-modified hook
 * and posts a PersonThreadModeEvent through the bundle context. It shows a success toast if a view
 * is attached, then finishes the activity with result code 1. On failure it shows the error text
 * it was given and dismisses the progress dialog.
 */
package com.alibaba.aliwork.bundle.personprofile.edit;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.interactors.ProfileEditInteractor.IModifyPersonalInfoCallBack;
import com.alibaba.aliwork.common.ProfileModifiedHook;
import com.alibaba.footstone.loader.BundleLoader;

final class EmployeeEditCallBack implements IModifyPersonalInfoCallBack {
    final ProfileEditPresenter owner;
    final Activity activity;
    
    EmployeeEditCallBack(ProfileEditPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean flag) {
        ProfileModifiedHook.onProfileModified();
        BundleLoader.getBundleContext().sendEvent(new PersonThreadModeEvent());
        Intent intent = new Intent();
        // The flag is read from owner.employee at callback time, so it is true only while an
        // employee is loaded.
        intent.putExtra("IS_EMPLOYEE", owner.employee != null);
        intent.putExtra("IS_FORCE", true);
        if (owner.view != null) {
            owner.view.showSuccessToast(owner.context.getString(StringIds.profile_edit_success));
        }
        // The result must be set before finish so that the calling activity receives the intent
        // with both extras.
        activity.setResult(1, intent);
        activity.finish();
    }
    @Override
    public void onFailed(String action, String error) {
        if (owner.view != null) {
            owner.view.showErrorToast(error);
            owner.view.dismissProcessDialog();
        }
    }
}

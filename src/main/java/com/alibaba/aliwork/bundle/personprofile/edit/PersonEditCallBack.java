/*
 * Handles the result of the person save request in the same way as the employee callback. On
 * success it fires the profile-modified hook, posts a PersonThreadModeEvent, shows a success toast
 * when a view is attached and finishes with result code 1. On failure it shows the given error and
 * dismisses the progress dialog.
 */
package com.alibaba.aliwork.bundle.personprofile.edit;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.aliwork.bundle.person.PersonThreadModeEvent;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.interactors.ProfileEditInteractor.IModifyPersonalInfoCallBack;
import com.alibaba.aliwork.common.ProfileModifiedHook;
import com.alibaba.footstone.loader.BundleLoader;

final class PersonEditCallBack implements IModifyPersonalInfoCallBack {
    final ProfileEditPresenter owner;
    final Activity activity;
    
    PersonEditCallBack(ProfileEditPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean flag) {
        ProfileModifiedHook.onProfileModified();
        BundleLoader.getBundleContext().sendEvent(new PersonThreadModeEvent());
        Intent intent = new Intent();
        // Unlike the employee callback, this reports a non-employee profile whatever the presenter
        // holds.
        intent.putExtra("IS_EMPLOYEE", false);
        intent.putExtra("IS_FORCE", true);
        if (owner.view != null) {
            owner.view.showSuccessToast(owner.context.getString(StringIds.profile_edit_success));
        }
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

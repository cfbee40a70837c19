/*
 * Receives the outcome of an avatar upload. When the upload yields a non-null result, it writes
 * that result's id into the pending edit entity as the avatar. It then passes the entity to the
 * presenter's employee or person save, which sends the profile change. A null result, or a call to
 * onFailed, shows an upload-failed toast and closes the progress dialog, and does so only while a
 * view is attached.
 */
package com.alibaba.aliwork.bundle.personprofile.edit;

import android.app.Activity;

import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.entities.EmployeeEditEntity;
import com.alibaba.aliwork.bundle.personprofile.entities.PersonEditEntity;
import com.alibaba.aliwork.bundle.personprofile.interactors.UploadFileInteractor.ILoadFileCallBack;
import com.alibaba.aliwork.tools.upload.entities.UploadEntity;

public final class AvatarUploadCallBack implements ILoadFileCallBack {
    final ProfileEditPresenter owner;
    final Activity activity;
    // pending edit entity: EmployeeEditEntity when an employee is loaded, else PersonEditEntity
    final Object data;
    
    public AvatarUploadCallBack(ProfileEditPresenter owner, Object data, Activity activity){
        this.owner = owner;
        this.data = data;
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(UploadEntity entity) {
        // A null result counts as a failed upload and gets the same toast and dialog handling as
        // onFailed.
        if(entity != null){
            // The branch is picked by owner.employee at callback time, so data must have the
            // matching type, or the cast throws ClassCastException.
            if(owner.employee != null){
                EmployeeEditEntity e = (EmployeeEditEntity) data;
                e.setAvatar(entity.getId());
                owner.saveEmployee(activity, e);
            }else{
                PersonEditEntity e = (PersonEditEntity) data;
                e.setAvatar(entity.getId());
                owner.savePerson(activity, e);
            }
        }else{
            if (owner.view != null) {
                owner.view.showErrorToast(owner.context.getString(StringIds.upload_usericon_failed));
                owner.view.dismissProcessDialog();
            }
        }
        
    }

    @Override
    public void onFailed() {
        if (owner.view != null) {
            owner.view.showErrorToast(owner.context.getString(StringIds.upload_usericon_failed));
            owner.view.dismissProcessDialog();
        }
    }
}

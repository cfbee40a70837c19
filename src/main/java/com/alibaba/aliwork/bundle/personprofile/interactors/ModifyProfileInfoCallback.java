/*
 * Maps a Boolean response for a profile modification onto IModifyPersonalInfoCallBack. The
 * callback's onSuccess is reached only by a non-null true, and every other outcome goes to
 * onFailed.
 */
package com.alibaba.aliwork.bundle.personprofile.interactors;

import com.alibaba.aliwork.bundle.network.ResponseCallback;
import com.pnf.dex2jar0;

/**
 * callback
 */
public final class ModifyProfileInfoCallback extends ResponseCallback<Boolean> {

    final ProfileEditInteractor interactor;
    final ProfileEditInteractor.IModifyPersonalInfoCallBack callback;

    public ModifyProfileInfoCallback(ProfileEditInteractor interactor, ProfileEditInteractor.IModifyPersonalInfoCallBack callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Boolean result) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        // The null check comes first, so a null Boolean is never unboxed and is reported as a
        // failure.
        if (result != null && result) {
            this.callback.onSuccess(result);
        } else {
            this.callback.onFailed("modify person info failed", "modify person info failed");
        }
    }

    @Override
    public final void onFailure(String code, String msg) {
        this.callback.onFailed(code, msg);
    }
}

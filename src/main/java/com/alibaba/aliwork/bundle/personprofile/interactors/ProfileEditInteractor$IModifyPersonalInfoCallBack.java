package com.alibaba.aliwork.bundle.personprofile.interactors;

public interface ProfileEditInteractor$IModifyPersonalInfoCallBack {

    /**
     * The modify callbacks call this only when the result is true.
     */
    void onSuccess(boolean suc);

    void onFailed(String code, String msg);

}

/*
 * Opens a profile page when the avatar widget reports a click, by asking the global ProfileService
 * to show the profile for the account id held by the fragment's presenter.
 */
package com.alibaba.alwork.bundle.userconfig;

import android.view.View;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.ui.widget.CustomAvatarView.OnAvatarClickListener;
import com.alibaba.aliwork.ui.widget.CustomAvatarView.OnAvatarClickListener.ViewType;
import com.alibaba.footstone.loader.BundleLoader;

/**
 * Description:个人头像点击处理类
 */
final class AvatarClickListener implements OnAvatarClickListener {
    /**
     * 持有外部类引用
     */
    final UserConfigFragment fragment;

    /**
     * 构造方法
     *
     * @param fragment Fragment
     */
    AvatarClickListener(UserConfigFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 点击用户头像，进入个人信息页面
     *
     * @param v        View
     * @param viewType int
     */
    @Override
    public void onAvatarClicked(View v, @ViewType int viewType) {
        ProfileService profileService = BundleLoader.getBundleContext().getGlobalService(ProfileService.class);
        // accountId is read from the presenter when the click happens, so mPresenter must be set
        // by then; viewType is never consulted, so every avatar type leads to the same page.
        profileService.showPersonProfile(fragment.getActivity(), fragment.mPresenter.accountId);
    }
}

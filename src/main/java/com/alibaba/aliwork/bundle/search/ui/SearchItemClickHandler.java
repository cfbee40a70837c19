/*
 * Handles clicks forwarded by the row listeners, branching on the clicked view's id. The row
 * container opens the person's profile through the global ProfileService. The phone icon dials the
 * entry's mobile number, or reports that the number is invalid.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.content.Context;
import android.view.View;

import com.alibaba.aliwork.bundle.person.ProfileService;
import com.alibaba.aliwork.bundle.personprofile.StringIds;
import com.alibaba.aliwork.bundle.personprofile.ViewIds;
import com.alibaba.aliwork.bundle.search.service.domain.SearchResEntity;
import com.alibaba.aliwork.util.PhoneUtils;
import com.alibaba.footstone.loader.BundleLoader;

final class SearchItemClickHandler implements PersonSearchActivity.OnSearchItemClickListener {
    final PersonSearchActivity activity;

    SearchItemClickHandler(final PersonSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClicked(final View itemView, final SearchResEntity item) {
        int id = itemView.getId();
        // Clicks on views with any other id do nothing.
        if (id == ViewIds.search_item_container) { // 点击条目
            // 跳转到个人信息页面
            PersonSearchPresenter presenter = activity.presenter;
            Context context = presenter.context;
            // Looked up on every click, then given the presenter's context plus the entity's
            // account id and name.
            ProfileService profileService = BundleLoader.getBundleContext().getGlobalService(
                    ProfileService.class);
            profileService.showPersonProfile(context, item.getAccountId(), item.getName());
        } else if (id == ViewIds.img_phoneto) { // 点击打电话
            // 拨打电话
            PersonSearchPresenter presenter = activity.presenter;
            Context context = presenter.context;
            String mobile = item.getMobile();
            // Only a number that PhoneUtils accepts is dialed. Otherwise a message appears, but
            // only while the presenter still has a view.
            if (PhoneUtils.isPhoneNumber(mobile)) {
                PhoneUtils.dial(context, mobile);
            } else if (null != presenter.searchView) {
                presenter.searchView.showToast(
                        context.getString(StringIds.phoneto_llegal_num));
            }
        }
    }

}

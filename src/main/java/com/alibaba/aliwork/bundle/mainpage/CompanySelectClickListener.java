/*
 * Handles taps in the company selection popup. A tap on any row before the last picks a company.
 * Re-selecting the presenter's current company only tells the view to change to it. A different
 * company shows a loading dialog; with network available, the network interactor is asked to
 * change the current company, after first requesting advertise info with arguments 1 and 2 when
 * the campus id differs. Without network, a no-network toast is shown and the dialog is closed.
 * The popup is dismissed after any company row tap, while the last row opens the add-company app.
 */
package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.util.NetworkUtils;

final class CompanySelectClickListener implements
        MainPageFragment.OnRecyclerItemClickLitener {

    final MainPageFragment pageFragment;

    CompanySelectClickListener(MainPageFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 派发点击事件
        int total = pageFragment.mCompanySelectAdapter.getItemCount() - 1;
        if (position < total) {
            MainPagePresenter presenter = pageFragment.mPresenter;
            CompanySelectAdapter adapter = pageFragment.mCompanySelectAdapter;
            CompanyEntity company;
            if (position >= 0 && position < adapter.count) {
                company = adapter.companies.get(position);
            } else {
                company = null;
            }
            if (company != null) {
                if (presenter.company != null && presenter.company.getCompanyId() == company.getCompanyId()) {
                    presenter.view.changeCompany(company);
                } else {
                    presenter.view.showProcessDialog(presenter.context.getString(StringIds.data_loading));
                    if (NetworkUtils.isNetworkAvailable(presenter.context)) {
                        // 园区变化时重新请求两类广告
                        if (presenter.company != null
                                && presenter.company.getCampusId() != company.getCampusId()) {
                            presenter.networkInteractor.quireAdvertiseInfo(company.getCampusId(), 1);
                            presenter.networkInteractor.quireAdvertiseInfo(company.getCampusId(), 2);
                        }
                        presenter.networkInteractor.changeCurCompany(company);
                    } else {
                        presenter.view.showToast(presenter.context.getString(StringIds.common_err_noNetwork));
                        presenter.view.dismissProcessDialog();
                    }
                }
            }
            pageFragment.mPopMultiFirmSelect.dismiss();
        } else {
            // 添加企业
            pageFragment.mPresenter.openApp();
        }
    }

}

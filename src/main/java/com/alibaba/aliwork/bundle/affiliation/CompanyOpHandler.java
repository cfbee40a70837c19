/*
 * Reacts to company operation events and reports results on the event bus as MainPageEvent values.
 * Operation type 1 may persist a chosen company id, then reloads the company list with this object
 * as the list callback, so success and failure each send one MainPageEvent. Operation type 2
 * removes a company locally, sends an event and shows a confirmation dialog whose text depends on
 * whether that company was current.
 */
package com.alibaba.aliwork.bundle.affiliation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.alibaba.aliwork.AppContextHolder;
import com.alibaba.aliwork.bundle.mainpage.service.Interfaces;
import com.alibaba.aliwork.bundle.mainpage.MainPageEvent;
import com.alibaba.aliwork.bundle.workspace.CompanyOpEvent;
import com.alibaba.aliwork.bundle.workspace.StringIds;
import com.alibaba.aliwork.ui.dialog.ConfirmDialog;
import com.alibaba.footstone.loader.BundleLoader;
import com.alibaba.footstone.framework.Event;
import com.alibaba.footstone.framework.EventReceiver;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompanyOpHandler implements Interfaces.ICompaniesCallBack,
        EventReceiver {

    private final CompanyListFetcher companyListFetcher;

    public CompanyOpHandler() {
        super();
        companyListFetcher = new CompanyListFetcher();
    }

    @Override
    public final void onSuccess(CompanyEntity defaultCompany, ArrayList<CompanyEntity>
            companies) {

        // In this class the first MainPageEvent argument is false on success and true on failure.
        BundleLoader.getBundleContext().sendEvent(new MainPageEvent(false, 1));
    }

    @Override
    public final void onFailed(String errorCode, String message) {
        BundleLoader.getBundleContext().sendEvent(new MainPageEvent(true, 1));
    }

    private void showConfirmDialog(String message, String buttonText, boolean isLeaveCurCompany) {
        // The dialog appears only when the current activity is a FragmentActivity.
        Activity activity = AppContextHolder.getCurrentActivity();

        if (activity instanceof FragmentActivity) {
            // Only the dialog for leaving the current company gets a click listener, and it routes
            // to the home page.
            ConfirmDialog.show((FragmentActivity) activity, message, buttonText, isLeaveCurCompany ? new
                    HomeRouteClickListener(this) : null);
        }
    }

    @Override
    public final void onEvent(Event event) {
        final CompanyOpEvent opEvent = (CompanyOpEvent) event;

        final AffiliationManager manager = AffiliationManager.getInstance();
        if (opEvent.opType == 1) {
            // The id is set before loading because updateCompanies matches against it when the
            // list arrives. An id of -1 leaves the earlier choice in place.
            if (opEvent.companyId != -1L) {
                manager.setCurCompanyId(opEvent.companyId);
            }
            companyListFetcher.loadCompanies(this);

        } else if (opEvent.opType == 2) {

            final long companyId = opEvent.companyId;
            // The name is read before removeCompany drops the entry; an unknown id keeps the
            // default.
            String companyName = "";
            Iterator<CompanyEntity> iterator = manager.companies.iterator();
            while (iterator.hasNext()) {
                final CompanyEntity entity = iterator.next();
                if (entity.getCompanyId() == companyId) {
                    companyName = entity.getName();
                    break;
                }
            }
            final Context context = AppContextHolder.getAppContext();
            // The current id is compared before removal because removeCompany may replace the
            // current company. The branches differ in the event's second argument and in the
            // dialog text.
            if (manager.getCurCompanyId() == opEvent.companyId) {
                manager.removeCompany(opEvent.companyId);
                BundleLoader.getBundleContext().sendEvent(new MainPageEvent(false, 1));
                showConfirmDialog(context.getString(StringIds.mainpage_leave_current_company,
                        companyName), context.getString(StringIds.mainpage_confirm),
                        true);
            } else {
                manager.removeCompany(opEvent.companyId);
                BundleLoader.getBundleContext().sendEvent(new MainPageEvent(false, 2));
                showConfirmDialog(context.getString(StringIds.mainpage_leave_company,
                        companyName), context.getString(StringIds.mainpage_confirm), false);
            }
        }
    }

}

/*
 * Loads a profile for display and decides whether it may be edited. loadProfile compares the
 * requested user with the logged-in account. The user's own profile is editable: it is fetched as
 * person detail when there is no company affiliation, and otherwise as employee detail in the
 * current company. Anyone else's profile is read-only and is always fetched as employee detail.
 * Results come back through the two onSuccess overloads, which cache the entity and fill the view,
 * and through onFailed, which reports the error; all three close the progress dialog only while a
 * view is attached.
 */
package com.alibaba.aliwork.bundle.personprofile.edit;

import android.app.Activity;
import android.content.Context;

import com.alibaba.aliwork.bundle.login.LoginService;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.person.ProfileService.IEmployeeCallBack;
import com.alibaba.aliwork.bundle.person.ProfileService.IPersonInfoCallBack;
import com.alibaba.aliwork.bundle.personprofile.interactors.ProfileQueryInteractor;
import com.alibaba.aliwork.bundle.personprofile.ui.PersonProfileView;
import com.alibaba.aliwork.bundle.presenter.Presenter;
import com.alibaba.aliwork.bundle.workspace.AffiliationService;
import com.alibaba.footstone.loader.BundleLoader;

public final class PersonProfilePresenter implements IEmployeeCallBack, IPersonInfoCallBack, Presenter {
    private ProfileQueryInteractor interactor;
    public PersonProfileView view;
    public EmployeeEntity employee;
    public PersonEntity person;
    /**
     * Starts true and is overwritten on each loadProfile call, to match the enableEdit state sent
     * to the view.
     */
    public boolean editable = true;
    public Context context;
    public PersonProfilePresenter(Activity activity){
        context = activity.getApplicationContext();
        interactor = new ProfileQueryInteractor();
    }
    
    @Override
    public void attachView(Object view) {
        this.view = (PersonProfileView) view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
    
    /**
     * isSync is passed unchanged to the interactor call that is chosen.
     */
    public void loadProfile(long userId,boolean isSync) {
        LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        AffiliationService affService = BundleLoader.getBundleContext().getGlobalService(AffiliationService.class);
        // A match means the user is viewing their own profile, the only case in which editing is
        // enabled.
        if (loginService.getAccountId() == userId) {
            editable = true;
            view.enableEdit(true);
            // With no company affiliation there is no employee record to query, so person-level
            // detail is fetched instead.
            if (!affService.hasCompany()) {
                if (view != null) {
                    view.showProgressDialog();
                }
                interactor.getPersonDetail(userId, this,isSync);
            }else{
                loadProfileForCompany(userId, affService.getCurCompanyId(),isSync);                
            }
        }else{
            editable = false;
            view.enableEdit(false);
            loadProfileForCompany(userId, affService.getCurCompanyId(),isSync);
        }
    }

    private void loadProfileForCompany(long userId, long companyId,boolean isSync) {
        if (view != null) {
            view.showProgressDialog();
        }
        interactor.getEmployeeDetail(userId, companyId, this,isSync);
    }
    
    @Override
    public void onFailed(String action, String error) {
        if (view != null) {
            view.dismissProgressDialog();
            view.onError(action, error);
        }
    }

    @Override
    public void onSuccess(EmployeeEntity employee) {
        // A null result keeps any earlier cached employee and leaves the view unfilled, but the
        // dialog is still dismissed below.
        if (employee != null) {
            this.employee = employee;
            if (view != null) {
                view.initDetailInfoForEmp(this.employee);
            }
        }
        if (view != null) {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onSuccess(PersonEntity person) {
        // Same rule as the employee overload: a null person keeps the previous cache, and the
        // dialog closes either way.
        if (person != null) {
            this.person = person;
            if (view != null) {
                view.initDetailInfoForPerson(this.person);
            }
        }
        if (view != null) {
            view.dismissProgressDialog();
        }
    }
    
    /**
     * Reads the logged-in account name straight from LoginService; no presenter state is involved,
     * hence static.
     */
    public static String getCurrentAccount(){
        LoginService loginService = BundleLoader.getBundleContext().getGlobalService(LoginService.class);
        String name = loginService.getAccount();
        return name;
    }
}

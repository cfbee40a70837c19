/*
 * Declares the callbacks a presenter uses to drive the home page: company title and switching,
 * apps, advertisements, messages, user info, a progress dialog and toasts, plus resetRefreshTime
 * to force the next refresh. MainPageFragment implements it, and isVisible is met by the
 * fragment's inherited method.
 */
package com.alibaba.aliwork.bundle.mainpage;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;
import com.alibaba.aliwork.bundle.home.MessageListItem;
import com.alibaba.aliwork.bundle.person.EmployeeEntity;
import com.alibaba.aliwork.bundle.person.PersonEntity;
import com.alibaba.aliwork.bundle.workspace.AdvertiseInfoEntity;
import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;

import java.util.List;

public abstract interface MainPageView
{
  public abstract void changeCompany(CompanyEntity company);

  public abstract void dismissProcessDialog();

  /**
   * In MainPageFragment, type 1 selects the top banner and type 2 the four entry tiles.
   */
  public abstract void initAdvertisesInfo(List<AdvertiseInfoEntity> advertises, int type);

  public abstract void initAppsData(List<AppInfoEntity> apps);

  public abstract void initMessageInfo(List<MessageListItem> messages);

  public abstract void initUserInfo(EmployeeEntity employee);

  public abstract void initUserInfo(PersonEntity person);

  public abstract boolean isVisible();

  public abstract void resetRefreshTime();

  public abstract void showProcessDialog(String info);

  public abstract void showTitleWithCompany(CompanyEntity defaultCompany, List<CompanyEntity> companies);

  public abstract void showTitleWithNoCompany();

  public abstract void showToast(String msg);
}

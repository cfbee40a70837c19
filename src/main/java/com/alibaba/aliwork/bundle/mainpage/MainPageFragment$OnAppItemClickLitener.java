package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

import com.alibaba.aliwork.bundle.workspace.AppInfoEntity;

/**
 * Click callback for the app grid that passes the tapped app entity.
 */
public abstract interface MainPageFragment$OnAppItemClickLitener
{
  public abstract void onItemClick(View view, int position, AppInfoEntity appInfo);
}

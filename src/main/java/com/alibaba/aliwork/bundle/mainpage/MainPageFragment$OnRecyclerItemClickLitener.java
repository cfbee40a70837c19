package com.alibaba.aliwork.bundle.mainpage;

import android.view.View;

/**
 * Click callback for list items that reports only the view and position.
 */
public abstract interface MainPageFragment$OnRecyclerItemClickLitener
{
  public abstract void onItemClick(View view, int position);
}

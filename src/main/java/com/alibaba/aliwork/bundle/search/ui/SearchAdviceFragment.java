/*
 * Fragment that implements ISearchAdvice on top of BaseFragment. onCreate and onCreateView defer
 * to the base class, while setAdvice, setAdviceCall and initView have empty bodies, so calling
 * them changes nothing.
 */
package com.alibaba.aliwork.bundle.search.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.aliwork.bundle.BaseFragment;

/**
 *  为搜索框提供提示信息
 **/
public class SearchAdviceFragment extends BaseFragment implements ISearchAdvice{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initView() {
    }

    @Override
    public void setAdvice(String adivce) {
    }

    @Override
    public void setAdviceCall(IAdviceProvider provider) {
    }
}

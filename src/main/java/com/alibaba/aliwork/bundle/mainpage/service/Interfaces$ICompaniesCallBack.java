package com.alibaba.aliwork.bundle.mainpage.service;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;

import java.util.ArrayList;

/**
 * * 得到全部组织回调.
 *
 */
public interface Interfaces$ICompaniesCallBack {
    /**
     * 请求网络没有返回结果，网络连接异常
     *
     * @param responseCode 状态码
     * @param message      提示信息
     */
    void onFailed(String responseCode, String message);

    /**
     * 获取到全部组织回调
     *
     * @param company   当前组织
     * @param companies 全部组织
     */
    void onSuccess(CompanyEntity company, ArrayList<CompanyEntity> companies);
}

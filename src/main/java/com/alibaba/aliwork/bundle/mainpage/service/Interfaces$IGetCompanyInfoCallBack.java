package com.alibaba.aliwork.bundle.mainpage.service;

import com.alibaba.aliwork.bundle.affiliation.CompanyEntity;

/**
 * 获取组织信息
 *
 */
public interface Interfaces$IGetCompanyInfoCallBack {
    /**
     * 请求网络没有返回结果，网络连接异常
     */
    void onFailed();

    /**
     * 获取到company信息
     *
     * @param company 组织info
     */
    void onSuccess(CompanyEntity company);
}

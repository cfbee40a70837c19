/*
 * Contract that the workspace registers globally so other bundles can ask about the current
 * company and which companies are working ones.
 */
package com.alibaba.aliwork.bundle.workspace;

/**
 * 工作台对外提供服务
 *
 */
public interface AffiliationService {
    void init();

    boolean hasCompany();

    long getCurCompanyId();
    String getCurCompanyName();
    String getCurCompanyShortName();

    boolean isWorkingCompany(long companyId);

    int getWorkingCompanyCount();

    String getCompanyShortName(long companyId);
}

/*
 * Builds the POST request for an employee's report line, sending the company, department and
 * employee ids as string parameters. OrganizationInteractor runs it in both forms of its
 * report-line query.
 */
package com.alibaba.aliwork.bundle.organization.service;

import com.alibaba.aliwork.network.NetworkRequest;

public final class ReportLineRequests {
    public static NetworkRequest buildReportLineRequest(String employeeId, String deptId, String companyId) {
        NetworkRequest networkRequest = new NetworkRequest();
        networkRequest.path = "/core/hr/getReportLine.json";
        networkRequest.method = NetworkRequest.Method.POST;
        networkRequest.putParam("companyId", companyId).putParam("deptId", deptId).putParam("empId", employeeId);
        return networkRequest;
    }
}

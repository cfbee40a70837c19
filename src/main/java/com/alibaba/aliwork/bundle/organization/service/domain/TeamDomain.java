/*
 * Holds one page of team members together with the paging numbers that tell whether later pages
 * exist; every member is a plain getter or setter.
 */
package com.alibaba.aliwork.bundle.organization.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a team's members: the page number (from 1), the page size and the total count.
 */
public class TeamDomain implements Serializable {
    private List<TeamerEntity> items;
    private int currentPage;
    private int pageSize;
    /**
     * Counts members on all pages, not the length of items; with currentPage 2 and pageSize 20,
     * later pages exist while 2 × 20 = 40 is below totalCount.
     */
    private int totalCount;

    public List<TeamerEntity> getItems() {
        return items;
    }

    public void setItems(List<TeamerEntity> items) {
        this.items = items;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

/*
 * Holds one page of person search results with the paging numbers that PersonSearchPresenter uses
 * to decide whether to ask for another page.
 */
package com.alibaba.aliwork.bundle.search.service.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of person search results: the page number (from 1), the page size and the total count.
 */
public class PersonSearchDomain implements Serializable {
    private List<SearchResEntity> items;
    private int currentPage;
    private int pageSize;
    /**
     * Counts results on all pages; with currentPage 2, pageSize 20 and totalCount 45, 40 is below
     * 45 so another page exists, while page 3 gives 60 and ends paging.
     */
    private int totalCount;

    public List<SearchResEntity> getItems() {
        return items;
    }

    public void setItems(List<SearchResEntity> items) {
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

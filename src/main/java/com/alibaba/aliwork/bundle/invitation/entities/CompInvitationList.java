/*
 * One page of the company invitation list from the paged endpoint; the next-page callback compares
 * currentPage with the page it asked for, then passes items and totalCount on to the listener.
 */
package com.alibaba.aliwork.bundle.invitation.entities;

import java.io.Serializable;
import java.util.List;

public class CompInvitationList implements Serializable {
    private int currentPage;
    private List<CompInvitation> items;
    private int totalCount;

    public int getCurrentPage() {
        return this.currentPage;
    }

    public List<CompInvitation> getItems() {
        return this.items;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setItems(List<CompInvitation> items) {
        this.items = items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

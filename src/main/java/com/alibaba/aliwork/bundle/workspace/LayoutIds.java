/*
 * Maps the workspace bundle's layout resources to constants of the same names, one per layout: the
 * action, app and company-switch list items, the invitation list, park invitation and company
 * invitation screens, the list header, invitation row and progress views, and the no-network
 * screen.
 */
package com.alibaba.aliwork.bundle.workspace;

/**
 * Layout ids of the workspace bundle, named as the code reads them.
 */
public final class LayoutIds {
    public static final int layout_actionitem = R.layout.layout_actionitem;
    public static final int layout_appitem = R.layout.layout_appitem;
    public static final int layout_change_company_item = R.layout.layout_change_company_item;
    public static final int activity_invitation_list = R.layout.activity_invitation_list;
    public static final int activity_accept_park_invitation = R.layout.activity_accept_park_invitation;
    public static final int activity_company_invitation_detail = R.layout.activity_company_invitation_detail;
    public static final int view_list_header = R.layout.view_list_header;
    public static final int view_invitation_list_item = R.layout.view_invitation_list_item;
    public static final int view_list_progress = R.layout.view_list_progress;
    public static final int activity_nonetwork = R.layout.activity_nonetwork;
}

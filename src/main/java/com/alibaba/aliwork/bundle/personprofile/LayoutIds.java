/*
 * Copies twelve layout ids from com.alibaba.smartoa.R into static fields of one class, each field
 * named exactly as its resource, so a renamed or removed layout shows up here at compile time.
 */
package com.alibaba.aliwork.bundle.personprofile;

import com.alibaba.smartoa.R;

/**
 * Layout resource ids of the profile, organisation, search and picture preview screens.
 */
public final class LayoutIds {
    public static final int activity_person_profile = R.layout.activity_person_profile;
    public static final int activity_edit_person_profile = R.layout.activity_edit_person_profile;
    /**
     * Row layouts for the show and edit modes of a profile field.
     */
    public static final int item_person_profile_showmode = R.layout.item_person_profile_showmode;
    public static final int item_person_profile_editmode = R.layout.item_person_profile_editmode;
    public static final int activity_team = R.layout.activity_team;
    public static final int layout_reportline_item = R.layout.layout_reportline_item;
    public static final int layout_organization_teamerlist = R.layout.layout_organization_teamerlist;
    public static final int layout_team_loading = R.layout.layout_team_loading;
    /**
     * Search screen, its result row and its loading layout.
     */
    public static final int activity_person_search = R.layout.activity_person_search;
    public static final int person_search_item = R.layout.person_search_item;
    public static final int layout_search_loading = R.layout.layout_search_loading;
    public static final int activity_preview_pic = R.layout.activity_preview_pic;
}

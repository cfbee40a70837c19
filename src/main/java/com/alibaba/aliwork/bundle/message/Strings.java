/*
 * Maps string resource names to int IDs with no methods or run-time code. Every field is a public
 * static final int with a hexadecimal literal, so each can serve as a switch case label. The same
 * numbers appear in decimal in StringIds: common_cancel here, 0x7f080124, equals the 2131231012
 * that StringIds assigns to common_cancel in its static block.
 */
package com.alibaba.aliwork.bundle.message;

/**
 * String resource IDs, all sharing the 0x7f08 prefix. Get the text through Context.getString or
 * Resources.getString. String.valueOf or concatenation would yield the number instead of the text.
 * The values are inlined into callers at compile time and go stale if resources are rebuilt
 * without recompiling them.
 */
public final class Strings {
    /**
     * abc_action_bar_home_description through abc_toolbar_collapse_description take 0x7f080000 to
     * 0x7f080012 in name order. The next index, 0x7f080013, belongs to
     * status_bar_notification_info_overflow near the end, and action_back follows at 0x7f080014.
     */
    public static final int abc_action_bar_home_description = 0x7f080000;
    public static final int abc_action_bar_home_description_format = 0x7f080001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;
    public static final int abc_action_bar_up_description = 0x7f080003;
    public static final int abc_action_menu_overflow_description = 0x7f080004;
    public static final int abc_action_mode_done = 0x7f080005;
    public static final int abc_activity_chooser_view_see_all = 0x7f080006;
    public static final int abc_activitychooserview_choose_application = 0x7f080007;
    public static final int abc_capital_off = 0x7f080008;
    public static final int abc_capital_on = 0x7f080009;
    public static final int abc_search_hint = 0x7f08000a;
    public static final int abc_searchview_description_clear = 0x7f08000b;
    public static final int abc_searchview_description_query = 0x7f08000c;
    public static final int abc_searchview_description_search = 0x7f08000d;
    public static final int abc_searchview_description_submit = 0x7f08000e;
    public static final int abc_searchview_description_voice = 0x7f08000f;
    public static final int abc_shareactionprovider_share_with = 0x7f080010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f080011;
    public static final int abc_toolbar_collapse_description = 0x7f080012;
    /**
     * action_back also names a view ID in Ids with a different number. Use this one only where
     * string text is expected.
     */
    public static final int action_back = 0x7f080014;
    /**
     * action_settings jumps to 0x7f080098, between action_back (0x7f080014) and
     * actionsheet_btn_cancel (0x7f080017). An ID therefore cannot be bracketed by its alphabetical
     * neighbours.
     */
    public static final int action_settings = 0x7f080098;
    public static final int actionsheet_btn_cancel = 0x7f080017;
    public static final int actionsheet_btn_done = 0x7f080018;
    public static final int actionsheet_date_am = 0x7f080019;
    public static final int actionsheet_date_day = 0x7f08001a;
    public static final int actionsheet_date_month = 0x7f08001b;
    public static final int actionsheet_date_pm = 0x7f08001c;
    public static final int actionsheet_date_year = 0x7f08001d;
    public static final int app_name = 0x7f08001e;
    /**
     * common_cancel to common_loading form the run 0x7f080124 to 0x7f08012b, eight entries one
     * apart. errorview_retry, at 0x7f080024, sits far from the error_ entries at 0x7f080186 to
     * 0x7f080189 despite the similar names.
     */
    public static final int common_cancel = 0x7f080124;
    public static final int common_confirm = 0x7f080125;
    public static final int common_err_cancel = 0x7f080126;
    public static final int common_err_noNetwork = 0x7f080127;
    public static final int common_err_serverError = 0x7f080128;
    public static final int common_err_timeout = 0x7f080129;
    public static final int common_err_tokenExpired = 0x7f08012a;
    public static final int common_loading = 0x7f08012b;
    public static final int error_nocontent = 0x7f080186;
    public static final int error_nonetwork = 0x7f080187;
    public static final int error_refresh = 0x7f080188;
    public static final int error_system = 0x7f080189;
    public static final int errorview_retry = 0x7f080024;
    public static final int hello_world = 0x7f080199;
    public static final int last_updated = 0x7f08006c;
    /**
     * The message_ strings occupy 0x7f0801bb to 0x7f0801c3 in name order, nine entries one apart.
     */
    public static final int message_company_info = 0x7f0801bb;
    public static final int message_default_company_name = 0x7f0801bc;
    public static final int message_delete = 0x7f0801bd;
    public static final int message_delete_failed = 0x7f0801be;
    public static final int message_list_no_moredata = 0x7f0801bf;
    public static final int message_list_nocontent = 0x7f0801c0;
    public static final int message_no_msg = 0x7f0801c1;
    public static final int message_title = 0x7f0801c2;
    public static final int message_yesterday = 0x7f0801c3;
    public static final int now_auth = 0x7f0801d5;
    public static final int pull_to_refresh_pull_label = 0x7f080076;
    public static final int pull_to_refresh_refreshing_label = 0x7f080077;
    public static final int pull_to_refresh_release_label = 0x7f080078;
    public static final int refresh_dropdown = 0x7f08008b;
    public static final int spb_default_speed = 0x7f080211;
    /**
     * 0x7f080013 equals StringIds.status_bar_notification_info_overflow, 2131230739, because
     * 0x7f080000 is 2131230720 and 0x13 adds 19.
     */
    public static final int status_bar_notification_info_overflow = 0x7f080013;
    public static final int title_activity_main = 0x7f08021e;
}

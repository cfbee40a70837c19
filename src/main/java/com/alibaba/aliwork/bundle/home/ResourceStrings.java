/*
 * Integer constants for Android string resource ids used by the home bundle. Most are compile-time
 * constants. common_err_tokenExpired, hint_exit_app_if_backpressed_again and
 * hint_order_request_fail are set in the static initializer, so code that uses them reads them at
 * run time. UserGuideActionListener uses hint_order_request_fail for its toast when app info has
 * not been loaded.
 */
package com.alibaba.aliwork.bundle.home;

/**
 * Only static constants; the class is never instantiated here.
 */
public final class ResourceStrings {
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    public static final int action_back = 2131230740;
    public static final int action_settings = 2131230872;
    public static final int actionsheet_btn_cancel = 2131230743;
    public static final int actionsheet_btn_done = 2131230744;
    public static final int actionsheet_date_am = 2131230745;
    public static final int actionsheet_date_day = 2131230746;
    public static final int actionsheet_date_month = 2131230747;
    public static final int actionsheet_date_pm = 2131230748;
    public static final int actionsheet_date_year = 2131230749;
    public static final int app_name = 2131230750;
    public static final int common_cancel = 2131231012;
    public static final int common_confirm = 2131231013;
    public static final int common_err_cancel = 2131231014;
    public static final int common_err_noNetwork = 2131231015;
    public static final int common_err_serverError = 2131231016;
    public static final int common_err_timeout = 2131231017;
    /**
     * Blank final set in the static block, so it is not a compile-time constant and cannot be a
     * switch case label.
     */
    public static final int common_err_tokenExpired;
    public static final int common_loading = 2131231019;
    public static final int error_nocontent = 2131231110;
    public static final int error_nonetwork = 2131231111;
    public static final int error_refresh = 2131231112;
    public static final int error_system = 2131231113;
    public static final int errorview_retry = 2131230756;
    public static final int exit_dialog_cancel = 2131231114;
    public static final int exit_dialog_confirm = 2131231115;
    public static final int exit_dialog_hint = 2131231116;
    public static final int exit_dialog_title = 2131231117;
    public static final int hello_world = 2131231129;
    public static final int hint_exit_app_if_backpressed_again;
    /**
     * Passed to Context.getString by UserGuideActionListener; it gets its value when this class is
     * initialized.
     */
    public static final int hint_order_request_fail;
    public static final int last_updated = 2131230828;
    public static final int now_auth = 2131231189;
    public static final int pull_to_refresh_pull_label = 2131230838;
    public static final int pull_to_refresh_refreshing_label = 2131230839;
    public static final int pull_to_refresh_release_label = 2131230840;
    public static final int refresh_dropdown = 2131230859;
    public static final int spb_default_speed = 2131231249;
    public static final int status_bar_notification_info_overflow = 2131230739;
    public static final int title_activity_main = 2131231262;

    static {
        common_err_tokenExpired = 2131231018;
        hint_exit_app_if_backpressed_again = 2131231130;
        hint_order_request_fail = 2131231131;
    }
}

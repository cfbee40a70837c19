/*
 * Holds string resource ids as fixed int literals, one field per name, instead of reading them
 * from R as DrawableIds and LayoutIds do. Most fields are constant variables, so any class that
 * reads one has the number compiled into it and sees a new value only after it is recompiled.
 * Eight fields are blank finals filled in by the static block at the end, and their values are
 * read from this class at run time. Fields appear in character-code order of their names, not in
 * order of value.
 */
package com.alibaba.aliwork.h5container;

/**
 * 字符串资源id
 */
public final class StringIds {
    /**
     * Values here are fixed literals and do not follow the resource table, so any change to an id
     * has to be made by hand on its own line.
     */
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
    /**
     * Shares its name with ViewIds.action_back but holds a different number (2131230740 here,
     * 2131624420 there), so code must name the class to get the string id rather than the view id.
     */
    public static final int action_back = 2131230740;
    public static final int action_ok = 2131230741;
    public static final int action_ok_with_pos = 2131230742;
    public static final int actionsheet_btn_cancel = 2131230743;
    public static final int actionsheet_btn_done = 2131230744;
    public static final int actionsheet_date_am = 2131230745;
    public static final int actionsheet_date_day = 2131230746;
    public static final int actionsheet_date_month = 2131230747;
    public static final int actionsheet_date_pm = 2131230748;
    public static final int actionsheet_date_year = 2131230749;
    public static final int app_name = 2131230750;
    /**
     * confirm holds 2131230751. The next two numbers, 2131230752 and 2131230753, belong to
     * confirmdialog_cancel and confirmdialog_confirm, which get them only in the static block.
     * dingtalk_uninstall_or_notsupport resumes the count at 2131230754.
     */
    public static final int confirm = 2131230751;
    /**
     * A blank final with no initializer, so the compiler requires the static block to assign it
     * exactly once. Because it is not a constant variable, it cannot be a switch case label, and
     * any read from another class first runs the StringIds static initializer.
     */
    public static final int confirmdialog_cancel;
    public static final int confirmdialog_confirm;
    public static final int dingtalk_uninstall_or_notsupport = 2131230754;
    public static final int err_share_context_has_security_warning = 2131230755;
    /**
     * The four error_ ids, 2131231110 to 2131231113, sit far above errorview_retry (2131230756) on
     * the line after them. Name order and value order often part ways in this list, so no id can
     * be worked out from its neighbours.
     */
    public static final int error_nocontent = 2131231110;
    public static final int error_nonetwork = 2131231111;
    public static final int error_refresh = 2131231112;
    public static final int error_system = 2131231113;
    public static final int errorview_retry = 2131230756;
    public static final int folder_all = 2131230757;
    /**
     * Names containing capitals, such as h5_DNS_resolution_failed, come ahead of
     * h5_add_favorites_failed because uppercase letters have lower character codes than lowercase
     * ones.
     */
    public static final int h5_DNS_resolution_failed = 2131230758;
    public static final int h5_SSL_certificate_error = 2131230759;
    public static final int h5_URL_error = 2131230760;
    public static final int h5_add_favorites_failed = 2131230761;
    public static final int h5_add_favorites_success = 2131230762;
    public static final int h5_app_name = 2131231126;
    public static final int h5_backward = 2131230763;
    public static final int h5_blank = 2131231127;
    public static final int h5_browser_provider = 2131230764;
    public static final int h5_camera_photo = 2131230765;
    public static final int h5_cancel_select = 2131230766;
    public static final int h5_choosedate = 2131230767;
    public static final int h5_choosetime = 2131230768;
    public static final int h5_close = 2131230769;
    public static final int h5_copied = 2131230770;
    public static final int h5_datecancel = 2131230771;
    public static final int h5_datevalid = 2131230772;
    public static final int h5_default_cancel = 2131230773;
    public static final int h5_default_confirm = 2131230774;
    public static final int h5_download_succeed = 2131230775;
    public static final int h5_dpk_button = 2131230776;
    public static final int h5_dpk_message = 2131230777;
    public static final int h5_dpk_title = 2131230778;
    public static final int h5_error_timeout = 2131230779;
    public static final int h5_file_chooser = 2131230780;
    public static final int h5_gallery_photo = 2131230781;
    public static final int h5_getpicfailed = 2131230782;
    public static final int h5_googleplaynotinstall = 2131230783;
    public static final int h5_if_download_file = 2131230784;
    public static final int h5_image = 2131230785;
    public static final int h5_invalidparam = 2131230786;
    public static final int h5_last_refresh = 2131230787;
    public static final int h5_loading_failed = 2131230788;
    public static final int h5_locationmsg = 2131230789;
    public static final int h5_locationnegbtn = 2131230790;
    public static final int h5_locationposbtn = 2131230791;
    public static final int h5_longterm = 2131230792;
    public static final int h5_menu_copy = 2131230793;
    public static final int h5_menu_favorites = 2131230794;
    public static final int h5_menu_font = 2131230795;
    public static final int h5_menu_open_in_browser = 2131230796;
    public static final int h5_menu_refresh = 2131230797;
    public static final int h5_menu_report = 2131230798;
    public static final int h5_menu_share = 2131230799;
    public static final int h5_network_error = 2131230800;
    public static final int h5_network_unavailable = 2131230801;
    public static final int h5_norightinvoke = 2131230802;
    public static final int h5_provider = 2131230803;
    public static final int h5_pull_can_refresh = 2131230804;
    public static final int h5_refreshing = 2131230805;
    public static final int h5_release_to_refresh = 2131230806;
    public static final int h5_save_image_failed = 2131230807;
    public static final int h5_save_image_to = 2131230808;
    public static final int h5_save_select = 2131230809;
    public static final int h5_save_to_phone = 2131230810;
    public static final int h5_savepicfailed = 2131230811;
    public static final int h5_sd_card_unavailable = 2131230812;
    public static final int h5_security_tips = 2131230813;
    public static final int h5_send_to_contact = 2131230814;
    public static final int h5_send_to_favorites = 2131230815;
    public static final int h5_server_error = 2131230816;
    public static final int h5_sessionwarningpart1 = 2131230817;
    public static final int h5_sessionwarningpart2 = 2131230818;
    public static final int h5_shareurl = 2131230819;
    public static final int h5_src_not_supported = 2131230820;
    public static final int h5_toast_text_when_gateway_failed = 2131230821;
    public static final int h5_unknown_error = 2131230822;
    public static final int h5_wrongparam = 2131230823;
    public static final int image_action_cancel = 2131230824;
    public static final int image_action_confirm = 2131230825;
    public static final int image_action_hint = 2131230826;
    public static final int image_action_is_delete_pic = 2131230827;
    public static final int last_updated = 2131230828;
    public static final int msg_amount_limit = 2131230829;
    public static final int msg_no_camera = 2131230830;
    public static final int multi_save_fail_pic = 2131230831;
    public static final int multi_save_suc_pic = 2131230832;
    public static final int multi_saving = 2131230833;
    public static final int now_auth = 2131231189;
    /**
     * Three more blank finals. The static block gives them 2131230834 to 2131230836, which lie
     * between multi_saving (2131230833) and preview (2131230837); now_auth (2131231189) sits
     * between them by name but not by value.
     */
    public static final int option_copyurl;
    public static final int option_openinbrower;
    public static final int option_refresh;
    public static final int preview = 2131230837;
    public static final int pull_to_refresh_pull_label = 2131230838;
    public static final int pull_to_refresh_refreshing_label = 2131230839;
    public static final int pull_to_refresh_release_label = 2131230840;
    /**
     * pullheader_hint_loading, pullheader_hint_normal and pullheader_hint_ready are set to
     * 2131230841, 2131230842 and 2131230843. Those values fall between
     * pull_to_refresh_release_label (2131230840) and recorder_activity_title (2131230844).
     */
    public static final int pullheader_hint_loading;
    public static final int pullheader_hint_normal;
    public static final int pullheader_hint_ready;
    public static final int recorder_activity_title = 2131230844;
    public static final int recorder_cancel = 2131230845;
    public static final int recorder_cannot_create_file = 2131230846;
    public static final int recorder_cannot_play_file = 2131230847;
    public static final int recorder_cannot_start_service = 2131230848;
    public static final int recorder_period_too_short = 2131230849;
    public static final int recorder_play = 2131230850;
    public static final int recorder_reach_maxduration = 2131230851;
    public static final int recorder_save = 2131230852;
    public static final int recorder_sdcard_not_exist = 2131230853;
    public static final int recorder_start_record_tips = 2131230854;
    public static final int recorder_stop_record_tips = 2131230855;
    public static final int recorder_warning_when_quit = 2131230856;
    public static final int recorder_warning_when_quit_leftbtn = 2131230857;
    public static final int recorder_warning_when_quit_rightbtn = 2131230858;
    public static final int refresh_dropdown = 2131230859;
    public static final int save_img_to_local = 2131230860;
    public static final int select_image = 2131230861;
    public static final int select_to_more = 2131230862;
    public static final int spb_default_speed = 2131231249;
    /**
     * status_bar_notification_info_overflow is 2131230739, just below action_back at 2131230740,
     * although its name places it near the end of the list.
     */
    public static final int status_bar_notification_info_overflow = 2131230739;
    public static final int title_activity_main = 2131231262;
    public static final int upload_cancel = 2131230863;
    public static final int upload_data_parse_error = 2131230864;
    public static final int upload_network_error = 2131230865;
    public static final int upload_select_formcapture = 2131230866;
    public static final int upload_select_fromlocal = 2131230867;
    public static final int upload_server_error = 2131230868;
    public static final int upload_token_expired = 2131230869;

    static {
        // Runs once, when StringIds is first initialized, and gives each of the eight blank finals
        // its only assignment. Every right-hand side is a literal and none reads another field, so
        // the order of these lines has no effect.
        confirmdialog_cancel = 2131230752;
        confirmdialog_confirm = 2131230753;
        // The option_ values are consecutive, 2131230834 through 2131230836, in the same order as
        // their names.
        option_copyurl = 2131230834;
        option_openinbrower = 2131230835;
        option_refresh = 2131230836;
        pullheader_hint_loading = 2131230841;
        pullheader_hint_normal = 2131230842;
        pullheader_hint_ready = 2131230843;
    }
}

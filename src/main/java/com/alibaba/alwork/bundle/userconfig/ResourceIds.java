/*
 * Maps names to int resource ids for this bundle; ClearCacheClickListener and UrlInputListener
 * read a few of them and pass them to fragment.getString for display text. Each value must match
 * the id the packaged resources give that entry, or getString returns a different text or throws
 * Resources.NotFoundException.
 */
package com.alibaba.alwork.bundle.userconfig;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it;
 * after a value changes here, those classes must be recompiled or they keep the old number.
 */
public final class ResourceIds {
	/**
	 * The abc_ entries take consecutive values, rising by one per line;
	 * status_bar_notification_info_overflow further down holds the next value after the last of
	 * them.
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
     * about_apk and account_set sit here by name order, but their values belong to a much later
     * numeric block, so a field's position in this list says nothing about its value.
     */
    public static final int about_apk = 2131230870;
    public static final int account_set = 2131230871;
	/**
	 * action_back through the actionsheet_date_ entries continue the consecutive run after
	 * status_bar_notification_info_overflow, apart from action_settings, which takes a value from
	 * a later block.
	 */
	public static final int action_back = 2131230740;
	public static final int action_ok = 2131230741;
	public static final int action_ok_with_pos = 2131230742;
	public static final int action_settings = 2131230872;
	public static final int actionsheet_btn_cancel = 2131230743;
	public static final int actionsheet_btn_done = 2131230744;
	public static final int actionsheet_date_am = 2131230745;
	public static final int actionsheet_date_day = 2131230746;
	public static final int actionsheet_date_month = 2131230747;
	public static final int actionsheet_date_pm = 2131230748;
	public static final int actionsheet_date_year = 2131230749;
    public static final int add_company = 2131230873;
	/**
	 * Names ending in _v2 are separate constants with their own values; code picks one by name,
	 * and nothing here links a _v2 entry to its base entry.
	 */
	public static final int all_my_payorder = 2131230988;
	public static final int all_my_payorder_v2 = 2131230989;
    public static final int app_name = 2131230750;
    public static final int apk_name = 2131230990;
    public static final int ask_enter_company = 2131230993;
    public static final int ask_enter_park = 2131230994;
    public static final int change_phonenum = 2131231000;
    public static final int clean_cache = 2131231001;
	/**
	 * common_cancel and common_confirm label the two buttons of the confirmation dialog
	 * UrlInputListener shows; they are resolved through getString each time that dialog is built.
	 */
	public static final int common_cancel = 2131231012;
	public static final int common_confirm = 2131231013;
	public static final int common_err_cancel = 2131231014;
	public static final int common_err_noNetwork = 2131231015;
	public static final int common_err_serverError = 2131231016;
	public static final int common_err_timeout = 2131231017;
	public static final int common_err_tokenExpired = 2131231018;
	public static final int common_loading = 2131231019;
    public static final int company_member = 2131231043;
    public static final int company_month_order = 2131231044;
    /**
     * config_clear_success is the text ClearCacheClickListener shows after clearing; clean_cache
     * and userconfig_clear_cache are different constants and are not read there.
     */
    public static final int config_clear_success = 2131231046;
    public static final int config_feedback_failed = 2131231047;
    public static final int config_feedback_success = 2131231048;
    public static final int config_feedback_upload_failed = 2131231049;
	public static final int config_logout_confirm = 2131231050;
	public static final int config_set_failed = 2131231051;
	public static final int confirm = 2131230751;
	public static final int copyright_cn = 2131231053;
	public static final int copyright_en = 2131231054;
	public static final int dingtalk_uninstall_or_notsupport = 2131230754;
	public static final int enter_employee_permission_apply = 2131231080;
	public static final int enter_my_law = 2131231081;
	public static final int enter_my_payorder = 2131231082;
	public static final int envalue_apk = 2131231084;
	public static final int err_share_context_has_security_warning = 2131230755;
	/**
	 * The common_err_, error_ and network_err_ entries are distinct ids even where their suffixes
	 * match, such as error_nonetwork and network_err_noNetwork, so choosing one over another
	 * selects a different resource.
	 */
	public static final int error_nocontent = 2131231110;
	public static final int error_nonetwork = 2131231111;
	public static final int error_refresh = 2131231112;
	public static final int error_system = 2131231113;
	public static final int errorview_retry = 2131230756;
	public static final int feedback = 2131231118;
	public static final int feedback_content_is_null = 2131231119;
	public static final int feedback_load_too_more_image = 2131231120;
	public static final int feedback_same_pic = 2131231121;
	public static final int feedback_uploading = 2131231122;
	public static final int folder_all = 2131230757;
	public static final int hello_blank_fragment = 2131231128;
	public static final int hello_world = 2131231129;
	public static final int hint_order_request_fail = 2131231131;
    /**
     * The image_, last_updated, msg_ and multi_ entries take consecutive values, with
     * msg_untrouble_set set apart by its much larger value.
     */
    public static final int image_action_cancel = 2131230824;
    public static final int image_action_confirm = 2131230825;
    public static final int image_action_hint = 2131230826;
    public static final int image_action_is_delete_pic = 2131230827;
    public static final int last_updated = 2131230828;
	public static final int logout_curaccount = 2131231154;
	public static final int logout_curaccount_v2 = 2131231155;
	public static final int logout_failed = 2131231156;
	public static final int logout_please_setpassword_first = 2131231157;
	public static final int logoutting = 2131231158;
    public static final int msg_amount_limit = 2131230829;
    public static final int msg_no_camera = 2131230830;
	public static final int msg_untrouble_set = 2131231172;
    public static final int multi_save_fail_pic = 2131230831;
    public static final int multi_save_suc_pic = 2131230832;
    public static final int multi_saving = 2131230833;
	public static final int network_err_cancel = 2131231173;
	public static final int network_err_dataFormatError = 2131231174;
	public static final int network_err_noContent = 2131231175;
	public static final int network_err_noNetwork = 2131231176;
	public static final int network_err_serverError = 2131231177;
	public static final int network_err_timeout = 2131231178;
	public static final int network_err_tokenExpired = 2131231179;
	public static final int new_verison_check = 2131231186;
	public static final int now_auth = 2131231189;
    public static final int preview = 2131230837;
    public static final int pull_to_refresh_pull_label = 2131230838;
    public static final int pull_to_refresh_refreshing_label = 2131230839;
    public static final int pull_to_refresh_release_label = 2131230840;
	/**
	 * The recorder_ entries are consecutive from recorder_activity_title to
	 * recorder_warning_when_quit_rightbtn, and refresh_dropdown takes the next value.
	 */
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
    /**
     * save_img_to_local, select_image and select_to_more are consecutive, while the select_pic_
     * pair belongs to a higher block.
     */
    public static final int save_img_to_local = 2131230860;
    public static final int select_image = 2131230861;
    public static final int select_pic_local = 2131231240;
    public static final int select_pic_picture = 2131231241;
    public static final int select_to_more = 2131230862;
	public static final int send_feedback = 2131231242;
	public static final int set_password = 2131231244;
    public static final int spb_default_speed = 2131231249;
    /**
     * This value sits between the last abc_ id and action_back, so the listing order here differs
     * from numeric order.
     */
    public static final int status_bar_notification_info_overflow = 2131230739;
	public static final int title_activity_main = 2131231262;
	public static final int title_more = 2131231263;
	public static final int title_more_v2 = 2131231264;
    /**
     * upload_cancel through upload_token_expired run consecutively and end just below about_apk's
     * value.
     */
    public static final int upload_cancel = 2131230863;
	public static final int upload_data_parse_error = 2131230864;
	public static final int upload_network_error = 2131230865;
    public static final int upload_select_formcapture = 2131230866;
    public static final int upload_select_fromlocal = 2131230867;
	public static final int upload_server_error = 2131230868;
	public static final int upload_token_expired = 2131230869;
	/**
	 * The last entries hold the highest values in the class; a new id must not reuse any value
	 * above, because getString would then return another entry's text.
	 */
	public static final int userconfig_clear_cache = 2131231281;
	public static final int version_introduce = 2131231283;
	public static final int welcome_feedback = 2131231284;
	public static final int welcome_page = 2131231285;
}

package com.alibaba.aliwork.bundle.personprofile;

/**
 * Name-to-int lookup table built the same way as ViewIds: alphabetical fields, some constant and
 * some blank finals filled in the static block. Values run from 2131230720 to 2131231279, a span
 * of 559. That whole range sits 392657 below the smallest ViewIds value, 2131623936, so no entry
 * here equals any ViewIds entry, even where the names match.
 */
public final class StringIds {

    /**
     * Initialized fields are constant expressions that javac inlines into callers. A changed value
     * reaches already-compiled callers only after they are recompiled.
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
     * ViewIds.action_back has the same name but the value 2131624420. The two must not be swapped;
     * qualify the class when both are imported.
     */
    public static final int action_back = 2131230740;
    public static final int action_ok = 2131230741;
    public static final int action_ok_with_pos = 2131230742;
    /**
     * Values are not monotonic in name order: action_settings is 2131230872, above its neighbours
     * at 2131230742 and 2131230743.
     */
    public static final int action_settings = 2131230872;
    public static final int actionsheet_btn_cancel = 2131230743;
    public static final int actionsheet_btn_done = 2131230744;
    public static final int actionsheet_date_am = 2131230745;
    public static final int actionsheet_date_day = 2131230746;
    public static final int actionsheet_date_month = 2131230747;
    public static final int actionsheet_date_pm = 2131230748;
    public static final int actionsheet_date_year = 2131230749;
    public static final int app_name = 2131230750;
    public static final int cancel_search = 2131230997;
    /**
     * Blank final: its value comes from the static block, so it is read at run time and is not
     * usable as a switch case label or annotation value.
     */
    public static final int common_cancel;
    public static final int common_confirm;
    public static final int common_err_cancel = 2131231014;
    public static final int common_err_noNetwork = 2131231015;
    public static final int common_err_serverError = 2131231016;
    public static final int common_err_timeout = 2131231017;
    public static final int common_err_tokenExpired = 2131231018;
    public static final int common_loading = 2131231019;
    /**
     * This is one more run-time-only value set in the static block, with the same switch and
     * annotation restriction as the other blank finals.
     */
    public static final int companyname_noaffiliation;
    public static final int confirm = 2131230751;
    public static final int contactinfo = 2131231052;
    public static final int data_required_error;
    /**
     * The detail_* fields cover 2131231060 to 2131231076, one apart in name order. All except
     * detail_birthday are blank finals, and there is no detail_curposition to match
     * ViewIds.profile_curposition.
     */
    public static final int detail_alipay;
    /**
     * This is the one detail_* field initialized inline (2131231061). It is a compile-time
     * constant and is inlined into callers, while its neighbours are read at run time; moving it
     * into the static block would change that.
     */
    public static final int detail_birthday = 2131231061;
    public static final int detail_dingding;
    public static final int detail_email;
    public static final int detail_emp_department;
    public static final int detail_emp_empId;
    public static final int detail_emp_location;
    public static final int detail_emp_position;
    public static final int detail_emp_supervisor;
    public static final int detail_enname;
    public static final int detail_mobile;
    public static final int detail_name;
    public static final int detail_nickname;
    public static final int detail_qq;
    public static final int detail_telephone;
    public static final int detail_wangwang;
    public static final int detail_weixin;
    public static final int dingtalk_uninstall_or_notsupport = 2131230754;
    public static final int edit_complete;
    public static final int edit_please_input_correct = 2131231078;
    public static final int edit_profile;
    public static final int err_share_context_has_security_warning = 2131230755;
    public static final int error_nocontent = 2131231110;
    public static final int error_nonetwork = 2131231111;
    public static final int error_refresh = 2131231112;
    public static final int error_system = 2131231113;
    public static final int errorview_retry = 2131230756;
    public static final int folder_all = 2131230757;
    public static final int hello_world = 2131231129;
    public static final int image_action_cancel = 2131230824;
    public static final int image_action_confirm = 2131230825;
    public static final int image_action_hint = 2131230826;
    public static final int image_action_is_delete_pic = 2131230827;
    public static final int info_person = 2131231133;
    public static final int info_staff = 2131231134;
    public static final int item_uneditable;
    public static final int last_updated = 2131230828;
    public static final int loading;
    public static final int msg_amount_limit = 2131230829;
    public static final int msg_no_camera = 2131230830;
    public static final int multi_save_fail_pic = 2131230831;
    public static final int multi_save_suc_pic = 2131230832;
    public static final int multi_saving = 2131230833;
    public static final int network_error = 2131231181;
    public static final int no_picpreview_data = 2131231188;
    public static final int now_auth = 2131231189;
    public static final int person_copy_complete = 2131231205;
    public static final int person_search_hint = 2131231206;
    public static final int phoneto_llegal_num;
    public static final int please_input_correct_param;
    /**
     * Unrelated to ViewIds.preview (2131624182) despite the identical name; only the class prefix
     * tells the two apart.
     */
    public static final int preview = 2131230837;
    public static final int profile_action_call = 2131231211;
    public static final int profile_action_copy = 2131231212;
    public static final int profile_cancel_confirm;
    public static final int profile_edit_success;
    public static final int profile_edit_title;
    public static final int profile_email_format;
    public static final int profile_field_length;
    public static final int profile_field_null;
    public static final int profile_input_hint = 2131231219;
    public static final int profile_phone_format;
    public static final int profile_upload;
    public static final int profile_wrong_account;
    public static final int pull_to_refresh_pull_label = 2131230838;
    public static final int pull_to_refresh_refreshing_label = 2131230839;
    public static final int pull_to_refresh_release_label = 2131230840;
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
    public static final int search_no_content = 2131231235;
    public static final int search_too_short_error = 2131231237;
    public static final int select_image = 2131230861;
    public static final int select_pic_local;
    public static final int select_pic_picture;
    public static final int select_to_more = 2131230862;
    public static final int spb_default_speed = 2131231249;
    /**
     * This value, 2131230739, falls between abc_toolbar_collapse_description (2131230738) and
     * action_back (2131230740), although it is declared much further down. Do not infer a value
     * from declaration position.
     */
    public static final int status_bar_notification_info_overflow = 2131230739;
    public static final int team_search_hint = 2131231257;
    public static final int team_title;
    public static final int title_activity_main = 2131231262;
    public static final int title_profile;
    public static final int upload_cancel = 2131230863;
    public static final int upload_data_parse_error = 2131230864;
    public static final int upload_modifypersoninfo_failed = 2131231278;
    public static final int upload_network_error = 2131230865;
    public static final int upload_select_formcapture = 2131230866;
    public static final int upload_select_fromlocal = 2131230867;
    public static final int upload_server_error = 2131230868;
    public static final int upload_token_expired = 2131230869;
    public static final int upload_usericon_failed;

    static {
        // Each blank final declared above must be definitely assigned exactly once here, or
        // compilation fails. The right-hand sides are all literals, so reordering the lines
        // changes nothing. The block runs once, when StringIds is first initialized.
        common_cancel = 2131231012;
        common_confirm = 2131231013;
        companyname_noaffiliation = 2131231045;
        data_required_error = 2131231059;
        // Values from 2131231060 to 2131231076 skip 2131231061, because that value belongs to the
        // inline constant detail_birthday.
        detail_alipay = 2131231060;
        detail_dingding = 2131231062;
        detail_email = 2131231063;
        detail_emp_department = 2131231064;
        detail_emp_empId = 2131231065;
        detail_emp_location = 2131231066;
        detail_emp_position = 2131231067;
        detail_emp_supervisor = 2131231068;
        detail_enname = 2131231069;
        detail_mobile = 2131231070;
        detail_name = 2131231071;
        detail_nickname = 2131231072;
        detail_qq = 2131231073;
        detail_telephone = 2131231074;
        detail_wangwang = 2131231075;
        detail_weixin = 2131231076;
        edit_complete = 2131231077;
        edit_profile = 2131231079;
        item_uneditable = 2131231137;
        loading = 2131231138;
        phoneto_llegal_num = 2131231207;
        please_input_correct_param = 2131231210;
        profile_cancel_confirm = 2131231213;
        profile_edit_success = 2131231214;
        profile_edit_title = 2131231215;
        profile_email_format = 2131231216;
        profile_field_length = 2131231217;
        profile_field_null = 2131231218;
        profile_phone_format = 2131231220;
        profile_upload = 2131231221;
        profile_wrong_account = 2131231222;
        select_pic_local = 2131231240;
        select_pic_picture = 2131231241;
        team_title = 2131231258;
        title_profile = 2131231265;
        upload_usericon_failed = 2131231279;
    }
}

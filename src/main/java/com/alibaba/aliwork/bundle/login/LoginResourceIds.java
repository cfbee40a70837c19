/*
 * Holds Android string resource ids as int constants for use with `Context.getString`, as
 * `LoginErrorHandler` does with the token-expired, kick-out and cancel entries. The class has no
 * behavior. Each value is a fixed literal, so it resolves to the intended text only while it
 * matches the id the app's resource table gives that string.
 */
package com.alibaba.aliwork.bundle.login;

/**
 * String resource ids used by the login bundle.
 */
public final class LoginResourceIds {
    /**
     * Entries are grouped loosely by name, not ordered by value. A new constant's value therefore
     * has to be taken from the resource table, not inferred from its neighbours.
     */
    public static final int input_param_error = 2131231135;

    public static final int user_agreement = 2131231280;

    public static final int network_unconnect_err = 2131231180;

    public static final int common_err_noNetwork = 2131231015;

    /**
     * Read by `LoginErrorHandler.handleTokenExpired` and shown in the loading dialog before every
     * token-expired relogin.
     */
    public static final int common_err_tokenExpired = 2131231018;

    public static final int common_err_serverError = 2131231016;

    public static final int common_err_timeout = 2131231017;

    /**
     * Used by `LoginErrorHandler.handleErrorResponse` as the message when the response code is
     * "RequestCanceled".
     */
    public static final int common_err_cancel = 2131231014;

    public static final int common_cancel = 2131231012;

    public static final int common_confirm = 2131231013;

    public static final int common_loading = 2131231019;

    /**
     * The `err_` entries from here are message ids for login and account failures. Only
     * `err_kickout` is read by the error handler in this package.
     */
    public static final int err_system_busy = 2131231103;

    public static final int err_account_unexist = 2131231088;

    public static final int err_password_wrong = 2131231099;

    public static final int err_authcode_empty = 2131231089;

    public static final int err_authcode_illegal = 2131231090;

    public static final int err_authcode_overdue = 2131231091;

    public static final int err_verification_unsupport = 2131231109;

    public static final int err_verification_too_much = 2131231108;

    public static final int err_verification_check_failed = 2131231106;

    public static final int err_verification_overdue = 2131231107;

    public static final int err_account_password_unset = 2131231087;

    public static final int err_login_need_verification = 2131231093;

    public static final int err_new_phone_exist = 2131231095;

    public static final int err_account_already_exist = 2131231085;

    public static final int err_parse_failed = 2131231097;

    public static final int err_no_content = 2131231096;

    public static final int err_account_forbid_minite = 2131231086;

    /**
     * From here the ids cover login and account form texts, such as prompts, validation messages
     * and button labels.
     */
    public static final int confirm = 2131230751;

    public static final int password_dismatch = 2131231204;

    public static final int password_length_error = 2131231203;

    public static final int err_password_contains_space = 2131231098;

    public static final int get_sms_verification = 2131231123;

    public static final int getting_sms_verification = 2131231125;

    public static final int please_input_correct = 2131231208;

    public static final int please_input_phonenum_correct = 2131231209;

    public static final int resend_verification_code = 2131231232;

    public static final int sign_get_failed = 2131231247;

    public static final int response_data_null = 2131231234;

    public static final int response_parse_fail = 2131231233;

    public static final int setting_account_ok = 2131231245;

    public static final int setting_success = 2131231246;

    public static final int login_setting = 2131231145;

    public static final int regist = 2131231229;

    public static final int login_success = 2131231146;

    public static final int login_creating = 2131231141;

    public static final int login_initialize_failed = 2131231149;

    public static final int cancel = 2131230996;

    public static final int login = 2131231139;

    public static final int login_cellphone = 2131231140;

    public static final int login_password = 2131231144;

    public static final int other_type_login = 2131231191;

    public static final int login_with_sms = 2131231147;

    public static final int login_account = 2131231148;

    public static final int login_newdevice_need_verify_phonenum = 2131231143;

    public static final int login_thirdparty_need_verify_phonenum = 2131231150;

    public static final int login_v2 = 2131231151;

    public static final int logining = 2131231152;

    public static final int logout_hint = 2131231153;

    /**
     * The `title_` entries name screen titles for the password, phone number, registration and
     * verification flows.
     */
    public static final int title_setpassword = 2131231267;

    public static final int title_updatephonenum = 2131231268;

    public static final int title_resetpassword = 2131231266;

    public static final int title_new_regist = 2131231260;

    public static final int title_verify_login = 2131231261;

    public static final int title_activity_main = 2131231262;

    public static final int hint_smslogin_setpassword = 2131231132;

    public static final int password = 2131231202;

    public static final int verify_login_verification_input = 2131231282;

    public static final int smslogin_password = 2131231248;

    public static final int spb_default_speed = 2131231249;

    public static final int err_network_failed = 2131231094;

    public static final int err_service_exception = 2131231100;

    public static final int err_service_handle = 2131231101;

    public static final int error_nocontent = 2131231110;

    public static final int error_refresh = 2131231112;

    public static final int error_system = 2131231113;

    public static final int login_failed_and_retry = 2131231142;

    public static final int quirt_error_and_retry = 2131231228;

    public static final int err_token_overdue = 2131231104;

    public static final int err_verificataion_login_failed = 2131231105;

    public static final int binddevice = 2131230995;

    public static final int err_setpassword_failed = 2131231102;

    public static final int reigst_new_user = 2131231230;

    public static final int new_regist = 2131231185;

    public static final int new_account = 2131231182;

    public static final int new_password = 2131231183;

    public static final int new_password_confirm = 2131231184;

    public static final int old_password = 2131231190;

    public static final int now_auth = 2131231189;

    /**
     * Shown by `LoginErrorHandler` when the server returns error code 1209, before the forced
     * relogin.
     */
    public static final int err_kickout = 2131231092;

    /**
     * The `recorder_` entries in this file are split into two groups, here and further down.
     */
    public static final int recorder_sdcard_not_exist = 2131230853;

    public static final int recorder_cancel = 2131230845;

    public static final int recorder_warning_when_quit = 2131230856;

    public static final int recorder_warning_when_quit_leftbtn = 2131230857;

    public static final int recorder_warning_when_quit_rightbtn = 2131230858;

    public static final int cur_phonenum = 2131231056;

    public static final int cur_account = 2131231055;

    /**
     * The `abc_` entries are kept under their names as they stand, as plain ids with no
     * login-specific use shown.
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
     * The `action_` and `actionsheet_` entries are button and picker labels; the date entries
     * split into year, month, day, am and pm.
     */
    public static final int action_ok = 2131230741;

    public static final int action_back = 2131230740;

    public static final int action_ok_with_pos = 2131230742;

    public static final int actionsheet_btn_cancel = 2131230743;

    public static final int actionsheet_btn_done = 2131230744;

    public static final int actionsheet_date_year = 2131230749;

    public static final int actionsheet_date_month = 2131230747;

    public static final int actionsheet_date_day = 2131230746;

    public static final int actionsheet_date_am = 2131230745;

    public static final int actionsheet_date_pm = 2131230748;

    public static final int status_bar_notification_info_overflow = 2131230739;

    public static final int errorview_retry = 2131230756;

    public static final int folder_all = 2131230757;

    public static final int error_nonetwork = 2131231111;

    public static final int app_name = 2131230750;

    public static final int recorder_activity_title = 2131230844;

    public static final int dingtalk_uninstall_or_notsupport = 2131230754;

    public static final int err_share_context_has_security_warning = 2131230755;

    public static final int last_updated = 2131230828;

    public static final int msg_amount_limit = 2131230829;

    public static final int msg_no_camera = 2131230830;

    public static final int preview = 2131230837;

    public static final int multi_save_fail_pic = 2131230831;

    public static final int multi_save_suc_pic = 2131230832;

    public static final int multi_saving = 2131230833;

    public static final int image_action_confirm = 2131230825;

    public static final int image_action_cancel = 2131230824;

    public static final int image_action_hint = 2131230826;

    public static final int image_action_is_delete_pic = 2131230827;

    /**
     * The three pull-to-refresh labels and `refresh_dropdown` form one group of list refresh
     * texts.
     */
    public static final int pull_to_refresh_pull_label = 2131230838;

    public static final int pull_to_refresh_release_label = 2131230840;

    public static final int pull_to_refresh_refreshing_label = 2131230839;

    public static final int refresh_dropdown = 2131230859;

    public static final int select_image = 2131230861;

    /**
     * The `upload_` entries pair a source choice with cancel and error messages, including a
     * token-expired text separate from `common_err_tokenExpired`.
     */
    public static final int upload_select_formcapture = 2131230866;

    public static final int upload_select_fromlocal = 2131230867;

    public static final int upload_cancel = 2131230863;

    public static final int upload_network_error = 2131230865;

    public static final int upload_server_error = 2131230868;

    public static final int upload_data_parse_error = 2131230864;

    public static final int upload_token_expired = 2131230869;

    public static final int select_to_more = 2131230862;

    public static final int save_img_to_local = 2131230860;

    public static final int recorder_save = 2131230852;

    public static final int recorder_play = 2131230850;

    public static final int recorder_stop_record_tips = 2131230855;

    public static final int recorder_start_record_tips = 2131230854;

    public static final int recorder_cannot_play_file = 2131230847;

    public static final int recorder_cannot_create_file = 2131230846;

    public static final int recorder_reach_maxduration = 2131230851;

    public static final int recorder_period_too_short = 2131230849;

    public static final int recorder_cannot_start_service = 2131230848;

    /**
     * The `com_taobao_tae_sdk_` and `tae_sdk_` entries keep the prefix of their resource names.
     */
    public static final int com_taobao_tae_sdk_system_exception = 2131231011;

    public static final int com_taobao_tae_sdk_loading_progress_message = 2131231006;

    public static final int com_taobao_tae_sdk_login_progress_message = 2131231007;

    public static final int com_taobao_tae_sdk_logout_fail_message = 2131231008;

    public static final int com_taobao_tae_sdk_network_not_available_message = 2131231009;

    public static final int com_taobao_tae_sdk_authorize_title = 2131231003;

    public static final int com_taobao_tae_sdk_back_message = 2131231004;

    public static final int com_taobao_tae_sdk_close_message = 2131231005;

    public static final int com_taobao_tae_sdk_alert_message = 2131231002;

    public static final int com_taobao_tae_sdk_qr_login_title_bar_text = 2131231010;

    public static final int tae_sdk_login_qr_icon_taobao = 2131231254;

    public static final int tae_sdk_login_qr_icon_close = 2131231253;

    public static final int tae_sdk_qr_login_icon_scan = 2131231256;

    public static final int tae_sdk_qr_login_icon_password = 2131231255;

    /**
     * Each `alisdk_message_N` block normally has four ids, with suffixes `_type`, `_name`,
     * `_action` and `_message`, for the same number N.
     */
    public static final int alisdk_message_1_type = 2131230956;

    public static final int alisdk_message_1_name = 2131230955;

    public static final int alisdk_message_1_action = 2131230953;

    public static final int alisdk_message_1_message = 2131230954;

    public static final int alisdk_message_100_type = 2131230924;

    public static final int alisdk_message_100_name = 2131230923;

    public static final int alisdk_message_100_action = 2131230921;

    public static final int alisdk_message_100_message = 2131230922;

    public static final int alisdk_message_101_type = 2131230928;

    public static final int alisdk_message_101_name = 2131230927;

    public static final int alisdk_message_101_action = 2131230925;

    public static final int alisdk_message_101_message = 2131230926;

    public static final int alisdk_message_10000_type = 2131230877;

    public static final int alisdk_message_10000_name = 2131230876;

    public static final int alisdk_message_10000_action = 2131230874;

    public static final int alisdk_message_10000_message = 2131230875;

    public static final int alisdk_message_10002_type = 2131230881;

    public static final int alisdk_message_10002_name = 2131230880;

    public static final int alisdk_message_10002_action = 2131230878;

    public static final int alisdk_message_10002_message = 2131230879;

    public static final int alisdk_message_10003_type = 2131230885;

    public static final int alisdk_message_10003_name = 2131230884;

    public static final int alisdk_message_10003_action = 2131230882;

    public static final int alisdk_message_10003_message = 2131230883;

    public static final int alisdk_message_10004_type = 2131230889;

    public static final int alisdk_message_10004_name = 2131230888;

    public static final int alisdk_message_10004_action = 2131230886;

    public static final int alisdk_message_10004_message = 2131230887;

    public static final int alisdk_message_10005_type = 2131230893;

    public static final int alisdk_message_10005_name = 2131230892;

    public static final int alisdk_message_10005_action = 2131230890;

    public static final int alisdk_message_10005_message = 2131230891;

    public static final int alisdk_message_10010_type = 2131230897;

    public static final int alisdk_message_10010_name = 2131230896;

    public static final int alisdk_message_10010_action = 2131230894;

    public static final int alisdk_message_10010_message = 2131230895;

    public static final int alisdk_message_10011_type = 2131230901;

    public static final int alisdk_message_10011_name = 2131230900;

    public static final int alisdk_message_10011_action = 2131230898;

    public static final int alisdk_message_10011_message = 2131230899;

    public static final int alisdk_message_10012_type = 2131230905;

    public static final int alisdk_message_10012_name = 2131230904;

    public static final int alisdk_message_10012_action = 2131230902;

    public static final int alisdk_message_10012_message = 2131230903;

    public static final int alisdk_message_10014_type = 2131230909;

    public static final int alisdk_message_10014_name = 2131230908;

    public static final int alisdk_message_10014_action = 2131230906;

    public static final int alisdk_message_10014_message = 2131230907;

    public static final int alisdk_message_10015_type = 2131230913;

    public static final int alisdk_message_10015_name = 2131230912;

    public static final int alisdk_message_10015_action = 2131230910;

    public static final int alisdk_message_10015_message = 2131230911;

    /**
     * The 10016 block has only type, action and message ids.
     */
    public static final int alisdk_message_10016_type = 2131230916;

    public static final int alisdk_message_10016_action = 2131230914;

    public static final int alisdk_message_10016_message = 2131230915;

    public static final int alisdk_message_10022_type = 2131230920;

    public static final int alisdk_message_10022_name = 2131230919;

    public static final int alisdk_message_10022_action = 2131230917;

    public static final int alisdk_message_10022_message = 2131230918;

    public static final int alisdk_message_12_type = 2131230932;

    public static final int alisdk_message_12_name = 2131230931;

    public static final int alisdk_message_12_action = 2131230929;

    public static final int alisdk_message_12_message = 2131230930;

    public static final int alisdk_message_13_type = 2131230936;

    public static final int alisdk_message_13_name = 2131230935;

    public static final int alisdk_message_13_action = 2131230933;

    public static final int alisdk_message_13_message = 2131230934;

    public static final int alisdk_message_14_type = 2131230940;

    public static final int alisdk_message_14_name = 2131230939;

    public static final int alisdk_message_14_action = 2131230937;

    public static final int alisdk_message_14_message = 2131230938;

    public static final int alisdk_message_15_type = 2131230944;

    public static final int alisdk_message_15_name = 2131230943;

    public static final int alisdk_message_15_action = 2131230941;

    public static final int alisdk_message_15_message = 2131230942;

    public static final int alisdk_message_16_type = 2131230948;

    public static final int alisdk_message_16_name = 2131230947;

    public static final int alisdk_message_16_action = 2131230945;

    public static final int alisdk_message_16_message = 2131230946;

    public static final int alisdk_message_17_type = 2131230952;

    public static final int alisdk_message_17_name = 2131230951;

    public static final int alisdk_message_17_action = 2131230949;

    public static final int alisdk_message_17_message = 2131230950;

    public static final int alisdk_message_2_type = 2131230960;

    public static final int alisdk_message_2_name = 2131230959;

    public static final int alisdk_message_2_action = 2131230957;

    public static final int alisdk_message_2_message = 2131230958;

    public static final int alisdk_message_651_type = 2131230964;

    public static final int alisdk_message_651_name = 2131230963;

    public static final int alisdk_message_651_action = 2131230961;

    public static final int alisdk_message_651_message = 2131230962;

    /**
     * The 701 through 705 blocks likewise carry only type, action and message ids.
     */
    public static final int alisdk_message_701_type = 2131230967;

    public static final int alisdk_message_701_action = 2131230965;

    public static final int alisdk_message_701_message = 2131230966;

    public static final int alisdk_message_702_type = 2131230970;

    public static final int alisdk_message_702_action = 2131230968;

    public static final int alisdk_message_702_message = 2131230969;

    public static final int alisdk_message_703_type = 2131230973;

    public static final int alisdk_message_703_action = 2131230971;

    public static final int alisdk_message_703_message = 2131230972;

    public static final int alisdk_message_704_type = 2131230976;

    public static final int alisdk_message_704_action = 2131230974;

    public static final int alisdk_message_704_message = 2131230975;

    public static final int alisdk_message_705_type = 2131230979;

    public static final int alisdk_message_705_action = 2131230977;

    public static final int alisdk_message_705_message = 2131230978;

    public static final int alisdk_message_951_type = 2131230983;

    public static final int alisdk_message_951_name = 2131230982;

    public static final int alisdk_message_951_action = 2131230980;

    public static final int alisdk_message_951_message = 2131230981;

    public static final int alisdk_message_952_type = 2131230987;

    public static final int alisdk_message_952_name = 2131230986;

    public static final int alisdk_message_952_action = 2131230984;

    public static final int alisdk_message_952_message = 2131230985;

    /**
     * The last two constants stand outside the groups above.
     */
    public static final int action_settings = 2131230872;

    public static final int hello_world = 2131231129;
}

/*
 * Re-exports string resource ids: every field is a static final int copied from the R.string field
 * of the same name, so other classes can refer to ResourceIds instead of R. The values are
 * resource ids, not text, and callers turn them into strings through a Context.
 * DingtalkSharePlugin does this with context.getString for dingtalk_uninstall_or_notsupport. The
 * class holds nothing beyond these constants: it has no methods and no mutable state.
 */
package com.alibaba.aliwork.tools;

/**
 * Each field name must match an existing R.string entry exactly, because its initializer
 * references that entry directly. Dropping or renaming a string resource without changing the
 * field here stops this class from compiling.
 */
public final class ResourceIds {
    /**
     * These abc_ entries are read from R.string like all the rest. Being ints, each can go
     * straight to resource-id overloads such as Context.getString(int) or TextView.setText(int).
     * Passing one where a CharSequence is expected does not compile.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * A field's value always equals its R.string counterpart, so comparing ids with == gives the
     * same result whichever of the two classes the id was read from.
     */
    public static final int action_back = R.string.action_back;
    public static final int action_ok = R.string.action_ok;
    public static final int action_ok_with_pos = R.string.action_ok_with_pos;
    /**
     * Fields across the whole class are listed in ASCII order of their names, from
     * abc_action_bar_home_description to upload_token_expired, so a new id has one sorted
     * position.
     */
    public static final int actionsheet_btn_cancel = R.string.actionsheet_btn_cancel;
    public static final int actionsheet_btn_done = R.string.actionsheet_btn_done;
    public static final int actionsheet_date_am = R.string.actionsheet_date_am;
    public static final int actionsheet_date_day = R.string.actionsheet_date_day;
    public static final int actionsheet_date_month = R.string.actionsheet_date_month;
    public static final int actionsheet_date_pm = R.string.actionsheet_date_pm;
    public static final int actionsheet_date_year = R.string.actionsheet_date_year;
    public static final int app_name = R.string.app_name;
    public static final int confirm = R.string.confirm;
    /**
     * DingtalkSharePlugin.share resolves this id with context.getString and passes the text to
     * IShareCallback.onError. It does so when the target app is not installed or lacks API
     * support.
     */
    public static final int dingtalk_uninstall_or_notsupport = R.string.dingtalk_uninstall_or_notsupport;
    public static final int err_share_context_has_security_warning = R.string.err_share_context_has_security_warning;
    public static final int error_nocontent = R.string.error_nocontent;
    public static final int error_nonetwork = R.string.error_nonetwork;
    public static final int error_refresh = R.string.error_refresh;
    public static final int error_system = R.string.error_system;
    public static final int errorview_retry = R.string.errorview_retry;
    public static final int folder_all = R.string.folder_all;
    public static final int image_action_cancel = R.string.image_action_cancel;
    public static final int image_action_confirm = R.string.image_action_confirm;
    public static final int image_action_hint = R.string.image_action_hint;
    public static final int image_action_is_delete_pic = R.string.image_action_is_delete_pic;
    public static final int last_updated = R.string.last_updated;
    public static final int msg_amount_limit = R.string.msg_amount_limit;
    public static final int msg_no_camera = R.string.msg_no_camera;
    public static final int multi_save_fail_pic = R.string.multi_save_fail_pic;
    public static final int multi_save_suc_pic = R.string.multi_save_suc_pic;
    public static final int multi_saving = R.string.multi_saving;
    public static final int now_auth = R.string.now_auth;
    public static final int preview = R.string.preview;
    /**
     * Like every other field, these are plain ints set when the class initializes, so reading them
     * needs no Context; only turning them into text does.
     */
    public static final int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;
    public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
    public static final int pull_to_refresh_release_label = R.string.pull_to_refresh_release_label;
    public static final int recorder_activity_title = R.string.recorder_activity_title;
    public static final int recorder_cancel = R.string.recorder_cancel;
    public static final int recorder_cannot_create_file = R.string.recorder_cannot_create_file;
    public static final int recorder_cannot_play_file = R.string.recorder_cannot_play_file;
    public static final int recorder_cannot_start_service = R.string.recorder_cannot_start_service;
    public static final int recorder_period_too_short = R.string.recorder_period_too_short;
    public static final int recorder_play = R.string.recorder_play;
    public static final int recorder_reach_maxduration = R.string.recorder_reach_maxduration;
    public static final int recorder_save = R.string.recorder_save;
    public static final int recorder_sdcard_not_exist = R.string.recorder_sdcard_not_exist;
    public static final int recorder_start_record_tips = R.string.recorder_start_record_tips;
    public static final int recorder_stop_record_tips = R.string.recorder_stop_record_tips;
    public static final int recorder_warning_when_quit = R.string.recorder_warning_when_quit;
    public static final int recorder_warning_when_quit_leftbtn = R.string.recorder_warning_when_quit_leftbtn;
    public static final int recorder_warning_when_quit_rightbtn = R.string.recorder_warning_when_quit_rightbtn;
    public static final int refresh_dropdown = R.string.refresh_dropdown;
    public static final int save_img_to_local = R.string.save_img_to_local;
    public static final int select_image = R.string.select_image;
    public static final int select_to_more = R.string.select_to_more;
    public static final int spb_default_speed = R.string.spb_default_speed;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    public static final int title_activity_main = R.string.title_activity_main;
    /**
     * Resolving any of these needs a Context whose resources contain the matching string, since
     * the id alone carries no text.
     */
    public static final int upload_cancel = R.string.upload_cancel;
    public static final int upload_data_parse_error = R.string.upload_data_parse_error;
    public static final int upload_network_error = R.string.upload_network_error;
    public static final int upload_select_formcapture = R.string.upload_select_formcapture;
    public static final int upload_select_fromlocal = R.string.upload_select_fromlocal;
    public static final int upload_server_error = R.string.upload_server_error;
    public static final int upload_token_expired = R.string.upload_token_expired;
}

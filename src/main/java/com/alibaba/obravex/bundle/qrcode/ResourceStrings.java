/*
 * Republishes string resource ids as public static final int fields named after their entries,
 * each copied once at initialization from R.string, except two that read com.alibaba.obravex.R.
 * The fields hold ids, not text. The text comes from passing one to Context.getString or
 * Resources.getString, which picks the string for the current locale and configuration at call
 * time. Nothing is written after initialization, so no state or call order is shared.
 */
package com.alibaba.obravex.bundle.qrcode;

/**
 * String resource ids.
 */
public final class ResourceStrings{

	/**
	 * As in ResourceIds, the unqualified R resolves to this package's R, and whether these fields
	 * are compile-time constants follows R.string. If they are, their numbers are inlined into
	 * callers, which need a rebuild to see a changed id.
	 */
	public final static int abc_action_bar_home_description = R.string.abc_action_bar_home_description;

	public final static int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;

	public final static int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;

	public final static int abc_action_bar_up_description = R.string.abc_action_bar_up_description;

	public final static int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;

	public final static int abc_action_mode_done = R.string.abc_action_mode_done;

	public final static int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;

	public final static int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;

	public final static int abc_capital_off = R.string.abc_capital_off;

	public final static int abc_capital_on = R.string.abc_capital_on;

	public final static int abc_search_hint = R.string.abc_search_hint;

	public final static int abc_searchview_description_clear = R.string.abc_searchview_description_clear;

	public final static int abc_searchview_description_query = R.string.abc_searchview_description_query;

	public final static int abc_searchview_description_search = R.string.abc_searchview_description_search;

	public final static int abc_searchview_description_submit = R.string.abc_searchview_description_submit;

	public final static int abc_searchview_description_voice = R.string.abc_searchview_description_voice;

	public final static int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;

	public final static int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;

	public final static int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

	/**
	 * Shares its name with ResourceIds.action_back, but this is a string id. Both are int, so
	 * handing this one to a view lookup compiles without complaint.
	 */
	public final static int action_back = R.string.action_back;

	public final static int action_settings = R.string.action_settings;

	public final static int actionsheet_btn_cancel = R.string.actionsheet_btn_cancel;

	public final static int actionsheet_btn_done = R.string.actionsheet_btn_done;

	public final static int actionsheet_date_am = R.string.actionsheet_date_am;

	public final static int actionsheet_date_day = R.string.actionsheet_date_day;

	public final static int actionsheet_date_month = R.string.actionsheet_date_month;

	public final static int actionsheet_date_pm = R.string.actionsheet_date_pm;

	public final static int actionsheet_date_year = R.string.actionsheet_date_year;

	public final static int app_name = R.string.app_name;

	/**
	 * These two read com.alibaba.obravex.R rather than this package's R. They compile only while
	 * that class declares common_cancel and common_confirm, and their values change with that
	 * class, not with this package's resources.
	 */
	public final static int common_cancel = com.alibaba.obravex.R.string.common_cancel;

	public final static int common_confirm = com.alibaba.obravex.R.string.common_confirm;

	/**
	 * From here on the fields read this package's R again, so common_err_cancel and the rest
	 * follow this package's resources while the two fields just above do not.
	 */
	public final static int common_err_cancel = R.string.common_err_cancel;

	public final static int common_err_noNetwork = R.string.common_err_noNetwork;

	public final static int common_err_serverError = R.string.common_err_serverError;

	public final static int common_err_timeout = R.string.common_err_timeout;

	public final static int common_err_tokenExpired = R.string.common_err_tokenExpired;

	public final static int common_loading = R.string.common_loading;

	public final static int error_nocontent = R.string.error_nocontent;

	public final static int error_nonetwork = R.string.error_nonetwork;

	public final static int error_refresh = R.string.error_refresh;

	public final static int error_system = R.string.error_system;

	public final static int errorview_retry = R.string.errorview_retry;

	public final static int hello_world = R.string.hello_world;

	public final static int last_updated = R.string.last_updated;

	public final static int network_err_cancel = R.string.network_err_cancel;

	public final static int network_err_dataFormatError = R.string.network_err_dataFormatError;

	public final static int network_err_noContent = R.string.network_err_noContent;

	public final static int network_err_noNetwork = R.string.network_err_noNetwork;

	public final static int network_err_serverError = R.string.network_err_serverError;

	public final static int network_err_timeout = R.string.network_err_timeout;

	public final static int network_err_tokenExpired = R.string.network_err_tokenExpired;

	public final static int no_code = R.string.no_code;

	public final static int now_auth = R.string.now_auth;

	/**
	 * These pull_to_refresh entries are string ids. ResourceIds has pull_to_refresh_image,
	 * pull_to_refresh_progress and pull_to_refresh_text as view ids, and the shared prefix does
	 * not make the two sets interchangeable.
	 */
	public final static int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;

	public final static int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;

	public final static int pull_to_refresh_release_label = R.string.pull_to_refresh_release_label;

	public final static int qr_gallery = R.string.qr_gallery;

	public final static int qr_open_browser = R.string.qr_open_browser;

	public final static int qr_title = R.string.qr_title;

	public final static int qrcapture_open_camera_failed = R.string.qrcapture_open_camera_failed;

	public final static int refresh_dropdown = R.string.refresh_dropdown;

	public final static int seekbar_zoom_minus = R.string.seekbar_zoom_minus;

	public final static int seekbar_zoom_plus = R.string.seekbar_zoom_plus;

	public final static int spb_default_speed = R.string.spb_default_speed;

	public final static int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

	public final static int tip_loading = R.string.tip_loading;

	/**
	 * The listing is in ASCII order of name, as in ResourceIds: action_back precedes
	 * actionsheet_btn_cancel because underscore sorts before lowercase. Order has no runtime
	 * effect, since each initializer reads only a field of an R class.
	 */
	public final static int title_activity_main = R.string.title_activity_main;
}

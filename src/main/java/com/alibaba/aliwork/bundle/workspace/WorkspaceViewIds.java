/*
 * Maps view names to int id numbers through public static final fields that other code reads by
 * name; the class declares no methods and holds no other state. Most fields take their number from
 * an inline initializer, while the rest are blank finals that the static block at the end fills
 * in. Which form a field uses decides how a caller gets the number: copied in when the caller is
 * compiled, or fetched from the field when it runs. No field can change once class initialization
 * has finished.
 */
package com.alibaba.aliwork.bundle.workspace;

/**
 * Holds view id numbers as int fields, listed by name in character-code order, so uppercase
 * letters and digits sort before the underscore: actionDes comes before action_back, and text2
 * before text_appname. New fields should keep that order so a name can be found by scanning.
 */
public final class WorkspaceViewIds {
    /**
     * A static final int given a constant initializer is a compile-time constant. Java copies its
     * value into every class that reads it when that class is compiled. If one of these numbers
     * changes, callers compiled earlier keep the old number until they are recompiled too.
     */
    public static final int action0 = 2131624394;
    /**
     * This is a blank final, assigned in the static initializer below. A read of it is a real
     * field access at run time, so callers see the current value without recompiling. Because it
     * is not a constant expression, it cannot be used as a switch case label; callers have to
     * compare it with if/else instead.
     */
    public static final int actionDes;
    /**
     * Assigned 2131624305 in the static block, one below actionDes (2131624306). For this pair,
     * number order runs opposite to name order, so one order cannot be used to predict the other.
     */
    public static final int actionName;
    /**
     * Sorts after actionName because the underscore (code 95) is above 'N' (code 78). action_back
     * is a constant and actionName a blank final, so the two kinds are mixed in one list.
     */
    public static final int action_back = 2131624420;
    public static final int action_bar = 2131624041;
    /**
     * Numbers follow no name order. action_bar is 2131624041, and action_bar_activity_content,
     * listed after it, is 2131623936. Finding the name for a given number means checking every
     * field, both here and in the static block.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624040;
    public static final int action_bar_root = 2131624036;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624010;
    public static final int action_bar_title = 2131624009;
    public static final int action_clear = 2131624445;
    public static final int action_context_bar = 2131624042;
    public static final int action_divider = 2131624398;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624038;
    public static final int action_mode_bar_stub = 2131624037;
    public static final int action_mode_close_button = 2131624011;
    public static final int action_next = 2131624434;
    public static final int action_settings = 2131624510;
    public static final int activity_chooser_view_content = 2131624012;
    /**
     * Placed before add because 'V' (86) is below 'd' (100). The comparison is by character code,
     * so case matters.
     */
    public static final int adView = 2131624247;
    public static final int add = 2131624000;
    public static final int alertTitle = 2131624024;
    public static final int always = 2131624001;
    /**
     * Blank final, set to 2131624157 in the static block. It belongs to an unbroken run of blank
     * finals, from img_qrcode at 2131624156 up to layout_business_promo at 2131624162. The next
     * number, 2131624163, belongs to tv, which is a constant again. So a number's neighbours do
     * not tell which form a field has.
     */
    public static final int auto_viewpager;
    public static final int autoswitch_indicator = 2131624310;
    public static final int autoswitch_pager = 2131624309;
    public static final int avatar_color = 2131624475;
    public static final int avatar_url = 2131624474;
    public static final int beginning = 2131623994;
    public static final int blue = 2131624137;
    public static final int both = 2131624006;
    public static final int bottom_rl = 2131624116;
    public static final int bt_left = 2131624472;
    public static final int bt_right = 2131624473;
    /**
     * Its number 2131624069 directly follows tv_phone_value (2131624068), yet the two are far
     * apart in this list because placement follows the name, not the number.
     */
    public static final int btn_accept;
    public static final int btn_action = 2131624294;
    public static final int btn_apply = 2131624444;
    public static final int btn_back = 2131624130;
    public static final int btn_cancel = 2131624446;
    public static final int btn_done = 2131624448;
    public static final int business_promo = 2131624456;
    public static final int button = 2131624189;
    /**
     * By number the three buttonDefault fields run Neutral 2131624389, Negative 2131624390,
     * Positive 2131624391. By name they run Negative, Neutral, Positive. This is another case
     * where the two orders disagree.
     */
    public static final int buttonDefaultNegative = 2131624390;
    public static final int buttonDefaultNeutral = 2131624389;
    public static final int buttonDefaultPositive = 2131624391;
    public static final int buttonPanel = 2131624019;
    /**
     * button_accept and btn_accept are separate fields with different numbers (2131624150 and
     * 2131624069), so one cannot stand in for the other.
     */
    public static final int button_accept = 2131624150;
    public static final int button_cancel = 2131624149;
    public static final int buttonflat = 2131624433;
    public static final int cancel_action = 2131624395;
    public static final int cancel_ll = 2131624120;
    public static final int category_btn = 2131624181;
    public static final int center = 2131623968;
    /**
     * centerCrop (2131623987) and centerInside (2131623988) are followed numerically by fitCenter
     * through focusCrop at 2131623989 to 2131623993. Since all of these are constants, a switch
     * may list any of them as case labels, but two labels with the same value in one switch would
     * not compile.
     */
    public static final int centerCrop = 2131623987;
    public static final int centerInside = 2131623988;
    public static final int checkbox = 2131624033;
    public static final int checkmark = 2131624330;
    public static final int chronometer = 2131624401;
    public static final int circular = 2131623998;
    public static final int collapseActionView = 2131624002;
    public static final int commit = 2131624131;
    public static final int confirm_ll = 2131624121;
    public static final int content = 2131624382;
    public static final int contentDialog = 2131624146;
    public static final int contentListView = 2131624387;
    public static final int contentListViewFrame = 2131624386;
    public static final int contentPanel = 2131624025;
    public static final int contentScrollView = 2131624381;
    public static final int contentSelector = 2131624133;
    public static final int control = 2131624388;
    public static final int cover = 2131624325;
    public static final int cursor = 2131624153;
    public static final int custom = 2131624031;
    public static final int customPanel = 2131624030;
    public static final int customViewFrame = 2131624384;
    public static final int custom_menus = 2131624431;
    public static final int decor_content_parent = 2131624039;
    public static final int default_activity_button = 2131624015;
    public static final int dialog_rootView = 2131624145;
    public static final int disableHome = 2131623974;
    public static final int edit_query = 2131624043;
    public static final int emotion_container = 2131624151;
    public static final int emotion_grid_container = 2131624154;
    public static final int emotion_gridview = 2131624155;
    public static final int empty_view = 2131624210;
    public static final int end = 2131623969;
    public static final int end_padder = 2131624406;
    public static final int expand_activities_button = 2131624013;
    public static final int expanded_menu = 2131624032;
    public static final int fitCenter = 2131623989;
    public static final int fitEnd = 2131623990;
    public static final int fitStart = 2131623991;
    public static final int fitXY = 2131623992;
    public static final int focusCrop = 2131623993;
    public static final int footer = 2131624180;
    public static final int fragment = 2131624144;
    public static final int green = 2131624136;
    public static final int grid = 2131624178;
    public static final int h5_action_sheet_content = 2131624194;
    public static final int h5_action_sheet_title = 2131624195;
    public static final int h5_bottom_bar = 2131624259;
    public static final int h5_bt_dot = 2131624244;
    public static final int h5_bt_dot_bg = 2131624245;
    public static final int h5_bt_dot_number = 2131624246;
    public static final int h5_bt_image = 2131624241;
    public static final int h5_bt_options = 2131624243;
    public static final int h5_bt_text = 2131624242;
    public static final int h5_buttonLayout = 2131624209;
    public static final int h5_container_root = 2131624223;
    public static final int h5_contentView = 2131624206;
    public static final int h5_contextmenu_singlechoice = 2131624197;
    public static final int h5_description = 2131624255;
    public static final int h5_false_image = 2131624256;
    public static final int h5_font_bar = 2131624212;
    public static final int h5_font_blank = 2131624211;
    public static final int h5_font_close = 2131624221;
    /**
     * h5_font_size1 to h5_font_size4 take 2131624213, 2131624215, 2131624217 and 2131624219.
     * h5_iv_font_size1 to h5_iv_font_size4 take the numbers in between, 2131624214 up to
     * 2131624220. h5_font_close and h5_iv_font_close (2131624221, 2131624222) follow the same
     * pairing, so swapping the prefix gives a different id.
     */
    public static final int h5_font_size1 = 2131624213;
    public static final int h5_font_size2 = 2131624215;
    public static final int h5_font_size3 = 2131624217;
    public static final int h5_font_size4 = 2131624219;
    public static final int h5_fragment = 2131624196;
    public static final int h5_is_select = 2131624231;
    public static final int h5_iv_font_close = 2131624222;
    public static final int h5_iv_font_size1 = 2131624214;
    public static final int h5_iv_font_size2 = 2131624216;
    public static final int h5_iv_font_size3 = 2131624218;
    public static final int h5_iv_font_size4 = 2131624220;
    public static final int h5_iv_icon = 2131624229;
    public static final int h5_ll_title = 2131624238;
    public static final int h5_loading_body = 2131624226;
    public static final int h5_loading_message = 2131624228;
    public static final int h5_loading_progress = 2131624227;
    public static final int h5_lv_menu_list = 2131624249;
    /**
     * h5_ly_providerLayout (2131624283) and h5_ly_provider_layout (2131624281) differ only in
     * naming style but hold different numbers, so they are not interchangeable.
     */
    public static final int h5_ly_providerLayout = 2131624283;
    public static final int h5_ly_provider_layout = 2131624281;
    public static final int h5_material_background = 2131624205;
    public static final int h5_menu_btn_layout = 2131624202;
    public static final int h5_menu_btn_left = 2131624203;
    public static final int h5_menu_btn_right = 2131624204;
    public static final int h5_menu_btn_seprator = 2131624201;
    public static final int h5_menu_item_layout = 2131624200;
    public static final int h5_menu_title = 2131624198;
    public static final int h5_menu_title_seprator = 2131624199;
    public static final int h5_message = 2131624208;
    public static final int h5_message_content_view = 2131624207;
    public static final int h5_mini_toast_icon = 2131624257;
    public static final int h5_mini_toast_text = 2131624258;
    public static final int h5_nav_close = 2131624234;
    public static final int h5_nav_loading = 2131624240;
    public static final int h5_nav_options = 2131624237;
    public static final int h5_pb_progress = 2131624287;
    public static final int h5_pc_container = 2131624286;
    public static final int h5_pullrefresh_loading = 2131624251;
    public static final int h5_pullrefresh_progress = 2131624254;
    public static final int h5_pullrefresh_summary = 2131624253;
    public static final int h5_pullrefresh_title = 2131624252;
    public static final int h5_rl_title = 2131624236;
    public static final int h5_rl_title_bar = 2131624232;
    public static final int h5_titlebar = 2131624273;
    public static final int h5_toolbar_back = 2131624260;
    public static final int h5_toolbar_close = 2131624261;
    public static final int h5_toolbar_iv_refresh = 2131624265;
    public static final int h5_toolbar_menu_setting = 2131624262;
    public static final int h5_toolbar_pb_refresh = 2131624264;
    public static final int h5_toolbar_refresh = 2131624263;
    public static final int h5_trans_web_content = 2131624266;
    public static final int h5_tv_divider = 2131624248;
    public static final int h5_tv_nav_back = 2131624233;
    public static final int h5_tv_provider_domain = 2131624282;
    public static final int h5_tv_provider_uc = 2131624285;
    public static final int h5_tv_provider_uclogo = 2131624284;
    public static final int h5_tv_subtitle = 2131624239;
    public static final int h5_tv_title = 2131624230;
    public static final int h5_v_divider = 2131624235;
    public static final int h5_web_content = 2131624280;
    public static final int head_arrowImageView = 2131624416;
    public static final int head_contentLayout = 2131624415;
    public static final int head_lastUpdatedTextView = 2131624419;
    public static final int head_progressBar = 2131624417;
    public static final int head_tipsTextView = 2131624418;
    /**
     * homeAsUp sorts after home because, when one name is a prefix of the other, the shorter name
     * comes first.
     */
    public static final int home = 2131623940;
    public static final int homeAsUp = 2131623975;
    public static final int horizontal = 2131623999;
    public static final int icon = 2131624017;
    /**
     * icon1 and icon2 come before icon_container and icon_search because the digits '1' (49) and
     * '2' (50) are below the underscore (95).
     */
    public static final int icon1 = 2131624096;
    public static final int icon2 = 2131624097;
    public static final int icon_container = 2131624301;
    /**
     * Blank final, assigned 2131624124 in the static block. Unlike its constant neighbours
     * icon_container and ifRoom, it is read from the field at run time.
     */
    public static final int icon_search;
    public static final int ifRoom = 2131624003;
    public static final int image = 2131624014;
    public static final int image_content = 2131624480;
    public static final int image_grid = 2131624079;
    public static final int image_view_pager = 2131624099;
    /**
     * img_action (2131624293) is a constant, while the nearby img_actionicon (2131624304) is a
     * blank final. Only img_action can appear as a switch case label or as an annotation element
     * value, since both require a constant expression.
     */
    public static final int img_action = 2131624293;
    public static final int img_actionicon;
    public static final int img_appicon;
    public static final int img_back = 2131624291;
    public static final int img_qrcode;
    public static final int indicator = 2131624326;
    public static final int info = 2131624405;
    public static final int input_url = 2131624476;
    public static final int item_touch_helper_previous_elevation = 2131623941;
    public static final int iv_change_company = 2131624471;
    public static final int iv_head_pull = 2131624272;
    public static final int iv_header_arrow = 2131624270;
    public static final int keyboard_layout = 2131624224;
    public static final int keyboard_view = 2131624225;
    public static final int label = 2131624392;
    /**
     * layout_business_promo (2131624162) and business_promo (2131624456) hold different numbers
     * despite sharing a suffix.
     */
    public static final int layout_business_promo;
    public static final int left = 2131623996;
    public static final int line1 = 2131624399;
    public static final int line3 = 2131624403;
    public static final int listMode = 2131623971;
    public static final int list_item = 2131624016;
    public static final int ll = 2131624443;
    public static final int ll_body = 2131624449;
    /**
     * ll_company_info is 2131624470, one above tv_action_print (2131624469) in the static block.
     * ll_nocompany (2131624493) lies well apart from it.
     */
    public static final int ll_company_info;
    public static final int ll_header_layout = 2131624267;
    public static final int ll_nocompany;
    public static final int mask = 2131624329;
    public static final int media_actions = 2131624397;
    public static final int message = 2131624148;
    public static final int message_scrollView = 2131624147;
    public static final int middle = 2131623995;
    public static final int minMax = 2131624385;
    public static final int multiply = 2131623982;
    public static final int name = 2131624327;
    public static final int never = 2131624004;
    public static final int none = 2131623976;
    public static final int normal = 2131623972;
    public static final int number_indicator_spinner_content = 2131624407;
    public static final int pagers = 2131624288;
    public static final int parentPanel = 2131624021;
    public static final int pb_head_loading = 2131624271;
    public static final int play_iv = 2131624118;
    public static final int play_ll = 2131624117;
    public static final int play_tv = 2131624119;
    public static final int preview = 2131624182;
    /**
     * progress (2131624106) is a separate id from progressBar and the progress_ fields, so a
     * lookup must use this exact field as well.
     */
    public static final int progress = 2131624106;
    /**
     * progressBar, progressBarCircularIndetermininate, progress_circular and progress_horizontal
     * each hold a different number. A lookup must use the exact field that matches the view.
     */
    public static final int progressBar;
    public static final int progressBarCircularIndetermininate = 2131624411;
    public static final int progress_circular = 2131623963;
    public static final int progress_horizontal = 2131623964;
    public static final int prompt_msg_circul;
    public static final int pullDownFromTop = 2131624007;
    public static final int pullUpFromBottom = 2131624008;
    public static final int pull_to_refresh_image = 2131624414;
    public static final int pull_to_refresh_progress = 2131624413;
    public static final int pull_to_refresh_text = 2131624412;
    public static final int radio = 2131624035;
    public static final int record_iv = 2131624113;
    /**
     * recyclerview sorts after recycler_applist because 'v' (118) is above the underscore (95).
     * recycler_actionlist comes before recycler_applist because 'c' is below 'p'.
     */
    public static final int recycler_actionlist;
    public static final int recycler_applist;
    public static final int recyclerview;
    public static final int red = 2131624135;
    public static final int refresh_overView = 2131624250;
    public static final int right = 2131623997;
    /**
     * rl_action_parking, sv_action_parking and tv_action_parking are 2131624461, 2131624462 and
     * 2131624463. The postoffice triple continues at 2131624464 to 2131624466 and the print triple
     * at 2131624467 to 2131624469, each in rl, sv, tv order. All nine are blank finals.
     */
    public static final int rl_action_parking;
    public static final int rl_action_postoffice;
    public static final int rl_action_print;
    public static final int rl_content;
    public static final int rl_h5_action_sheet = 2131624193;
    public static final int rl_header = 2131624082;
    public static final int rl_promo_layout;
    public static final int rl_reminder;
    public static final int rl_table;
    public static final int rl_toolbar = 2131624184;
    public static final int root = 2131624383;
    public static final int rootSelector = 2131624132;
    public static final int rv_list;
    public static final int screen = 2131623983;
    public static final int scrollIndicatorDown = 2131624029;
    public static final int scrollIndicatorUp = 2131624026;
    public static final int scrollView = 2131624027;
    public static final int sdv = 2131624455;
    /**
     * sdv (2131624455) and sdv_image_view (2131624158) are different ids, even though they share a
     * prefix.
     */
    public static final int sdv_image_view;
    public static final int search_badge = 2131624045;
    public static final int search_bar = 2131624044;
    public static final int search_button = 2131624046;
    public static final int search_close_btn = 2131624051;
    public static final int search_edit_frame = 2131624047;
    public static final int search_go_btn = 2131624053;
    public static final int search_mag_icon = 2131624048;
    public static final int search_plate = 2131624049;
    public static final int search_src_text = 2131624050;
    public static final int search_voice_btn = 2131624054;
    public static final int select_dialog_listview = 2131624055;
    public static final int select_img = 2131624187;
    /**
     * sep_full_top 2131624481, tv_expire_date 2131624482, sep_bottom 2131624483, sep_full_bottom
     * 2131624484 and tv_header 2131624485 form one consecutive run of blank finals, though their
     * names are spread across the list.
     */
    public static final int sep_bottom;
    public static final int sep_full_bottom;
    public static final int sep_full_top;
    public static final int separate_line = 2131624430;
    public static final int shape_bacground = 2131624509;
    public static final int share_menu_cancel = 2131624428;
    public static final int share_menu_icon = 2131624302;
    public static final int share_menu_title = 2131624303;
    public static final int shortcut = 2131624034;
    public static final int showCustom = 2131623977;
    public static final int showHome = 2131623978;
    public static final int showTitle = 2131623979;
    public static final int showimg_activity_fragment = 2131623965;
    public static final int simple_image_view = 2131624188;
    public static final int size = 2131624328;
    /**
     * sl_refreshLayout (2131624094) sits one below rv_list (2131624095). Both are blank finals, so
     * neither can be a switch label.
     */
    public static final int sl_refreshLayout;
    public static final int snackbar = 2131624432;
    public static final int spacer = 2131624020;
    public static final int split_action_bar = 2131623966;
    public static final int src_atop = 2131623984;
    public static final int src_in = 2131623985;
    public static final int src_over = 2131623986;
    /**
     * st_titleBar (2131624060) is distinct from titlebar (2131624056), h5_titlebar (2131624273)
     * and titlebar_title (2131624276), so a lookup must use the exact name.
     */
    public static final int st_titleBar;
    public static final int start = 2131623970;
    public static final int status_bar_latest_event_content = 2131624396;
    public static final int submit_area = 2131624052;
    public static final int sv_action_parking;
    public static final int sv_action_postoffice;
    public static final int sv_action_print;
    /**
     * sv_promo_garden (2131624459) and tv_promo_garden (2131624460) sit just above rl_promo_layout
     * (2131624458) and recycler_actionlist (2131624457), and all four are blank finals.
     * business_promo, at 2131624456 just below them, is a constant.
     */
    public static final int sv_promo_garden;
    public static final int system_menus = 2131624429;
    public static final int tabMode = 2131623973;
    public static final int tabs = 2131624289;
    public static final int text = 2131624404;
    public static final int text2 = 2131624402;
    public static final int textSpacerNoButtons = 2131624028;
    /**
     * text_appname (2131624308) ends a run of blank finals: img_actionicon 2131624304, actionName
     * 2131624305, actionDes 2131624306 and img_appicon 2131624307. autoswitch_pager, at
     * 2131624309, is a constant.
     */
    public static final int text_appname;
    public static final int text_content = 2131624300;
    public static final int text_position = 2131624185;
    public static final int text_select = 2131624186;
    public static final int text_title = 2131624292;
    public static final int time = 2131624400;
    public static final int time_tv = 2131624114;
    public static final int timeline_area = 2131624179;
    public static final int tip_icon = 2131624108;
    public static final int tip_text = 2131624109;
    public static final int tip_title = 2131624479;
    public static final int tips_tv = 2131624115;
    public static final int title = 2131624018;
    public static final int titleFrame = 2131624393;
    public static final int title_template = 2131624023;
    public static final int titlebar = 2131624056;
    public static final int titlebar_back_btn = 2131624274;
    public static final int titlebar_close_btn = 2131624275;
    public static final int titlebar_iconmenu = 2131624279;
    public static final int titlebar_morebtn = 2131624278;
    public static final int titlebar_textmenu = 2131624277;
    public static final int titlebar_title = 2131624276;
    public static final int tl_content = 2131624073;
    public static final int toolbar_area = 2131624478;
    public static final int topPanel = 2131624022;
    public static final int tr_expire_date;
    public static final int tv = 2131624163;
    /**
     * tv_accepted (2131624078) and tv_confirmed (2131624077) are blank finals one apart.
     * image_grid, which takes the next number 2131624079, is a constant.
     */
    public static final int tv_accepted;
    public static final int tv_action_parking;
    public static final int tv_action_postoffice;
    public static final int tv_action_print;
    public static final int tv_button = 2131624454;
    public static final int tv_button_cancel = 2131624477;
    public static final int tv_city;
    public static final int tv_company_name;
    public static final int tv_confirmed;
    /**
     * Each tv_*_title field for name, shortname, contact and phone is a constant, while each
     * matching tv_*_value is a blank final. The pairs interleave from tv_name_title 2131624061 to
     * tv_phone_value 2131624068, so each value id is its title id plus one.
     */
    public static final int tv_contact_title = 2131624065;
    public static final int tv_contact_value;
    public static final int tv_content;
    public static final int tv_expire_date;
    public static final int tv_expire_date_title = 2131624075;
    public static final int tv_expire_date_value;
    public static final int tv_head_lastupdate = 2131624269;
    public static final int tv_head_tips = 2131624268;
    public static final int tv_header;
    public static final int tv_info = 2131624453;
    public static final int tv_name_title = 2131624061;
    public static final int tv_name_value;
    public static final int tv_notice_context = 2131624316;
    public static final int tv_notice_type = 2131624315;
    public static final int tv_park_name;
    public static final int tv_phone_title = 2131624067;
    public static final int tv_phone_value;
    public static final int tv_promo_garden;
    public static final int tv_shortname_title = 2131624063;
    public static final int tv_shortname_value;
    /**
     * tv_title (2131624447), txt_title (2131624422) and text_title (2131624292) are three distinct
     * ids.
     */
    public static final int tv_title = 2131624447;
    public static final int tv_underline;
    public static final int txt_back = 2131624421;
    public static final int txt_next = 2131624435;
    public static final int txt_title = 2131624422;
    public static final int up = 2131623967;
    public static final int useLogo = 2131623980;
    public static final int user_guide_layout = 2131624290;
    /**
     * vPager (2131624152), viewPager (2131624183), image_view_pager (2131624099) and
     * auto_viewpager (2131624157) are four separate ids.
     */
    public static final int vPager = 2131624152;
    public static final int viewColor = 2131624134;
    public static final int viewPager = 2131624183;
    public static final int withText = 2131624005;
    public static final int wrap_content = 2131623981;
    /**
     * wv_first_selector, wv_second_selector and wv_third_selector take 2131624450, 2131624451 and
     * 2131624452. They are followed numerically by tv_info 2131624453, tv_button 2131624454 and
     * sdv 2131624455.
     */
    public static final int wv_first_selector = 2131624450;
    public static final int wv_second_selector = 2131624451;
    public static final int wv_third_selector = 2131624452;

    // Assigned here rather than inline so these ids are not compile-time constants
    static {
        // Every blank final declared above must be assigned here exactly once. If one is skipped
        // or assigned twice, the class does not compile. No assignment reads another field, so the
        // order of these lines does not matter. The block runs once, when the class is
        // initialized. Reading any of these fields triggers that initialization, while reading a
        // compile-time constant field above does not. Moving a field between the two forms changes
        // both whether callers inline it and whether a read runs this block.
        actionDes = 2131624306;
        // The assignments here follow the same order as the blank final declarations above. That
        // makes it easy to check, line against line, that each one is assigned exactly once.
        actionName = 2131624305;
        auto_viewpager = 2131624157;
        btn_accept = 2131624069;
        icon_search = 2131624124;
        img_actionicon = 2131624304;
        img_appicon = 2131624307;
        img_qrcode = 2131624156;
        layout_business_promo = 2131624162;
        ll_company_info = 2131624470;
        ll_nocompany = 2131624493;
        progressBar = 2131624324;
        prompt_msg_circul = 2131624159;
        recycler_actionlist = 2131624457;
        recycler_applist = 2131624160;
        recyclerview = 2131624311;
        rl_action_parking = 2131624461;
        rl_action_postoffice = 2131624464;
        rl_action_print = 2131624467;
        // rl_content (2131624100) and tl_content (2131624073) are different ids, even though the
        // names differ by one letter.
        rl_content = 2131624100;
        rl_promo_layout = 2131624458;
        rl_reminder = 2131624161;
        rl_table = 2131624072;
        // rv_list and recyclerview are distinct (2131624095 and 2131624311). Code that finds a
        // list view by id has to use the one its layout declares.
        rv_list = 2131624095;
        sdv_image_view = 2131624158;
        // sep_bottom (2131624483) is larger than sep_full_top (2131624481), though it comes first
        // by name.
        sep_bottom = 2131624483;
        sep_full_bottom = 2131624484;
        sep_full_top = 2131624481;
        sl_refreshLayout = 2131624094;
        st_titleBar = 2131624060;
        sv_action_parking = 2131624462;
        sv_action_postoffice = 2131624465;
        sv_action_print = 2131624468;
        sv_promo_garden = 2131624459;
        text_appname = 2131624308;
        tr_expire_date = 2131624074;
        tv_accepted = 2131624078;
        tv_action_parking = 2131624463;
        tv_action_postoffice = 2131624466;
        tv_action_print = 2131624469;
        tv_city = 2131624101;
        tv_company_name = 2131624103;
        tv_confirmed = 2131624077;
        tv_contact_value = 2131624066;
        // tv_content (2131624312) and text_content (2131624300) are different ids. Swapping them
        // would look up a different view.
        tv_content = 2131624312;
        // tv_expire_date (2131624482), tv_expire_date_value (2131624076), tv_expire_date_title
        // (2131624075) and tr_expire_date (2131624074) are four separate ids.
        tv_expire_date = 2131624482;
        tv_expire_date_value = 2131624076;
        // tv_header (2131624485) is distinct from rl_header (2131624082) and from ll_header_layout
        // (2131624267).
        tv_header = 2131624485;
        // tv_name_value takes 2131624062, one above the constant tv_name_title (2131624061).
        tv_name_value = 2131624062;
        tv_park_name = 2131624102;
        tv_phone_value = 2131624068;
        tv_promo_garden = 2131624460;
        tv_shortname_value = 2131624064;
        // tv_underline (2131624297) lies numerically between text_title (2131624292) and
        // text_content (2131624300) but far from both by name.
        tv_underline = 2131624297;
    }
}

/*
 * Holds int constants, one per view name, for other code to look up; the class has no methods and
 * no instance state. Most fields get their value in their declaration and so are constant
 * variables. The rest are blank finals that are each given a value once in the static initializer
 * at the end. The split matters to callers: a constant variable's value is copied into each class
 * that uses it when that class compiles, and it can serve as a switch case label, whereas a blank
 * final is read at run time from this class after the class is initialized.
 */
package com.alibaba.aliwork.bundle.personprofile;

/**
 * Declared final so it cannot be subclassed; no constructor is declared, so Java supplies a public
 * no-argument one, but an instance carries nothing because every field here is static.
 */
public final class ViewIds
{
  /**
   * Initialized in place with a literal, so action0 is a compile-time constant. A reader such as
   * switch (id) { case ViewIds.action0: ... } compiles, and the value 2131624394 is placed
   * straight into the reading class, so changing it here has no effect on that class until it is
   * recompiled.
   */
  public static final int action0 = 2131624394;
  public static final int action_back = 2131624420;
  public static final int action_bar = 2131624041;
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
  public static final int activity_chooser_view_content = 2131624012;
  public static final int add = 2131624000;
  public static final int alertTitle = 2131624024;
  public static final int always = 2131624001;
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
  public static final int btn_action = 2131624294;
  public static final int btn_apply = 2131624444;
  public static final int btn_back = 2131624130;
  public static final int btn_cancel = 2131624446;
  public static final int btn_done = 2131624448;
  /**
   * Blank final with no initializer here; it is assigned 2131624123 in the static block. Because
   * it is not a constant expression, case ViewIds.btn_search is rejected by the compiler. Reading
   * ViewIds.btn_search from elsewhere first runs this class's initialization and then fetches the
   * field, so a change to its value takes effect without recompiling readers.
   */
  public static final int btn_search;
  public static final int button = 2131624189;
  public static final int buttonDefaultNegative = 2131624390;
  public static final int buttonDefaultNeutral = 2131624389;
  public static final int buttonDefaultPositive = 2131624391;
  public static final int buttonPanel = 2131624019;
  public static final int button_accept = 2131624150;
  public static final int button_cancel = 2131624149;
  public static final int buttonflat = 2131624433;
  public static final int cancel_action = 2131624395;
  public static final int cancel_ll = 2131624120;
  /**
   * Another blank final, set to 2131624104 below. Java requires a blank static final to be
   * assigned exactly once in a static initializer, so removing its line there, or assigning it
   * twice, stops the class from compiling.
   */
  public static final int cancel_person_search;
  public static final int category_btn = 2131624181;
  public static final int center = 2131623968;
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
  /**
   * edit_content (2131624296) sits between the literals profile_item_editmode (2131624295) and
   * profile_item_showmode (2131624298), with the blank img_enter at 2131624299 and text_content at
   * 2131624300. These neighbours differ only in being blank or literal, which decides whether a
   * switch can name them.
   */
  public static final int edit_content;
  public static final int edit_query = 2131624043;
  public static final int emotion_container = 2131624151;
  public static final int emotion_grid_container = 2131624154;
  public static final int emotion_gridview = 2131624155;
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
  public static final int green = 2131624136;
  public static final int grid = 2131624178;
  public static final int head_arrowImageView = 2131624416;
  public static final int head_contentLayout = 2131624415;
  public static final int head_lastUpdatedTextView = 2131624419;
  public static final int head_progressBar = 2131624417;
  public static final int head_tipsTextView = 2131624418;
  public static final int home = 2131623940;
  public static final int homeAsUp = 2131623975;
  public static final int horizontal = 2131623999;
  public static final int icon = 2131624017;
  public static final int icon1 = 2131624096;
  public static final int icon2 = 2131624097;
  public static final int icon_container = 2131624301;
  public static final int icon_search;
  public static final int ifRoom = 2131624003;
  /**
   * Blank and literal values interleave: expand_activities_button is 2131624013, image is
   * 2131624014 from the static block, and default_activity_button is 2131624015. If two names in
   * one switch held the same value, the compiler would reject the duplicate case label, and with
   * blank finals the switch could not use them as labels at all.
   */
  public static final int image;
  public static final int image_content = 2131624480;
  public static final int image_grid = 2131624079;
  public static final int image_view_pager = 2131624099;
  public static final int img_action = 2131624293;
  public static final int img_back = 2131624291;
  public static final int img_enter;
  public static final int img_phoneto;
  public static final int indicator = 2131624326;
  public static final int info = 2131624405;
  public static final int input_url = 2131624476;
  public static final int item_touch_helper_previous_elevation = 2131623941;
  public static final int label = 2131624392;
  public static final int left = 2131623996;
  public static final int line1 = 2131624399;
  public static final int line3 = 2131624403;
  public static final int listMode = 2131623971;
  public static final int list_item = 2131624016;
  public static final int list_report_line;
  public static final int ll = 2131624443;
  public static final int ll_body = 2131624449;
  public static final int ll_errorView;
  public static final int ll_orgnization;
  public static final int ll_personinfo;
  public static final int ll_positioninfo;
  public static final int ll_scroll = 2131624081;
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
  public static final int parentPanel = 2131624021;
  public static final int play_iv = 2131624118;
  public static final int play_ll = 2131624117;
  public static final int play_tv = 2131624119;
  public static final int preview = 2131624182;
  public static final int previewimg = 2131624322;
  public static final int profile_alipay;
  public static final int profile_birthday;
  public static final int profile_curposition;
  public static final int profile_dingding;
  /**
   * profile_edit_checkMaxlen, profile_edit_checktype and profile_edit_item take 2131623946 to
   * 2131623948 as literals, filling the gap inside the run 2131623942 to 2131623962 that the blank
   * profile_* fields receive in the static block. Together with profile_item_editmode and
   * profile_item_showmode, these are the profile names usable as case labels.
   */
  public static final int profile_edit_checkMaxlen = 2131623946;
  public static final int profile_edit_checktype = 2131623947;
  public static final int profile_edit_item = 2131623948;
  public static final int profile_email;
  public static final int profile_emp_department;
  public static final int profile_emp_empId;
  public static final int profile_emp_location;
  public static final int profile_emp_position;
  public static final int profile_emp_supervisor;
  public static final int profile_enname;
  public static final int profile_item_editmode = 2131624295;
  public static final int profile_item_showmode = 2131624298;
  public static final int profile_mobile;
  public static final int profile_name;
  public static final int profile_nickname;
  public static final int profile_qq;
  public static final int profile_telephone;
  public static final int profile_wangwang;
  public static final int profile_weixin;
  /**
   * progress and progressBar are blank finals (2131624106 and 2131624324). The similarly named
   * progressBarCircularIndetermininate, progress_circular and progress_horizontal are literals, so
   * of these five only the latter three can appear as case labels.
   */
  public static final int progress;
  public static final int progressBar;
  public static final int progressBarCircularIndetermininate = 2131624411;
  public static final int progress_circular = 2131623963;
  public static final int progress_horizontal = 2131623964;
  public static final int pullDownFromTop = 2131624007;
  public static final int pullUpFromBottom = 2131624008;
  public static final int pull_to_refresh_image = 2131624414;
  public static final int pull_to_refresh_progress = 2131624413;
  public static final int pull_to_refresh_text = 2131624412;
  public static final int radio = 2131624035;
  public static final int record_iv = 2131624113;
  public static final int recycler_searchresult;
  public static final int red = 2131624135;
  public static final int right = 2131623997;
  public static final int rl_header;
  public static final int rl_search_area;
  public static final int rl_toolbar = 2131624184;
  public static final int root = 2131624383;
  public static final int rootSelector = 2131624132;
  public static final int screen = 2131623983;
  public static final int scrollIndicatorDown = 2131624029;
  public static final int scrollIndicatorUp = 2131624026;
  public static final int scrollView = 2131624027;
  public static final int scroll_profile = 2131624080;
  public static final int sdv = 2131624455;
  public static final int search_badge = 2131624045;
  public static final int search_bar = 2131624044;
  public static final int search_button = 2131624046;
  public static final int search_close_btn = 2131624051;
  public static final int search_edit_frame = 2131624047;
  public static final int search_go_btn = 2131624053;
  public static final int search_item_container;
  public static final int search_mag_icon = 2131624048;
  public static final int search_person;
  public static final int search_plate = 2131624049;
  public static final int search_src_text = 2131624050;
  public static final int search_voice_btn = 2131624054;
  public static final int select_dialog_listview = 2131624055;
  public static final int select_img = 2131624187;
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
  public static final int snackbar = 2131624432;
  public static final int spacer = 2131624020;
  public static final int split_action_bar = 2131623966;
  public static final int src_atop = 2131623984;
  public static final int src_in = 2131623985;
  public static final int src_over = 2131623986;
  public static final int start = 2131623970;
  public static final int status_bar_latest_event_content = 2131624396;
  public static final int submit_area = 2131624052;
  public static final int system_menus = 2131624429;
  public static final int tabMode = 2131623973;
  public static final int team_detail;
  public static final int teamer_list;
  public static final int text = 2131624404;
  public static final int text2 = 2131624402;
  public static final int textSpacerNoButtons = 2131624028;
  public static final int text_contactman;
  public static final int text_contactor;
  public static final int text_content;
  public static final int text_position = 2131624185;
  public static final int text_search;
  public static final int text_select = 2131624186;
  public static final int text_title;
  public static final int text_underline = 2131624321;
  public static final int time = 2131624400;
  public static final int time_tv = 2131624114;
  public static final int timeline_area = 2131624179;
  public static final int tip_icon = 2131624108;
  public static final int tip_text = 2131624109;
  public static final int tip_title = 2131624479;
  public static final int tips_tv = 2131624115;
  public static final int title = 2131624018;
  public static final int titleFrame = 2131624393;
  public static final int title_personinfo;
  public static final int title_positioninfo;
  public static final int title_template = 2131624023;
  public static final int titlebar;
  public static final int toolbar_area = 2131624478;
  public static final int topPanel = 2131624022;
  public static final int tv_button = 2131624454;
  public static final int tv_button_cancel = 2131624477;
  public static final int tv_info = 2131624453;
  public static final int tv_notice_context = 2131624316;
  public static final int tv_notice_type = 2131624315;
  public static final int tv_title = 2131624447;
  public static final int tv_underline = 2131624297;
  public static final int tv_usercompany;
  public static final int tv_userid;
  public static final int tv_username;
  public static final int txt_back = 2131624421;
  public static final int txt_next = 2131624435;
  public static final int txt_title = 2131624422;
  public static final int up = 2131623967;
  public static final int useLogo = 2131623980;
  public static final int user_avatar;
  public static final int user_icon;
  public static final int user_name;
  public static final int user_position;
  public static final int vPager = 2131624152;
  public static final int viewColor = 2131624134;
  public static final int viewPager = 2131624183;
  public static final int withText = 2131624005;
  public static final int wrap_content = 2131623981;
  public static final int wv_first_selector = 2131624450;
  public static final int wv_second_selector = 2131624451;
  public static final int wv_third_selector = 2131624452;

  /**
   * Runs once when the class is initialized, for example on the first read of any blank final
   * below from another class; reads of the literal fields do not trigger it. Until this block runs
   * the blank finals hold 0. No code in this class reads them earlier, and no assignment reads
   * another field, so the order of the lines does not matter.
   */
  static
  {
    // Each line stores a literal into its field with no computation. The block's only effect is to
    // give these names their values while keeping them out of constant expressions.
    btn_search = 2131624123;
    cancel_person_search = 2131624104;
    edit_content = 2131624296;
    icon_search = 2131624124;
    image = 2131624014;
    img_enter = 2131624299;
    img_phoneto = 2131624410;
    list_report_line = 2131624128;
    ll_errorView = 2131624107;
    ll_orgnization = 2131624126;
    ll_personinfo = 2131624087;
    ll_positioninfo = 2131624089;
    // profile_alipay through profile_weixin get consecutive values from 2131623942 to 2131623962
    // in name order. The run skips 2131623946 to 2131623948, which belong to the three
    // profile_edit literals in the field list.
    profile_alipay = 2131623942;
    profile_birthday = 2131623943;
    profile_curposition = 2131623944;
    profile_dingding = 2131623945;
    profile_email = 2131623949;
    profile_emp_department = 2131623950;
    profile_emp_empId = 2131623951;
    profile_emp_location = 2131623952;
    profile_emp_position = 2131623953;
    profile_emp_supervisor = 2131623954;
    profile_enname = 2131623955;
    profile_mobile = 2131623956;
    profile_name = 2131623957;
    profile_nickname = 2131623958;
    profile_qq = 2131623959;
    profile_telephone = 2131623960;
    profile_wangwang = 2131623961;
    profile_weixin = 2131623962;
    // progress gets 2131624106, adjacent to search_person at 2131624105 and ll_errorView at
    // 2131624107; all three are blank finals.
    progress = 2131624106;
    progressBar = 2131624324;
    recycler_searchresult = 2131624110;
    rl_header = 2131624082;
    rl_search_area = 2131624122;
    search_item_container = 2131624408;
    search_person = 2131624105;
    team_detail = 2131624320;
    teamer_list = 2131624129;
    text_contactman = 2131624127;
    text_contactor = 2131624323;
    text_content = 2131624300;
    text_search = 2131624125;
    text_title = 2131624292;
    title_personinfo = 2131624086;
    title_positioninfo = 2131624088;
    // titlebar gets 2131624056, one above the literal select_dialog_listview at 2131624055.
    // Reading titlebar from another class therefore goes through initialization of this class,
    // while reading select_dialog_listview does not.
    titlebar = 2131624056;
    tv_usercompany = 2131624085;
    tv_userid = 2131624409;
    tv_username = 2131624084;
    user_avatar = 2131624317;
    user_icon = 2131624083;
    user_name = 2131624318;
    // Last assignment in the block. A blank final added to the field list needs a matching line
    // here. A field moved out of this block must gain an initializer in its declaration, which
    // also makes it a compile-time constant that is copied into callers and usable in switch
    // labels.
    user_position = 2131624319;
  }
}

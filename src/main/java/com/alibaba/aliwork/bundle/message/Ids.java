/*
 * Holds only public static final int fields with hexadecimal literals, so every entry is a
 * compile-time constant that can be a case label in a switch over View.getId or
 * MenuItem.getItemId. The class has no methods and no static block, and nothing is computed at run
 * time. Values run from 0x7f0e0000 (action_bar_activity_content) to 0x7f0e023d (shape_bacground),
 * a span of 573 entry indices. Far fewer names than that are declared here, so an unnamed index
 * between two entries is normal.
 */
package com.alibaba.aliwork.bundle.message;

/**
 * Android IDs for views and other identified items, in the same 0xPPTTEEEE layout, all sharing the
 * 0x7f0e prefix. They are compile-time constants inlined by javac, so callers built against older
 * values keep those values until recompiled. findViewById returns null when no view in the
 * searched tree carries the ID. It returns the first match when several do, so reusing one ID in a
 * single layout hides the later views from lookups.
 */
public final class Ids {
    public static final int action0 = 0x7f0e01ca;
    /**
     * action_back also exists in Strings with a different value (0x7f080014). The two do not
     * collide because their type bytes differ. Passing the wrong class's constant to an API still
     * compiles and fails only at run time, with the wrong resource or a not-found error.
     */
    public static final int action_back = 0x7f0e01e4;
    /**
     * action_bar sorts before action_bar_container yet holds the larger number, 0x7f0e0069 against
     * 0x7f0e0068. This is one of many places where name order and value order disagree, so a
     * search or sort by value must not assume declaration order.
     */
    public static final int action_bar = 0x7f0e0069;
    /**
     * Entry index 0x0000 is a real ID here. Code must not treat a zero low half as meaning unset.
     */
    public static final int action_bar_activity_content = 0x7f0e0000;
    public static final int action_bar_container = 0x7f0e0068;
    public static final int action_bar_root = 0x7f0e0064;
    public static final int action_bar_spinner = 0x7f0e0001;
    public static final int action_bar_subtitle = 0x7f0e004a;
    public static final int action_bar_title = 0x7f0e0049;
    public static final int action_clear = 0x7f0e01fd;
    public static final int action_context_bar = 0x7f0e006a;
    public static final int action_divider = 0x7f0e01ce;
    public static final int action_menu_divider = 0x7f0e0002;
    public static final int action_menu_presenter = 0x7f0e0003;
    public static final int action_mode_bar = 0x7f0e0066;
    public static final int action_mode_bar_stub = 0x7f0e0065;
    public static final int action_mode_close_button = 0x7f0e004b;
    public static final int action_next = 0x7f0e01f2;
    public static final int activity_chooser_view_content = 0x7f0e004c;
    public static final int add = 0x7f0e0040;
    public static final int alertTitle = 0x7f0e0058;
    /**
     * always, never, ifRoom, withText and collapseActionView are IDs, not MenuItem show-as-action
     * flags. MenuItem.setShowAsAction(Ids.ifRoom) would pass 0x7f0e0043 where
     * SHOW_AS_ACTION_IF_ROOM is 1, and joining these with | yields a meaningless number.
     */
    public static final int always = 0x7f0e0041;
    public static final int autoswitch_indicator = 0x7f0e0176;
    public static final int autoswitch_pager = 0x7f0e0175;
    public static final int avatar_color = 0x7f0e021b;
    public static final int avatar_url = 0x7f0e021a;
    /**
     * beginning, middle and end are IDs, not LinearLayout divider flags such as
     * SHOW_DIVIDER_BEGINNING (1), SHOW_DIVIDER_MIDDLE (2) or SHOW_DIVIDER_END (4). The compiler
     * accepts either int, so a swap shows only at run time.
     */
    public static final int beginning = 0x7f0e003a;
    /**
     * red, green and blue are view IDs (0x7f0e00c9, 0x7f0e00c8, 0x7f0e00c7), not colors. A value
     * for setTextColor or setBackgroundColor must come from Color or a color resource; passing one
     * of these ints still compiles.
     */
    public static final int blue = 0x7f0e00c9;
    public static final int both = 0x7f0e0046;
    public static final int bt_left = 0x7f0e0218;
    public static final int bt_right = 0x7f0e0219;
    public static final int btn_apply = 0x7f0e01fc;
    public static final int btn_cancel = 0x7f0e01fe;
    public static final int btn_done = 0x7f0e0200;
    public static final int button = 0x7f0e00fd;
    /**
     * The three default buttons are not numbered in name order: Neutral is 0x7f0e01c5, Negative
     * 0x7f0e01c6 and Positive 0x7f0e01c7. Match each against its own constant rather than an
     * offset from the lowest.
     */
    public static final int buttonDefaultNegative = 0x7f0e01c6;
    public static final int buttonDefaultNeutral = 0x7f0e01c5;
    public static final int buttonDefaultPositive = 0x7f0e01c7;
    public static final int buttonPanel = 0x7f0e0053;
    public static final int button_accept = 0x7f0e00d6;
    public static final int button_cancel = 0x7f0e00d5;
    public static final int buttonflat = 0x7f0e01f1;
    public static final int bv_badge = 0x7f0e0228;
    public static final int cancel_action = 0x7f0e01cb;
    /**
     * center, left, right, start, end and similar entries are view IDs like the rest. They are not
     * Gravity or ImageView.ScaleType values and cannot stand in for them, even though the names
     * match those options.
     */
    public static final int center = 0x7f0e0020;
    /**
     * Every value in this class is distinct, so these can sit side by side as case labels in one
     * switch. If two names ever shared a number, javac would reject that switch for a duplicate
     * case label.
     */
    public static final int centerCrop = 0x7f0e0033;
    public static final int centerInside = 0x7f0e0034;
    public static final int checkbox = 0x7f0e0061;
    public static final int chronometer = 0x7f0e01d1;
    public static final int circular = 0x7f0e003e;
    public static final int collapseActionView = 0x7f0e0042;
    public static final int content = 0x7f0e01be;
    public static final int contentDialog = 0x7f0e00d2;
    public static final int contentListView = 0x7f0e01c3;
    public static final int contentListViewFrame = 0x7f0e01c2;
    public static final int contentPanel = 0x7f0e0059;
    public static final int contentScrollView = 0x7f0e01bd;
    public static final int contentSelector = 0x7f0e00c5;
    public static final int control = 0x7f0e01c4;
    public static final int cursor = 0x7f0e00d9;
    public static final int custom = 0x7f0e005f;
    public static final int customPanel = 0x7f0e005e;
    public static final int customViewFrame = 0x7f0e01c0;
    public static final int custom_menus = 0x7f0e01ef;
    public static final int decor_content_parent = 0x7f0e0067;
    public static final int default_activity_button = 0x7f0e004f;
    public static final int dialog_rootView = 0x7f0e00d1;
    /**
     * disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo are IDs, not ActionBar
     * display flags. Passing them, or an OR of them, to setDisplayOptions sends resource numbers
     * instead of the DISPLAY_* bits.
     */
    public static final int disableHome = 0x7f0e0026;
    public static final int edit_query = 0x7f0e006b;
    public static final int emotion_container = 0x7f0e00d7;
    public static final int emotion_grid_container = 0x7f0e00da;
    public static final int emotion_gridview = 0x7f0e00db;
    public static final int end = 0x7f0e0021;
    public static final int end_padder = 0x7f0e01d6;
    public static final int expand_activities_button = 0x7f0e004d;
    public static final int expanded_menu = 0x7f0e0060;
    public static final int fitCenter = 0x7f0e0035;
    public static final int fitEnd = 0x7f0e0036;
    public static final int fitStart = 0x7f0e0037;
    public static final int fitXY = 0x7f0e0038;
    public static final int fl_icon = 0x7f0e0226;
    public static final int focusCrop = 0x7f0e0039;
    public static final int green = 0x7f0e00c8;
    public static final int head_arrowImageView = 0x7f0e01e0;
    public static final int head_contentLayout = 0x7f0e01df;
    public static final int head_lastUpdatedTextView = 0x7f0e01e3;
    public static final int head_progressBar = 0x7f0e01e1;
    public static final int head_tipsTextView = 0x7f0e01e2;
    /**
     * home, up and similar short names are IDs, not menu or navigation actions. Compare them only
     * against an ID such as MenuItem.getItemId or View.getId.
     */
    public static final int home = 0x7f0e0004;
    public static final int homeAsUp = 0x7f0e0027;
    /**
     * horizontal is 0x7f0e003f, not LinearLayout.HORIZONTAL, which is 0, and it must not be used
     * as an orientation value.
     */
    public static final int horizontal = 0x7f0e003f;
    public static final int icon = 0x7f0e0051;
    /**
     * icon1 and icon2 are separate IDs, and no icon3 is declared. line1 and line3 below have no
     * line2 here, so the numbered names are not a complete series to loop over.
     */
    public static final int icon1 = 0x7f0e00a0;
    public static final int icon2 = 0x7f0e00a1;
    public static final int icon_container = 0x7f0e016d;
    public static final int ifRoom = 0x7f0e0043;
    public static final int image = 0x7f0e004e;
    public static final int image_content = 0x7f0e0220;
    public static final int info = 0x7f0e01d5;
    public static final int input_url = 0x7f0e021c;
    public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
    public static final int label = 0x7f0e01c8;
    public static final int left = 0x7f0e003c;
    public static final int line1 = 0x7f0e01cf;
    public static final int line3 = 0x7f0e01d3;
    /**
     * listMode and tabMode are IDs, not ActionBar navigation modes (NAVIGATION_MODE_LIST is 1,
     * NAVIGATION_MODE_TABS is 2).
     */
    public static final int listMode = 0x7f0e0023;
    public static final int list_item = 0x7f0e0050;
    public static final int ll = 0x7f0e01fb;
    public static final int ll_body = 0x7f0e0201;
    public static final int ll_errorView = 0x7f0e00ab;
    public static final int media_actions = 0x7f0e01cd;
    public static final int message = 0x7f0e00d4;
    public static final int message_scrollView = 0x7f0e00d3;
    public static final int middle = 0x7f0e003b;
    public static final int minMax = 0x7f0e01c1;
    /**
     * multiply, screen, src_atop, src_in and src_over are ints, while PorterDuff.Mode is an enum.
     * Using one of them where a Mode is expected fails to compile rather than selecting a blend
     * mode.
     */
    public static final int multiply = 0x7f0e002e;
    public static final int never = 0x7f0e0044;
    public static final int none = 0x7f0e0028;
    public static final int normal = 0x7f0e0024;
    public static final int number_indicator_spinner_content = 0x7f0e01d7;
    public static final int parentPanel = 0x7f0e0055;
    public static final int progress = 0x7f0e00aa;
    public static final int progressBar = 0x7f0e0184;
    public static final int progressBarCircularIndetermininate = 0x7f0e01db;
    public static final int progress_circular = 0x7f0e001b;
    public static final int progress_horizontal = 0x7f0e001c;
    public static final int pullDownFromTop = 0x7f0e0047;
    public static final int pullUpFromBottom = 0x7f0e0048;
    public static final int pull_to_refresh_image = 0x7f0e01de;
    public static final int pull_to_refresh_progress = 0x7f0e01dd;
    public static final int pull_to_refresh_text = 0x7f0e01dc;
    public static final int radio = 0x7f0e0063;
    public static final int red = 0x7f0e00c7;
    public static final int right = 0x7f0e003d;
    public static final int rl_header = 0x7f0e0092;
    public static final int root = 0x7f0e01bf;
    public static final int rootSelector = 0x7f0e00c4;
    public static final int rv_messageList = 0x7f0e00a2;
    public static final int screen = 0x7f0e002f;
    public static final int scrollIndicatorDown = 0x7f0e005d;
    public static final int scrollIndicatorUp = 0x7f0e005a;
    public static final int scrollView = 0x7f0e005b;
    public static final int sdv = 0x7f0e0207;
    public static final int search_badge = 0x7f0e006d;
    public static final int search_bar = 0x7f0e006c;
    public static final int search_button = 0x7f0e006e;
    public static final int search_close_btn = 0x7f0e0073;
    public static final int search_edit_frame = 0x7f0e006f;
    public static final int search_go_btn = 0x7f0e0075;
    public static final int search_mag_icon = 0x7f0e0070;
    public static final int search_plate = 0x7f0e0071;
    public static final int search_src_text = 0x7f0e0072;
    public static final int search_voice_btn = 0x7f0e0076;
    public static final int select_dialog_listview = 0x7f0e0077;
    public static final int separate_line = 0x7f0e01ee;
    /**
     * shape_bacground holds the largest value in the class, 0x7f0e023d. Callers must use this
     * exact spelling of the name.
     */
    public static final int shape_bacground = 0x7f0e023d;
    public static final int share_menu_cancel = 0x7f0e01ec;
    public static final int share_menu_icon = 0x7f0e016e;
    public static final int share_menu_title = 0x7f0e016f;
    public static final int shortcut = 0x7f0e0062;
    public static final int showCustom = 0x7f0e0029;
    public static final int showHome = 0x7f0e002a;
    public static final int showTitle = 0x7f0e002b;
    public static final int sl_refreshLayout = 0x7f0e009e;
    public static final int snackbar = 0x7f0e01f0;
    public static final int spacer = 0x7f0e0054;
    public static final int split_action_bar = 0x7f0e001e;
    public static final int src_atop = 0x7f0e0030;
    public static final int src_in = 0x7f0e0031;
    public static final int src_over = 0x7f0e0032;
    public static final int start = 0x7f0e0022;
    public static final int st_titleBar = 0x7f0e007c;
    public static final int status_bar_latest_event_content = 0x7f0e01cc;
    public static final int submit_area = 0x7f0e0074;
    public static final int sv_icon = 0x7f0e0227;
    public static final int system_menus = 0x7f0e01ed;
    public static final int tabMode = 0x7f0e0025;
    public static final int text = 0x7f0e01d4;
    public static final int text2 = 0x7f0e01d2;
    public static final int textSpacerNoButtons = 0x7f0e005c;
    public static final int text_content = 0x7f0e016c;
    public static final int time = 0x7f0e01d0;
    public static final int tip_icon = 0x7f0e00ac;
    public static final int tip_text = 0x7f0e00ad;
    public static final int tip_title = 0x7f0e021f;
    public static final int title = 0x7f0e0052;
    public static final int titleFrame = 0x7f0e01c9;
    public static final int title_template = 0x7f0e0057;
    public static final int toolbar_area = 0x7f0e021e;
    public static final int topPanel = 0x7f0e0056;
    public static final int top_sep = 0x7f0e022a;
    public static final int tv_button = 0x7f0e0206;
    public static final int tv_button_cancel = 0x7f0e021d;
    public static final int tv_date = 0x7f0e022b;
    public static final int tv_info = 0x7f0e0205;
    public static final int tv_msg = 0x7f0e022c;
    public static final int tv_notice_context = 0x7f0e017c;
    public static final int tv_notice_type = 0x7f0e017b;
    public static final int tv_time = 0x7f0e0229;
    public static final int tv_title = 0x7f0e01ff;
    /**
     * txt_back (0x7f0e01e5) and txt_title (0x7f0e01e6) follow action_back (0x7f0e01e4), and
     * txt_next (0x7f0e01f3) follows action_next (0x7f0e01f2). That adjacency is only numbering;
     * nothing here ties the views together.
     */
    public static final int txt_back = 0x7f0e01e5;
    public static final int txt_next = 0x7f0e01f3;
    public static final int txt_title = 0x7f0e01e6;
    public static final int up = 0x7f0e001f;
    public static final int useLogo = 0x7f0e002c;
    public static final int vPager = 0x7f0e00d8;
    public static final int viewColor = 0x7f0e00c6;
    public static final int withText = 0x7f0e0045;
    /**
     * wrap_content is 0x7f0e002d, an ID, while ViewGroup.LayoutParams.WRAP_CONTENT is -2. Passing
     * this constant as a width or height would ask for an exact size of over two billion pixels.
     */
    public static final int wrap_content = 0x7f0e002d;
    /**
     * These three happen to be consecutive (0x7f0e0202 to 0x7f0e0204). The numbers are regenerated
     * with the resources, so do not reach the second or third by adding to the first. Refer to
     * each by name.
     */
    public static final int wv_first_selector = 0x7f0e0202;
    public static final int wv_second_selector = 0x7f0e0203;
    public static final int wv_third_selector = 0x7f0e0204;
}

/*
 * Republishes the members of R.id as public static final int fields of a final class, each field
 * under exactly the same name as the member it copies. Each field reads its R.id member once,
 * during class initialization, in declaration order, and keeps that int from then on. There are no
 * methods, no instance state and no call order to respect. Code that reads a field here gets the
 * number R.id held when this class was initialized.
 */
package com.alibaba.aliwork.bundle.login;

/**
 * Declared final, so no subclass can add to or shadow these fields. No constructor is written, so
 * Java supplies a public no-argument one, but an instance carries nothing of its own. All state
 * lives in the static fields, which are set once by the class initializer. If evaluating any
 * initializer throws, initialization fails with ExceptionInInitializerError, and later uses of the
 * class get NoClassDefFoundError.
 */
public final class IdResources {

    /**
     * Each field name must equal an existing R.id member name, or this line stops compiling.
     * Renaming or removing a member on either side therefore needs the matching change here. The
     * value is copied as a plain int, so action0 keeps whatever R.id.action0 evaluated to at
     * initialization, and the field cannot be reassigned afterwards.
     */
    public static final int action0 = R.id.action0;

    /**
     * The fields are listed in character-code order of their names, not case-insensitive
     * dictionary order. For example, action0 comes before action_back because the digit 0 (code
     * 48) sorts below the underscore (code 95). A new field goes where its name falls in that
     * order.
     */
    public static final int action_back = R.id.action_back;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_clear = R.id.action_clear;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_next = R.id.action_next;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    /**
     * add comes before alertTitle because the second characters compare as d before l. The
     * uppercase T later in alertTitle plays no part, since the names already differ at the second
     * character.
     */
    public static final int add = R.id.add;

    public static final int alertTitle = R.id.alertTitle;

    public static final int always = R.id.always;

    public static final int autoswitch_indicator = R.id.autoswitch_indicator;

    public static final int autoswitch_pager = R.id.autoswitch_pager;

    public static final int avatar_color = R.id.avatar_color;

    public static final int avatar_url = R.id.avatar_url;

    public static final int beginning = R.id.beginning;

    /**
     * Nothing in this class checks that two fields hold different values. Whether, say, blue and
     * green are equal depends only on what R.id supplies, and the language allows two int
     * constants to share a value.
     */
    public static final int blue = R.id.blue;

    public static final int both = R.id.both;

    public static final int bottom_rl = R.id.bottom_rl;

    /**
     * bt_left and bt_right come before every btn_ name because at the third character the
     * underscore (95) sorts below the letter n (110).
     */
    public static final int bt_left = R.id.bt_left;

    public static final int bt_right = R.id.bt_right;

    public static final int btn_action = R.id.btn_action;

    public static final int btn_apply = R.id.btn_apply;

    public static final int btn_back = R.id.btn_back;

    public static final int btn_binddevice = R.id.btn_binddevice;

    public static final int btn_cancel = R.id.btn_cancel;

    public static final int btn_changeac_getregistmsg = R.id.btn_changeac_getregistmsg;

    public static final int btn_confirm = R.id.btn_confirm;

    public static final int btn_done = R.id.btn_done;

    public static final int btn_getregistmsg = R.id.btn_getregistmsg;

    public static final int btn_login = R.id.btn_login;

    public static final int btn_regist = R.id.btn_regist;

    public static final int button = R.id.button;

    /**
     * buttonDefaultNegative through buttonflat show how the character after the shared prefix
     * button decides order. Uppercase letters (65 to 90) sort before the underscore (95), which
     * sorts before lowercase letters (97 to 122). So buttonPanel precedes button_accept, and
     * button_cancel precedes buttonflat.
     */
    public static final int buttonDefaultNegative = R.id.buttonDefaultNegative;

    public static final int buttonDefaultNeutral = R.id.buttonDefaultNeutral;

    public static final int buttonDefaultPositive = R.id.buttonDefaultPositive;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int button_accept = R.id.button_accept;

    public static final int button_cancel = R.id.button_cancel;

    public static final int buttonflat = R.id.buttonflat;

    public static final int cancel_action = R.id.cancel_action;

    public static final int cancel_ll = R.id.cancel_ll;

    public static final int category_btn = R.id.category_btn;

    public static final int center = R.id.center;

    public static final int centerCrop = R.id.centerCrop;

    public static final int centerInside = R.id.centerInside;

    public static final int changepsw_separator_1 = R.id.changepsw_separator_1;

    public static final int checkbox = R.id.checkbox;

    public static final int checkmark = R.id.checkmark;

    public static final int chronometer = R.id.chronometer;

    public static final int circular = R.id.circular;

    public static final int collapseActionView = R.id.collapseActionView;

    /**
     * The six fields from here share one long underscore-separated prefix and stay next to each
     * other because of the sort. They carry the prefix verbatim because each field name has to
     * match its R.id member name exactly.
     */
    public static final int com_taobao_tae_sdk_progress_dialog_body = R.id.com_taobao_tae_sdk_progress_dialog_body;

    public static final int com_taobao_tae_sdk_progress_dialog_message = R.id.com_taobao_tae_sdk_progress_dialog_message;

    public static final int com_taobao_tae_sdk_web_view_title_bar = R.id.com_taobao_tae_sdk_web_view_title_bar;

    public static final int com_taobao_tae_sdk_web_view_title_bar_back_button = R.id.com_taobao_tae_sdk_web_view_title_bar_back_button;

    public static final int com_taobao_tae_sdk_web_view_title_bar_close_button = R.id.com_taobao_tae_sdk_web_view_title_bar_close_button;

    public static final int com_taobao_tae_sdk_web_view_title_bar_title = R.id.com_taobao_tae_sdk_web_view_title_bar_title;

    /**
     * commit follows the whole com_ group because, after com, the underscore (95) sorts below the
     * letter m (109).
     */
    public static final int commit = R.id.commit;

    public static final int confirm_ll = R.id.confirm_ll;

    public static final int content = R.id.content;

    public static final int contentDialog = R.id.contentDialog;

    public static final int contentListView = R.id.contentListView;

    public static final int contentListViewFrame = R.id.contentListViewFrame;

    public static final int contentPanel = R.id.contentPanel;

    public static final int contentScrollView = R.id.contentScrollView;

    public static final int contentSelector = R.id.contentSelector;

    public static final int control = R.id.control;

    public static final int cover = R.id.cover;

    public static final int cursor = R.id.cursor;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int customViewFrame = R.id.customViewFrame;

    public static final int custom_menus = R.id.custom_menus;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int dialog_rootView = R.id.dialog_rootView;

    public static final int disableHome = R.id.disableHome;

    public static final int edit_changeac_newphone = R.id.edit_changeac_newphone;

    public static final int edit_changeac_verifycode = R.id.edit_changeac_verifycode;

    public static final int edit_changepsw_newpassword = R.id.edit_changepsw_newpassword;

    public static final int edit_changepsw_oldpassword = R.id.edit_changepsw_oldpassword;

    public static final int edit_password = R.id.edit_password;

    public static final int edit_phone = R.id.edit_phone;

    public static final int edit_query = R.id.edit_query;

    public static final int edit_set_password = R.id.edit_set_password;

    public static final int edit_verifycode = R.id.edit_verifycode;

    public static final int emotion_container = R.id.emotion_container;

    public static final int emotion_grid_container = R.id.emotion_grid_container;

    public static final int emotion_gridview = R.id.emotion_gridview;

    /**
     * end precedes end_padder because a name that is a full prefix of another always sorts first
     * under character-code ordering.
     */
    public static final int end = R.id.end;

    public static final int end_padder = R.id.end_padder;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int fitCenter = R.id.fitCenter;

    public static final int fitEnd = R.id.fitEnd;

    public static final int fitStart = R.id.fitStart;

    public static final int fitXY = R.id.fitXY;

    public static final int focusCrop = R.id.focusCrop;

    public static final int footer = R.id.footer;

    public static final int green = R.id.green;

    public static final int grid = R.id.grid;

    public static final int head_arrowImageView = R.id.head_arrowImageView;

    public static final int head_contentLayout = R.id.head_contentLayout;

    public static final int head_lastUpdatedTextView = R.id.head_lastUpdatedTextView;

    public static final int head_progressBar = R.id.head_progressBar;

    public static final int head_tipsTextView = R.id.head_tipsTextView;

    /**
     * header_sms_login sorts after head_tipsTextView: the two names differ at the fifth character,
     * where the underscore (95) comes before e (101).
     */
    public static final int header_sms_login = R.id.header_sms_login;

    public static final int header_thridpary_binddevice = R.id.header_thridpary_binddevice;

    public static final int header_verify_login = R.id.header_verify_login;

    public static final int home = R.id.home;

    public static final int homeAsUp = R.id.homeAsUp;

    public static final int horizontal = R.id.horizontal;

    public static final int icon = R.id.icon;

    public static final int icon1 = R.id.icon1;

    public static final int icon2 = R.id.icon2;

    public static final int icon_container = R.id.icon_container;

    /**
     * ifRoom follows icon_container because the second characters compare as c before f. The
     * uppercase R only matters against names that share the prefix if.
     */
    public static final int ifRoom = R.id.ifRoom;

    public static final int image = R.id.image;

    public static final int image_content = R.id.image_content;

    public static final int image_grid = R.id.image_grid;

    public static final int image_view_pager = R.id.image_view_pager;

    public static final int img_action = R.id.img_action;

    public static final int img_back = R.id.img_back;

    public static final int img_changeac_phone = R.id.img_changeac_phone;

    public static final int img_changepsw_showpsw = R.id.img_changepsw_showpsw;

    public static final int img_mainicon = R.id.img_mainicon;

    public static final int img_password = R.id.img_password;

    public static final int img_setpsw_showpsw = R.id.img_setpsw_showpsw;

    public static final int img_show_password = R.id.img_show_password;

    public static final int indicator = R.id.indicator;

    public static final int info = R.id.info;

    public static final int input_password = R.id.input_password;

    public static final int input_phone = R.id.input_phone;

    public static final int input_url = R.id.input_url;

    public static final int input_verification = R.id.input_verification;

    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static final int label = R.id.label;

    public static final int left = R.id.left;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    /**
     * listMode precedes list_item because uppercase M (77) sorts below the underscore (95).
     */
    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    public static final int ll = R.id.ll;

    public static final int ll_body = R.id.ll_body;

    public static final int ll_hint = R.id.ll_hint;

    public static final int ll_phone_input = R.id.ll_phone_input;

    public static final int login_with_alipay = R.id.login_with_alipay;

    public static final int login_with_taobao = R.id.login_with_taobao;

    public static final int mask = R.id.mask;

    public static final int media_actions = R.id.media_actions;

    public static final int message = R.id.message;

    public static final int message_scrollView = R.id.message_scrollView;

    public static final int middle = R.id.middle;

    public static final int minMax = R.id.minMax;

    public static final int multiply = R.id.multiply;

    public static final int name = R.id.name;

    public static final int never = R.id.never;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int number_indicator_spinner_content = R.id.number_indicator_spinner_content;

    public static final int parentPanel = R.id.parentPanel;

    public static final int play_iv = R.id.play_iv;

    public static final int play_ll = R.id.play_ll;

    public static final int play_tv = R.id.play_tv;

    public static final int preview = R.id.preview;

    public static final int progress = R.id.progress;

    public static final int progressBar = R.id.progressBar;

    /**
     * This name is kept exactly as R.id spells it. Changing any letter here without the same
     * change on the R.id side breaks compilation of this line.
     */
    public static final int progressBarCircularIndetermininate = R.id.progressBarCircularIndetermininate;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int pullDownFromTop = R.id.pullDownFromTop;

    public static final int pullUpFromBottom = R.id.pullUpFromBottom;

    public static final int pull_to_refresh_image = R.id.pull_to_refresh_image;

    public static final int pull_to_refresh_progress = R.id.pull_to_refresh_progress;

    public static final int pull_to_refresh_text = R.id.pull_to_refresh_text;

    public static final int radio = R.id.radio;

    public static final int record_iv = R.id.record_iv;

    public static final int red = R.id.red;

    public static final int right = R.id.right;

    public static final int rl_changeac_getsms = R.id.rl_changeac_getsms;

    public static final int rl_changeaccount = R.id.rl_changeaccount;

    public static final int rl_changepassword = R.id.rl_changepassword;

    public static final int rl_changepsw_newpsw = R.id.rl_changepsw_newpsw;

    public static final int rl_header = R.id.rl_header;

    public static final int rl_oldpassword = R.id.rl_oldpassword;

    public static final int rl_otherlogin = R.id.rl_otherlogin;

    public static final int rl_setpassword = R.id.rl_setpassword;

    public static final int rl_toolbar = R.id.rl_toolbar;

    public static final int root = R.id.root;

    public static final int rootSelector = R.id.rootSelector;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int sdv = R.id.sdv;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int select_img = R.id.select_img;

    public static final int separate_line = R.id.separate_line;

    /**
     * Like every field, this one copies its spelling from the R.id member. The field name is not a
     * free label that can be tidied independently.
     */
    public static final int shape_bacground = R.id.shape_bacground;

    public static final int share_menu_cancel = R.id.share_menu_cancel;

    public static final int share_menu_icon = R.id.share_menu_icon;

    public static final int share_menu_title = R.id.share_menu_title;

    public static final int shortcut = R.id.shortcut;

    /**
     * showCustom, showHome and showTitle come before showimg_activity_fragment because all
     * uppercase letters sort below lowercase ones, whatever letter follows.
     */
    public static final int showCustom = R.id.showCustom;

    public static final int showHome = R.id.showHome;

    public static final int showTitle = R.id.showTitle;

    public static final int showimg_activity_fragment = R.id.showimg_activity_fragment;

    public static final int simple_image_view = R.id.simple_image_view;

    public static final int size = R.id.size;

    public static final int snackbar = R.id.snackbar;

    public static final int spacer = R.id.spacer;

    public static final int split_action_bar = R.id.split_action_bar;

    /**
     * src_atop, src_in and src_over sort by their fifth characters a, i and o. start follows them
     * because the second characters compare as r before t.
     */
    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    public static final int start = R.id.start;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int submit_area = R.id.submit_area;

    public static final int system_menus = R.id.system_menus;

    public static final int tabMode = R.id.tabMode;

    /**
     * The tae_sdk_login_ fields come before tae_sdk_qr_login_button_close because, after the
     * shared tae_sdk_ prefix, l sorts before q.
     */
    public static final int tae_sdk_login_qr_button_password = R.id.tae_sdk_login_qr_button_password;

    public static final int tae_sdk_login_qr_button_scan = R.id.tae_sdk_login_qr_button_scan;

    public static final int tae_sdk_login_qr_side_bar = R.id.tae_sdk_login_qr_side_bar;

    public static final int tae_sdk_login_qr_text_taobao = R.id.tae_sdk_login_qr_text_taobao;

    public static final int tae_sdk_login_qr_title_bar = R.id.tae_sdk_login_qr_title_bar;

    public static final int tae_sdk_login_qr_web_view = R.id.tae_sdk_login_qr_web_view;

    public static final int tae_sdk_qr_login_button_close = R.id.tae_sdk_qr_login_button_close;

    /**
     * text, text2, textSpacerNoButtons and text_changeac_1 follow the full character-code scale.
     * No continuation comes first, then the digit 2 (50), then uppercase S (83), then the
     * underscore (95).
     */
    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int text_changeac_1 = R.id.text_changeac_1;

    public static final int text_changeac_phonenum = R.id.text_changeac_phonenum;

    public static final int text_changepsw_1 = R.id.text_changepsw_1;

    public static final int text_changepsw_phonenum = R.id.text_changepsw_phonenum;

    public static final int text_content = R.id.text_content;

    public static final int text_position = R.id.text_position;

    public static final int text_select = R.id.text_select;

    /**
     * text_setpassword_account precedes text_setpassword_accountnum, again because a name that is
     * a prefix of another sorts first.
     */
    public static final int text_setpassword_account = R.id.text_setpassword_account;

    public static final int text_setpassword_accountnum = R.id.text_setpassword_accountnum;

    public static final int text_setpassword_hint = R.id.text_setpassword_hint;

    public static final int text_title = R.id.text_title;

    public static final int text_view = R.id.text_view;

    public static final int time = R.id.time;

    public static final int time_tv = R.id.time_tv;

    /**
     * timeline_area follows time_tv: at the fifth character the underscore (95) sorts below l
     * (108).
     */
    public static final int timeline_area = R.id.timeline_area;

    public static final int tip_icon = R.id.tip_icon;

    public static final int tip_text = R.id.tip_text;

    public static final int tip_title = R.id.tip_title;

    /**
     * tips_tv follows the three tip_ names because the underscore (95) sorts below s (115).
     */
    public static final int tips_tv = R.id.tips_tv;

    public static final int title = R.id.title;

    public static final int titleFrame = R.id.titleFrame;

    public static final int title_template = R.id.title_template;

    public static final int titlebar = R.id.titlebar;

    public static final int toolbar_area = R.id.toolbar_area;

    public static final int topPanel = R.id.topPanel;

    public static final int tv = R.id.tv;

    public static final int tv_button = R.id.tv_button;

    public static final int tv_button_cancel = R.id.tv_button_cancel;

    public static final int tv_info = R.id.tv_info;

    public static final int tv_notice_context = R.id.tv_notice_context;

    public static final int tv_notice_type = R.id.tv_notice_type;

    public static final int tv_regist = R.id.tv_regist;

    public static final int tv_sms_login = R.id.tv_sms_login;

    public static final int tv_title = R.id.tv_title;

    public static final int tv_user_agreement = R.id.tv_user_agreement;

    /**
     * The txt_ group follows every tv_ name because the second characters compare as v before x.
     */
    public static final int txt_back = R.id.txt_back;

    public static final int txt_hint_binddevice = R.id.txt_hint_binddevice;

    public static final int txt_hint_phonenum = R.id.txt_hint_phonenum;

    public static final int txt_next = R.id.txt_next;

    public static final int txt_title = R.id.txt_title;

    public static final int up = R.id.up;

    public static final int useLogo = R.id.useLogo;

    /**
     * vPager sorts ahead of viewColor because uppercase P (80) is below lowercase i (105).
     * viewColor and viewPager then precede view_quire_verifycode because C and P both sort below
     * the underscore.
     */
    public static final int vPager = R.id.vPager;

    public static final int viewColor = R.id.viewColor;

    public static final int viewPager = R.id.viewPager;

    public static final int view_quire_verifycode = R.id.view_quire_verifycode;

    public static final int withText = R.id.withText;

    public static final int wrap_content = R.id.wrap_content;

    public static final int wv_first_selector = R.id.wv_first_selector;

    public static final int wv_second_selector = R.id.wv_second_selector;

    /**
     * wv_third_selector is the last field, after wv_first_selector and wv_second_selector, which
     * sort by their fourth characters f, s and t. A new field whose name sorts after this one is
     * added below it, before the closing brace.
     */
    public static final int wv_third_selector = R.id.wv_third_selector;
}

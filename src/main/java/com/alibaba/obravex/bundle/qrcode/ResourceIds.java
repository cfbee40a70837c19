/*
 * Republishes the view ids of this package's generated R.id class as public static final int
 * fields with the same names, so other code can reach them through this one holder. Each field is
 * set by a single read of the matching R.id field during class initialization. The class has no
 * methods, and no field is written after that, so it shares no mutable state and needs no call
 * order. The values are plain ints, so the compiler will not stop one from being passed where a
 * string or layout id is expected.
 */
package com.alibaba.obravex.bundle.qrcode;

/**
 * View resource ids.
 */
public final class ResourceIds{

	/**
	 * The unqualified R resolves to com.alibaba.obravex.bundle.qrcode.R, the class in this same
	 * package, because no import names another R. Every field below reads that class, unlike two
	 * fields in ResourceStrings.
	 */
	public final static int action0 = R.id.action0;

	/**
	 * Shares its name with ResourceStrings.action_back but reads R.id instead of R.string. Both
	 * are plain int, so the compiler accepts either where the other is meant, and only the holder
	 * class written in front of the name tells them apart.
	 */
	public final static int action_back = R.id.action_back;

	public final static int action_bar = R.id.action_bar;

	/**
	 * Whether these fields are compile-time constants depends on R.id. If its field is static
	 * final with a constant initializer, this one is too, javac copies the number into each
	 * caller, and callers compiled earlier keep the old number until rebuilt. If not, the value is
	 * read when ResourceIds is first initialized, and the field cannot serve as a switch case
	 * label.
	 */
	public final static int action_bar_activity_content = R.id.action_bar_activity_content;

	public final static int action_bar_container = R.id.action_bar_container;

	public final static int action_bar_root = R.id.action_bar_root;

	public final static int action_bar_spinner = R.id.action_bar_spinner;

	public final static int action_bar_subtitle = R.id.action_bar_subtitle;

	public final static int action_bar_title = R.id.action_bar_title;

	public final static int action_clear = R.id.action_clear;

	public final static int action_context_bar = R.id.action_context_bar;

	public final static int action_divider = R.id.action_divider;

	public final static int action_menu_divider = R.id.action_menu_divider;

	public final static int action_menu_presenter = R.id.action_menu_presenter;

	public final static int action_mode_bar = R.id.action_mode_bar;

	public final static int action_mode_bar_stub = R.id.action_mode_bar_stub;

	public final static int action_mode_close_button = R.id.action_mode_close_button;

	public final static int action_next = R.id.action_next;

	public final static int activity_chooser_view_content = R.id.activity_chooser_view_content;

	public final static int add = R.id.add;

	public final static int alertTitle = R.id.alertTitle;

	public final static int always = R.id.always;

	public final static int autoswitch_indicator = R.id.autoswitch_indicator;

	public final static int autoswitch_pager = R.id.autoswitch_pager;

	public final static int avatar_color = R.id.avatar_color;

	public final static int avatar_url = R.id.avatar_url;

	public final static int back_bottom = R.id.back_bottom;

	public final static int back_left = R.id.back_left;

	public final static int back_right = R.id.back_right;

	public final static int back_top = R.id.back_top;

	public final static int beginning = R.id.beginning;

	public final static int blue = R.id.blue;

	public final static int both = R.id.both;

	public final static int bottom_of_viewfinder = R.id.bottom_of_viewfinder;

	public final static int bt_left = R.id.bt_left;

	public final static int bt_right = R.id.bt_right;

	public final static int btn_apply = R.id.btn_apply;

	public final static int btn_cancel = R.id.btn_cancel;

	public final static int btn_done = R.id.btn_done;

	public final static int button = R.id.button;

	/**
	 * The listing keeps ASCII order of names, where uppercase sorts before underscore and
	 * underscore before lowercase: buttonDefaultPositive precedes button_accept, which precedes
	 * buttonflat. Initialization order has no effect because each initializer reads only R.id, so
	 * a field placed out of order still works and only the sorted listing suffers.
	 */
	public final static int buttonDefaultNegative = R.id.buttonDefaultNegative;

	public final static int buttonDefaultNeutral = R.id.buttonDefaultNeutral;

	public final static int buttonDefaultPositive = R.id.buttonDefaultPositive;

	public final static int buttonPanel = R.id.buttonPanel;

	public final static int button_accept = R.id.button_accept;

	public final static int button_cancel = R.id.button_cancel;

	public final static int buttonflat = R.id.buttonflat;

	public final static int cancel_action = R.id.cancel_action;

	public final static int center = R.id.center;

	public final static int centerCrop = R.id.centerCrop;

	public final static int centerInside = R.id.centerInside;

	public final static int checkbox = R.id.checkbox;

	public final static int chronometer = R.id.chronometer;

	public final static int circular = R.id.circular;

	public final static int collapseActionView = R.id.collapseActionView;

	/**
	 * This reads this package's R.id.content, not the platform's android.R.id.content. They are
	 * separate fields, so code that needs the platform content frame cannot assume this value
	 * equals it.
	 */
	public final static int content = R.id.content;

	public final static int contentDialog = R.id.contentDialog;

	public final static int contentListView = R.id.contentListView;

	public final static int contentListViewFrame = R.id.contentListViewFrame;

	public final static int contentPanel = R.id.contentPanel;

	public final static int contentScrollView = R.id.contentScrollView;

	public final static int contentSelector = R.id.contentSelector;

	public final static int control = R.id.control;

	public final static int cursor = R.id.cursor;

	public final static int custom = R.id.custom;

	public final static int customPanel = R.id.customPanel;

	public final static int customViewFrame = R.id.customViewFrame;

	public final static int custom_menus = R.id.custom_menus;

	public final static int decor_content_parent = R.id.decor_content_parent;

	public final static int default_activity_button = R.id.default_activity_button;

	public final static int dialog_rootView = R.id.dialog_rootView;

	public final static int disableHome = R.id.disableHome;

	public final static int edit_query = R.id.edit_query;

	public final static int emotion_container = R.id.emotion_container;

	public final static int emotion_grid_container = R.id.emotion_grid_container;

	public final static int emotion_gridview = R.id.emotion_gridview;

	public final static int end = R.id.end;

	public final static int end_padder = R.id.end_padder;

	public final static int expand_activities_button = R.id.expand_activities_button;

	public final static int expanded_menu = R.id.expanded_menu;

	public final static int finderwindow = R.id.finderwindow;

	public final static int fitCenter = R.id.fitCenter;

	public final static int fitEnd = R.id.fitEnd;

	public final static int fitStart = R.id.fitStart;

	public final static int fitXY = R.id.fitXY;

	public final static int focusCrop = R.id.focusCrop;

	public final static int green = R.id.green;

	public final static int head_arrowImageView = R.id.head_arrowImageView;

	public final static int head_contentLayout = R.id.head_contentLayout;

	public final static int head_lastUpdatedTextView = R.id.head_lastUpdatedTextView;

	public final static int head_progressBar = R.id.head_progressBar;

	public final static int head_tipsTextView = R.id.head_tipsTextView;

	/**
	 * As with content, this is this package's R.id.home, a different field from the platform's
	 * android.R.id.home.
	 */
	public final static int home = R.id.home;

	public final static int homeAsUp = R.id.homeAsUp;

	public final static int horizontal = R.id.horizontal;

	public final static int icon = R.id.icon;

	public final static int icon1 = R.id.icon1;

	public final static int icon2 = R.id.icon2;

	public final static int icon_container = R.id.icon_container;

	public final static int ifRoom = R.id.ifRoom;

	/**
	 * An id here only names a view, and a layout's XML decides whether it carries that id. A
	 * findViewById with this value returns null when the current hierarchy has no view with it.
	 */
	public final static int image = R.id.image;

	public final static int image_content = R.id.image_content;

	public final static int info = R.id.info;

	public final static int input_url = R.id.input_url;

	public final static int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

	public final static int label = R.id.label;

	public final static int left = R.id.left;

	/**
	 * Only ids listed here are reachable through this class. An id that R.id has but this list
	 * lacks must be read from R.id directly or added here as one more line of the same form.
	 */
	public final static int line1 = R.id.line1;

	public final static int line3 = R.id.line3;

	public final static int listMode = R.id.listMode;

	public final static int list_item = R.id.list_item;

	/**
	 * Field names copy the R.id names character for character, short ones like this included. Each
	 * initializer compiles only while R.id has a field with exactly that name, so renaming a view
	 * id in XML without changing its line here stops the build at that line.
	 */
	public final static int ll = R.id.ll;

	public final static int ll_body = R.id.ll_body;

	public final static int mainview = R.id.mainview;

	public final static int media_actions = R.id.media_actions;

	public final static int message = R.id.message;

	public final static int message_scrollView = R.id.message_scrollView;

	public final static int middle = R.id.middle;

	public final static int minMax = R.id.minMax;

	public final static int multiply = R.id.multiply;

	public final static int never = R.id.never;

	public final static int none = R.id.none;

	public final static int normal = R.id.normal;

	public final static int number_indicator_spinner_content = R.id.number_indicator_spinner_content;

	public final static int parentPanel = R.id.parentPanel;

	public final static int progress = R.id.progress;

	public final static int progressBar = R.id.progressBar;

	/**
	 * The spelling must stay exactly as R.id has it. Changing it on only one side breaks either
	 * this initializer or every caller that reads this field by its current name.
	 */
	public final static int progressBarCircularIndetermininate = R.id.progressBarCircularIndetermininate;

	public final static int progress_circular = R.id.progress_circular;

	public final static int progress_horizontal = R.id.progress_horizontal;

	public final static int pullDownFromTop = R.id.pullDownFromTop;

	public final static int pullUpFromBottom = R.id.pullUpFromBottom;

	public final static int pull_to_refresh_image = R.id.pull_to_refresh_image;

	public final static int pull_to_refresh_progress = R.id.pull_to_refresh_progress;

	public final static int pull_to_refresh_text = R.id.pull_to_refresh_text;

	public final static int radio = R.id.radio;

	public final static int red = R.id.red;

	public final static int right = R.id.right;

	public final static int rl_header = R.id.rl_header;

	public final static int root = R.id.root;

	public final static int rootSelector = R.id.rootSelector;

	public final static int screen = R.id.screen;

	public final static int scrollIndicatorDown = R.id.scrollIndicatorDown;

	public final static int scrollIndicatorUp = R.id.scrollIndicatorUp;

	public final static int scrollView = R.id.scrollView;

	public final static int sdv = R.id.sdv;

	public final static int search_badge = R.id.search_badge;

	public final static int search_bar = R.id.search_bar;

	public final static int search_button = R.id.search_button;

	public final static int search_close_btn = R.id.search_close_btn;

	public final static int search_edit_frame = R.id.search_edit_frame;

	public final static int search_go_btn = R.id.search_go_btn;

	public final static int search_mag_icon = R.id.search_mag_icon;

	public final static int search_plate = R.id.search_plate;

	public final static int search_src_text = R.id.search_src_text;

	public final static int search_voice_btn = R.id.search_voice_btn;

	public final static int seekbar = R.id.seekbar;

	public final static int seekbar_button_down = R.id.seekbar_button_down;

	public final static int seekbar_button_up = R.id.seekbar_button_up;

	public final static int seekbar_layout = R.id.seekbar_layout;

	public final static int select_dialog_listview = R.id.select_dialog_listview;

	public final static int separate_line = R.id.separate_line;

	public final static int shape_bacground = R.id.shape_bacground;

	public final static int share_menu_cancel = R.id.share_menu_cancel;

	public final static int share_menu_icon = R.id.share_menu_icon;

	public final static int share_menu_title = R.id.share_menu_title;

	public final static int shortcut = R.id.shortcut;

	public final static int showCustom = R.id.showCustom;

	public final static int showHome = R.id.showHome;

	public final static int showTitle = R.id.showTitle;

	public final static int snackbar = R.id.snackbar;

	public final static int spacer = R.id.spacer;

	public final static int split_action_bar = R.id.split_action_bar;

	public final static int src_atop = R.id.src_atop;

	public final static int src_in = R.id.src_in;

	public final static int src_over = R.id.src_over;

	public final static int start = R.id.start;

	public final static int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

	public final static int submit_area = R.id.submit_area;

	public final static int surface_view = R.id.surface_view;

	public final static int system_menus = R.id.system_menus;

	public final static int tabMode = R.id.tabMode;

	public final static int text = R.id.text;

	public final static int text2 = R.id.text2;

	public final static int textSpacerNoButtons = R.id.textSpacerNoButtons;

	public final static int text_add = R.id.text_add;

	public final static int text_content = R.id.text_content;

	public final static int text_plus = R.id.text_plus;

	public final static int time = R.id.time;

	public final static int tip_icon = R.id.tip_icon;

	public final static int tip_text = R.id.tip_text;

	public final static int tip_title = R.id.tip_title;

	public final static int title = R.id.title;

	public final static int titleFrame = R.id.titleFrame;

	public final static int title_template = R.id.title_template;

	public final static int titlebar = R.id.titlebar;

	public final static int toolbar_area = R.id.toolbar_area;

	public final static int topPanel = R.id.topPanel;

	public final static int top_of_viewfinder = R.id.top_of_viewfinder;

	public final static int tv_button = R.id.tv_button;

	public final static int tv_button_cancel = R.id.tv_button_cancel;

	public final static int tv_info = R.id.tv_info;

	public final static int tv_notice_context = R.id.tv_notice_context;

	public final static int tv_notice_type = R.id.tv_notice_type;

	public final static int tv_title = R.id.tv_title;

	public final static int txt_back = R.id.txt_back;

	public final static int txt_next = R.id.txt_next;

	public final static int txt_title = R.id.txt_title;

	public final static int up = R.id.up;

	public final static int useLogo = R.id.useLogo;

	public final static int vPager = R.id.vPager;

	public final static int viewColor = R.id.viewColor;

	public final static int viewfinder_ray = R.id.viewfinder_ray;

	public final static int viewfinder_view = R.id.viewfinder_view;

	public final static int withText = R.id.withText;

	public final static int wrap_content = R.id.wrap_content;

	public final static int wv_first_selector = R.id.wv_first_selector;

	public final static int wv_second_selector = R.id.wv_second_selector;

	/**
	 * The class declares no constructor, so Java supplies a public no-argument one. An instance
	 * would hold nothing of its own, since every member is static.
	 */
	public final static int wv_third_selector = R.id.wv_third_selector;
}

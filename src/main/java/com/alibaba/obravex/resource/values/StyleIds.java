/*
 * Holds a fixed table of named int identifiers as public static final fields, with no methods and
 * no mutable state. Callers read the fields directly. Nearly every field gets its value in its own
 * declaration, which makes it a compile-time constant that javac copies into each class that reads
 * it. Two fields are blank finals, filled in by the static block at the end. Every value shown
 * lies between 2131427328 and 2131427721, and the listing order does not follow numeric order, so
 * fields that sit next to each other in the source are often far apart in value.
 */
package com.alibaba.obravex.resource.values;

/**
 * Every member is static, so nothing here depends on an instance, and the class declares no
 * constructor of its own. Being final, it cannot be subclassed, so callers always name a field as
 * StyleIds.Name. Java forbids reassigning any of these finals, so a number changes only when this
 * source is edited. Anything that read an initialized field must then be recompiled, because javac
 * copied the old number into it.
 */
public final class StyleIds {
  
  /**
   * These two values, 2131427469 and 2131427470, open an unbroken run that continues through the
   * Animation_AppCompat_, Base_AlertDialog_, Base_Animation_ and Base_DialogWindowTitle entries up
   * to 2131427478. ActionSheetMenuText's static-block value, 2131427468, sits just below this run.
   */
  public final static int AlertDialog_AppCompat = 2131427469;
  public final static int AlertDialog_AppCompat_Light = 2131427470;
  // Assigned in the static initializer below, so it is not a compile-time constant.
  public final static int ActionSheetMenuText;
  /**
   * The values keep climbing by one from AlertDialog_AppCompat_Light: 2131427470 there, then
   * 2131427471 and 2131427472 here.
   */
  public final static int Animation_AppCompat_Dialog = 2131427471;
  public final static int Animation_AppCompat_DropDownUp = 2131427472;
  public final static int Base_AlertDialog_AppCompat = 2131427473;
  public final static int Base_AlertDialog_AppCompat_Light = 2131427474;
  public final static int Base_Animation_AppCompat_Dialog = 2131427475;
  public final static int Base_Animation_AppCompat_DropDownUp = 2131427476;
  public final static int Base_DialogWindowTitle_AppCompat = 2131427477;
  public final static int Base_DialogWindowTitleBackground_AppCompat = 2131427478;
  /**
   * Most of the Base_TextAppearance_ entries share the unbroken run 2131427388 to 2131427419.
   * Entries inside the block break away from it: Button takes 2131427362, the six Inverse variants
   * take 2131427339 to 2131427344, and a few take 2131427461, 2131427462 or 2131427479 to
   * 2131427481.
   */
  public final static int Base_TextAppearance_AppCompat = 2131427388;
  public final static int Base_TextAppearance_AppCompat_Body1 = 2131427389;
  public final static int Base_TextAppearance_AppCompat_Body2 = 2131427390;
  /**
   * The value does not follow from the neighbouring lines. Body2 above holds 2131427390, and this
   * entry holds 2131427362, which is 28 lower.
   */
  public final static int Base_TextAppearance_AppCompat_Button = 2131427362;
  public final static int Base_TextAppearance_AppCompat_Caption = 2131427391;
  public final static int Base_TextAppearance_AppCompat_Display1 = 2131427392;
  public final static int Base_TextAppearance_AppCompat_Display2 = 2131427393;
  public final static int Base_TextAppearance_AppCompat_Display3 = 2131427394;
  public final static int Base_TextAppearance_AppCompat_Display4 = 2131427395;
  public final static int Base_TextAppearance_AppCompat_Headline = 2131427396;
  /**
   * The Inverse, Large_Inverse, Medium_Inverse, Small_Inverse, Subhead_Inverse and Title_Inverse
   * entries of this block hold 2131427339 through 2131427344 in that order, although they are
   * spread over the block. The line before an entry therefore says nothing about the entry's
   * value.
   */
  public final static int Base_TextAppearance_AppCompat_Inverse = 2131427339;
  public final static int Base_TextAppearance_AppCompat_Large = 2131427397;
  public final static int Base_TextAppearance_AppCompat_Large_Inverse = 2131427340;
  public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427398;
  public final static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427399;
  public final static int Base_TextAppearance_AppCompat_Medium = 2131427400;
  public final static int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427341;
  public final static int Base_TextAppearance_AppCompat_Menu = 2131427401;
  /**
   * SearchResult breaks from the surrounding run with 2131427479, while its Subtitle and Title
   * entries continue the run at 2131427402 and 2131427403.
   */
  public final static int Base_TextAppearance_AppCompat_SearchResult = 2131427479;
  public final static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427402;
  public final static int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427403;
  public final static int Base_TextAppearance_AppCompat_Small = 2131427404;
  public final static int Base_TextAppearance_AppCompat_Small_Inverse = 2131427342;
  public final static int Base_TextAppearance_AppCompat_Subhead = 2131427405;
  public final static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427343;
  public final static int Base_TextAppearance_AppCompat_Title = 2131427406;
  public final static int Base_TextAppearance_AppCompat_Title_Inverse = 2131427344;
  /**
   * This value, 2131427461, and Widget_Button_Inverse's 2131427462 sit between
   * Base_V22_Theme_AppCompat_Light at 2131427460 and Base_V23_Theme_AppCompat at 2131427463. So
   * the 2131427459 to 2131427464 run is spread over three name groups.
   */
  public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427461;
  public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427407;
  public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427408;
  public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427409;
  public final static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427410;
  public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427411;
  public final static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427412;
  public final static int Base_TextAppearance_AppCompat_Widget_Button = 2131427413;
  public final static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131427462;
  /**
   * DropDownItem at 2131427480 and ExpandedMenu_Item at 2131427481 follow SearchResult's
   * 2131427479, so these three entries form a run of their own inside the block.
   */
  public final static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427480;
  public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427414;
  public final static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427415;
  public final static int Base_TextAppearance_AppCompat_Widget_Switch = 2131427416;
  public final static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427417;
  public final static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427481;
  public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427418;
  public final static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427419;
  /**
   * The Base_ThemeOverlay_ entries are listed before Base_Theme_, but their values, 2131427490 to
   * 2131427494, come after Base_Theme_AppCompat_Light_Dialog_MinWidth at 2131427489 and before
   * Base_V7_Theme_AppCompat at 2131427495.
   */
  public final static int Base_ThemeOverlay_AppCompat = 2131427490;
  public final static int Base_ThemeOverlay_AppCompat_ActionBar = 2131427491;
  public final static int Base_ThemeOverlay_AppCompat_Dark = 2131427492;
  public final static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427493;
  public final static int Base_ThemeOverlay_AppCompat_Light = 2131427494;
  /**
   * The Base_Theme_ entries draw on three separate ranges. AppCompat and Light hold 2131427420 and
   * 2131427421. DialogWhenLarge and Light_DialogWhenLarge hold 2131427329 and 2131427330. Dialog
   * and Light_Dialog hold 2131427345 and 2131427346. The remaining entries hold 2131427482 through
   * 2131427489.
   */
  public final static int Base_Theme_AppCompat = 2131427420;
  public final static int Base_Theme_AppCompat_CompactMenu = 2131427482;
  public final static int Base_Theme_AppCompat_Dialog = 2131427345;
  public final static int Base_Theme_AppCompat_DialogWhenLarge = 2131427329;
  public final static int Base_Theme_AppCompat_Dialog_Alert = 2131427483;
  public final static int Base_Theme_AppCompat_Dialog_FixedSize = 2131427484;
  public final static int Base_Theme_AppCompat_Dialog_MinWidth = 2131427485;
  public final static int Base_Theme_AppCompat_Light = 2131427421;
  public final static int Base_Theme_AppCompat_Light_DarkActionBar = 2131427486;
  public final static int Base_Theme_AppCompat_Light_Dialog = 2131427346;
  public final static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427330;
  public final static int Base_Theme_AppCompat_Light_Dialog_Alert = 2131427487;
  public final static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427488;
  public final static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131427489;
  /**
   * The digits inside these prefixes do not set the values. The V11 entries hold 2131427347 and
   * 2131427348, the V12 entries 2131427358 and 2131427359, the V21 entries 2131427422 to
   * 2131427425, and the V7 entries below 2131427495 to 2131427500.
   */
  public final static int Base_V11_Theme_AppCompat_Dialog = 2131427347;
  public final static int Base_V11_Theme_AppCompat_Light_Dialog = 2131427348;
  public final static int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131427358;
  public final static int Base_V12_Widget_AppCompat_EditText = 2131427359;
  public final static int Base_V21_Theme_AppCompat = 2131427422;
  public final static int Base_V21_Theme_AppCompat_Dialog = 2131427423;
  public final static int Base_V21_Theme_AppCompat_Light = 2131427424;
  public final static int Base_V21_Theme_AppCompat_Light_Dialog = 2131427425;
  public final static int Base_V22_Theme_AppCompat = 2131427459;
  public final static int Base_V22_Theme_AppCompat_Light = 2131427460;
  public final static int Base_V23_Theme_AppCompat = 2131427463;
  public final static int Base_V23_Theme_AppCompat_Light = 2131427464;
  public final static int Base_V7_Theme_AppCompat = 2131427495;
  public final static int Base_V7_Theme_AppCompat_Dialog = 2131427496;
  public final static int Base_V7_Theme_AppCompat_Light = 2131427497;
  public final static int Base_V7_Theme_AppCompat_Light_Dialog = 2131427498;
  public final static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131427499;
  public final static int Base_V7_Widget_AppCompat_EditText = 2131427500;
  /**
   * Most Base_Widget_ entries with values below ActionBar's use the run 2131427426 to 2131427455,
   * which has no gaps. Others break out: AutoCompleteTextView and EditText use 2131427360 and
   * 2131427361, ProgressBar uses 2131427349 and 2131427350, Spinner_Underlined uses 2131427331,
   * and Button_Colored plus the RatingBar variants use 2131427465 to 2131427467.
   */
  public final static int Base_Widget_AppCompat_ActionBar = 2131427501;
  public final static int Base_Widget_AppCompat_ActionBar_Solid = 2131427502;
  public final static int Base_Widget_AppCompat_ActionBar_TabBar = 2131427503;
  public final static int Base_Widget_AppCompat_ActionBar_TabText = 2131427426;
  public final static int Base_Widget_AppCompat_ActionBar_TabView = 2131427427;
  public final static int Base_Widget_AppCompat_ActionButton = 2131427428;
  public final static int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427429;
  public final static int Base_Widget_AppCompat_ActionButton_Overflow = 2131427430;
  public final static int Base_Widget_AppCompat_ActionMode = 2131427504;
  public final static int Base_Widget_AppCompat_ActivityChooserView = 2131427505;
  public final static int Base_Widget_AppCompat_AutoCompleteTextView = 2131427360;
  public final static int Base_Widget_AppCompat_Button = 2131427431;
  /**
   * ButtonBar is listed directly after Button, at 2131427431, yet holds 2131427435. That is one
   * past Button_Small's 2131427434 further down.
   */
  public final static int Base_Widget_AppCompat_ButtonBar = 2131427435;
  /**
   * ButtonBar_AlertDialog holds 2131427507, and the next line, Button_ButtonBar_AlertDialog, holds
   * 2131427506. Here the listing runs against numeric order.
   */
  public final static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131427507;
  public final static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427506;
  public final static int Base_Widget_AppCompat_Button_Borderless = 2131427432;
  public final static int Base_Widget_AppCompat_Button_Borderless_Colored = 2131427433;
  public final static int Base_Widget_AppCompat_Button_Colored = 2131427465;
  public final static int Base_Widget_AppCompat_Button_Small = 2131427434;
  public final static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131427436;
  public final static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131427437;
  public final static int Base_Widget_AppCompat_CompoundButton_Switch = 2131427508;
  /**
   * 2131427328 is the smallest value in the class. From here, the fields fill every value up to
   * 2131427385 with no gap, spread across the DayNight, Inverse, ProgressBar, MD_, Platform_,
   * StatusBar, MaterialProgressBar and Rtl entries.
   */
  public final static int Base_Widget_AppCompat_DrawerArrowToggle = 2131427328;
  public final static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131427509;
  public final static int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427438;
  public final static int Base_Widget_AppCompat_EditText = 2131427361;
  public final static int Base_Widget_AppCompat_ImageButton = 2131427439;
  public final static int Base_Widget_AppCompat_Light_ActionBar = 2131427510;
  public final static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427511;
  public final static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427512;
  public final static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427440;
  public final static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427441;
  public final static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427442;
  public final static int Base_Widget_AppCompat_Light_PopupMenu = 2131427443;
  public final static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427444;
  public final static int Base_Widget_AppCompat_ListPopupWindow = 2131427445;
  public final static int Base_Widget_AppCompat_ListView = 2131427446;
  public final static int Base_Widget_AppCompat_ListView_DropDown = 2131427447;
  public final static int Base_Widget_AppCompat_ListView_Menu = 2131427448;
  public final static int Base_Widget_AppCompat_PopupMenu = 2131427449;
  public final static int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427450;
  public final static int Base_Widget_AppCompat_PopupWindow = 2131427513;
  /**
   * ProgressBar and ProgressBar_Horizontal, at 2131427349 and 2131427350, sit between the Base_V11
   * dialog themes at 2131427347 and 2131427348 and MD_Dark at 2131427351.
   */
  public final static int Base_Widget_AppCompat_ProgressBar = 2131427349;
  public final static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427350;
  public final static int Base_Widget_AppCompat_RatingBar = 2131427451;
  public final static int Base_Widget_AppCompat_RatingBar_Indicator = 2131427466;
  public final static int Base_Widget_AppCompat_RatingBar_Small = 2131427467;
  public final static int Base_Widget_AppCompat_SearchView = 2131427514;
  public final static int Base_Widget_AppCompat_SearchView_ActionBar = 2131427515;
  public final static int Base_Widget_AppCompat_SeekBar = 2131427452;
  public final static int Base_Widget_AppCompat_Spinner = 2131427453;
  public final static int Base_Widget_AppCompat_Spinner_Underlined = 2131427331;
  public final static int Base_Widget_AppCompat_TextView_SpinnerItem = 2131427454;
  public final static int Base_Widget_AppCompat_Toolbar = 2131427516;
  public final static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427455;
  /**
   * Button through Dialog_ProgressBar take 2131427517 through 2131427534, one per line in listing
   * order. The Base_Widget_ values that end at Toolbar's 2131427516 lead straight into this run.
   */
  public final static int Button = 2131427517;
  public final static int Button_Action = 2131427518;
  public final static int Button_Bottom = 2131427519;
  public final static int Button_Bottom_Action = 2131427520;
  public final static int Button_Bottom_Action1 = 2131427521;
  public final static int Button_Dialog = 2131427522;
  /**
   * The CacheImg entries continue the Button run without a gap, at 2131427523 to 2131427530.
   */
  public final static int CacheImg = 2131427523;
  public final static int CacheImg_AppIcon = 2131427524;
  public final static int CacheImg_AppIcon_v2 = 2131427525;
  public final static int CacheImg_CircleImg = 2131427526;
  public final static int CacheImg_HomeIcon = 2131427527;
  public final static int CacheImg_IworkAppIcon = 2131427528;
  public final static int CacheImg_NormalImg = 2131427529;
  public final static int CacheImg_ProgressCircleImg = 2131427530;
  /**
   * Dialog_ProgressBar ends at 2131427534. Dialog_Theme's static-block value, 2131427535, fills
   * the slot before Dialog_Title at 2131427536, so the numeric sequence stays unbroken across the
   * blank final.
   */
  public final static int Dialog = 2131427531;
  public final static int Dialog_Button = 2131427532;
  public final static int Dialog_Info = 2131427533;
  public final static int Dialog_ProgressBar = 2131427534;
  // Assigned in the static initializer below, so it is not a compile-time constant.
  public final static int Dialog_Theme;
  public final static int Dialog_Title = 2131427536;
  /**
   * The ErrorTip entries take 2131427537 through 2131427542 in listing order. Every value from
   * 2131427388 up to 2131427542 belongs to some field in this class.
   */
  public final static int ErrorTip = 2131427537;
  public final static int ErrorTip_Icon = 2131427538;
  public final static int ErrorTip_Info = 2131427539;
  public final static int ErrorTip_Layout = 2131427540;
  public final static int ErrorTip_Title = 2131427541;
  public final static int ErrorTip_TitleBar = 2131427542;
  /**
   * MD_ActionButtonStacked, at 2131427547, is listed before MD_ActionButton_Text at 2131427546.
   * MD_Dark and MD_Light sit apart from this group, at 2131427351 and 2131427352.
   */
  public final static int MD_ActionButton = 2131427545;
  public final static int MD_ActionButtonStacked = 2131427547;
  public final static int MD_ActionButton_Text = 2131427546;
  public final static int MD_Dark = 2131427351;
  public final static int MD_Light = 2131427352;
  public final static int MD_WindowAnimation = 2131427548;
  /**
   * The Platform_ entries use three separate ranges. The plain and V11 entries take 2131427353 to
   * 2131427356, and Platform_Widget_AppCompat_Spinner takes 2131427357. The V14 entries take
   * 2131427363 and 2131427364. The ThemeOverlay entries take 2131427456 to 2131427458.
   */
  public final static int Platform_AppCompat = 2131427353;
  public final static int Platform_AppCompat_Light = 2131427354;
  public final static int Platform_ThemeOverlay_AppCompat = 2131427456;
  public final static int Platform_ThemeOverlay_AppCompat_Dark = 2131427457;
  public final static int Platform_ThemeOverlay_AppCompat_Light = 2131427458;
  public final static int Platform_V11_AppCompat = 2131427355;
  public final static int Platform_V11_AppCompat_Light = 2131427356;
  public final static int Platform_V14_AppCompat = 2131427363;
  public final static int Platform_V14_AppCompat_Light = 2131427364;
  public final static int Platform_Widget_AppCompat_Spinner = 2131427357;
  /**
   * The RtlOverlay_ entries take 2131427372 to 2131427383, but not in listing order.
   * SearchView_MagIcon holds the last of these, 2131427383, yet is listed before the
   * Search_DropDown entries at 2131427378 to 2131427382.
   */
  public final static int RtlOverlay_DialogWindowTitle_AppCompat = 2131427372;
  public final static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427373;
  public final static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131427374;
  public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427375;
  public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427376;
  public final static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427377;
  public final static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427383;
  public final static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427378;
  public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427379;
  public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427380;
  public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427381;
  public final static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427382;
  /**
   * The RtlUnderlay_ entries, at 2131427384 and 2131427385, close the unbroken run that starts at
   * 2131427328.
   */
  public final static int RtlUnderlay_Widget_AppCompat_ActionButton = 2131427384;
  public final static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131427385;
  /**
   * The Separator entries take 2131427550 through 2131427554 in listing order.
   */
  public final static int Separator = 2131427550;
  public final static int Separator_Horizontal = 2131427551;
  public final static int Separator_Horizontal_Gainsboro = 2131427552;
  public final static int Separator_Horizontal_Gainsboro_v2 = 2131427553;
  public final static int Separator_Horizontal_LightGray = 2131427554;
  /**
   * Text holds 2131427556. Its Text_ subentries are listed further down, after every
   * TextAppearance_ line, yet they hold 2131427557 to 2131427564. Those values fall between Text
   * and TextAppearance_AppCompat at 2131427565.
   */
  public final static int Text = 2131427556;
  /**
   * The entries from here through Widget_TextView_SpinnerItem hold 2131427565 to 2131427608 with
   * no gap. That is 44 values, one per line in listing order.
   */
  public final static int TextAppearance_AppCompat = 2131427565;
  public final static int TextAppearance_AppCompat_Body1 = 2131427566;
  public final static int TextAppearance_AppCompat_Body2 = 2131427567;
  public final static int TextAppearance_AppCompat_Button = 2131427568;
  public final static int TextAppearance_AppCompat_Caption = 2131427569;
  public final static int TextAppearance_AppCompat_Display1 = 2131427570;
  public final static int TextAppearance_AppCompat_Display2 = 2131427571;
  public final static int TextAppearance_AppCompat_Display3 = 2131427572;
  public final static int TextAppearance_AppCompat_Display4 = 2131427573;
  public final static int TextAppearance_AppCompat_Headline = 2131427574;
  public final static int TextAppearance_AppCompat_Inverse = 2131427575;
  public final static int TextAppearance_AppCompat_Large = 2131427576;
  public final static int TextAppearance_AppCompat_Large_Inverse = 2131427577;
  public final static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427578;
  public final static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427579;
  public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427580;
  public final static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427581;
  public final static int TextAppearance_AppCompat_Medium = 2131427582;
  public final static int TextAppearance_AppCompat_Medium_Inverse = 2131427583;
  public final static int TextAppearance_AppCompat_Menu = 2131427584;
  public final static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427585;
  public final static int TextAppearance_AppCompat_SearchResult_Title = 2131427586;
  public final static int TextAppearance_AppCompat_Small = 2131427587;
  public final static int TextAppearance_AppCompat_Small_Inverse = 2131427588;
  public final static int TextAppearance_AppCompat_Subhead = 2131427589;
  public final static int TextAppearance_AppCompat_Subhead_Inverse = 2131427590;
  public final static int TextAppearance_AppCompat_Title = 2131427591;
  public final static int TextAppearance_AppCompat_Title_Inverse = 2131427592;
  public final static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427593;
  public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427594;
  public final static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427595;
  public final static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427596;
  public final static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427597;
  public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427598;
  public final static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427599;
  public final static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427600;
  public final static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427601;
  public final static int TextAppearance_AppCompat_Widget_Button = 2131427602;
  public final static int TextAppearance_AppCompat_Widget_Button_Inverse = 2131427603;
  public final static int TextAppearance_AppCompat_Widget_DropDownItem = 2131427604;
  public final static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427605;
  public final static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427606;
  public final static int TextAppearance_AppCompat_Widget_Switch = 2131427607;
  public final static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427608;
  /**
   * The StatusBar entries break out of the surrounding range with 2131427365 to 2131427369, inside
   * the low run that starts at 2131427328.
   */
  public final static int TextAppearance_StatusBar_EventContent = 2131427365;
  public final static int TextAppearance_StatusBar_EventContent_Info = 2131427366;
  public final static int TextAppearance_StatusBar_EventContent_Line2 = 2131427367;
  public final static int TextAppearance_StatusBar_EventContent_Time = 2131427368;
  public final static int TextAppearance_StatusBar_EventContent_Title = 2131427369;
  /**
   * These three resume the TextAppearance_ sequence at 2131427609 to 2131427611, right after
   * Widget_TextView_SpinnerItem's 2131427608. The StatusBar lines between them are skipped.
   */
  public final static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427609;
  public final static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427610;
  public final static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427611;
  /**
   * The entries from Text_Hint through Text_Warning_SingleLine hold 2131427557 to 2131427564,
   * below every TextAppearance_ value, even though they are listed after them.
   */
  public final static int Text_Hint = 2131427557;
  public final static int Text_Hint_SingleLine = 2131427558;
  public final static int Text_Info = 2131427559;
  public final static int Text_Info_SingleLine = 2131427560;
  public final static int Text_Title = 2131427561;
  public final static int Text_Title_SingleLine = 2131427562;
  public final static int Text_Warning = 2131427563;
  public final static int Text_Warning_SingleLine = 2131427564;
  /**
   * The ThemeOverlay_ entries take 2131427627 to 2131427631. They come right after
   * Theme_AppCompat_NoActionBar at 2131427626, although they are listed before the Theme_ block.
   */
  public final static int ThemeOverlay_AppCompat = 2131427627;
  public final static int ThemeOverlay_AppCompat_ActionBar = 2131427628;
  public final static int ThemeOverlay_AppCompat_Dark = 2131427629;
  public final static int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427630;
  public final static int ThemeOverlay_AppCompat_Light = 2131427631;
  /**
   * The Theme_AppCompat_ entries take 2131427612 through 2131427626, except the DayNight ones. The
   * listing is not numeric here: DialogWhenLarge, at 2131427618, is listed before Dialog at
   * 2131427615.
   */
  public final static int Theme_AppCompat = 2131427612;
  public final static int Theme_AppCompat_BaseTheme = 2131427613;
  public final static int Theme_AppCompat_CompactMenu = 2131427614;
  /**
   * The DayNight entries hold 2131427332 to 2131427338, apart from the other Theme_ values.
   * DialogWhenLarge holds 2131427337, yet it is listed before Dialog_Alert at 2131427335 and
   * Dialog_MinWidth at 2131427336.
   */
  public final static int Theme_AppCompat_DayNight = 2131427332;
  public final static int Theme_AppCompat_DayNight_DarkActionBar = 2131427333;
  public final static int Theme_AppCompat_DayNight_Dialog = 2131427334;
  public final static int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427337;
  public final static int Theme_AppCompat_DayNight_Dialog_Alert = 2131427335;
  public final static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427336;
  public final static int Theme_AppCompat_DayNight_NoActionBar = 2131427338;
  public final static int Theme_AppCompat_DialogWhenLarge = 2131427618;
  public final static int Theme_AppCompat_Dialog = 2131427615;
  public final static int Theme_AppCompat_Dialog_Alert = 2131427616;
  public final static int Theme_AppCompat_Dialog_MinWidth = 2131427617;
  public final static int Theme_AppCompat_Light = 2131427619;
  public final static int Theme_AppCompat_Light_DarkActionBar = 2131427620;
  public final static int Theme_AppCompat_Light_Dialog = 2131427621;
  public final static int Theme_AppCompat_Light_DialogWhenLarge = 2131427624;
  public final static int Theme_AppCompat_Light_Dialog_Alert = 2131427622;
  public final static int Theme_AppCompat_Light_Dialog_MinWidth = 2131427623;
  public final static int Theme_AppCompat_Light_NoActionBar = 2131427625;
  public final static int Theme_AppCompat_NoActionBar = 2131427626;
  /**
   * The TitleBar entries take 2131427632 through 2131427643, one per line in listing order.
   */
  public final static int TitleBar = 2131427632;
  public final static int TitleBar_BackBtn = 2131427633;
  public final static int TitleBar_BackText = 2131427634;
  public final static int TitleBar_CloseBtn = 2131427635;
  public final static int TitleBar_Icon = 2131427636;
  public final static int TitleBar_IconMenu = 2131427637;
  public final static int TitleBar_Layout = 2131427638;
  public final static int TitleBar_MoreMenu = 2131427639;
  public final static int TitleBar_RMenu1 = 2131427640;
  public final static int TitleBar_RMenu2 = 2131427641;
  public final static int TitleBar_TextMenu = 2131427642;
  public final static int TitleBar_Title = 2131427643;
  /**
   * ViewPagerTabStrip holds 2131427645. The Widget_AppCompat_ entries after it run from 2131427646
   * to 2131427715.
   */
  public final static int ViewPagerTabStrip = 2131427645;
  /**
   * Not every Widget_AppCompat_ entry follows the listing. ButtonBar and ButtonBar_AlertDialog
   * hold 2131427663 and 2131427664, yet are listed before the Button_ variants at 2131427658 to
   * 2131427662.
   */
  public final static int Widget_AppCompat_ActionBar = 2131427646;
  public final static int Widget_AppCompat_ActionBar_Solid = 2131427647;
  public final static int Widget_AppCompat_ActionBar_TabBar = 2131427648;
  public final static int Widget_AppCompat_ActionBar_TabText = 2131427649;
  public final static int Widget_AppCompat_ActionBar_TabView = 2131427650;
  public final static int Widget_AppCompat_ActionButton = 2131427651;
  public final static int Widget_AppCompat_ActionButton_CloseMode = 2131427652;
  public final static int Widget_AppCompat_ActionButton_Overflow = 2131427653;
  public final static int Widget_AppCompat_ActionMode = 2131427654;
  public final static int Widget_AppCompat_ActivityChooserView = 2131427655;
  public final static int Widget_AppCompat_AutoCompleteTextView = 2131427656;
  public final static int Widget_AppCompat_Button = 2131427657;
  public final static int Widget_AppCompat_ButtonBar = 2131427663;
  public final static int Widget_AppCompat_ButtonBar_AlertDialog = 2131427664;
  public final static int Widget_AppCompat_Button_Borderless = 2131427658;
  public final static int Widget_AppCompat_Button_Borderless_Colored = 2131427659;
  public final static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427660;
  public final static int Widget_AppCompat_Button_Colored = 2131427661;
  public final static int Widget_AppCompat_Button_Small = 2131427662;
  public final static int Widget_AppCompat_CompoundButton_CheckBox = 2131427665;
  public final static int Widget_AppCompat_CompoundButton_RadioButton = 2131427666;
  public final static int Widget_AppCompat_CompoundButton_Switch = 2131427667;
  public final static int Widget_AppCompat_DrawerArrowToggle = 2131427668;
  public final static int Widget_AppCompat_DropDownItem_Spinner = 2131427669;
  public final static int Widget_AppCompat_EditText = 2131427670;
  public final static int Widget_AppCompat_ImageButton = 2131427671;
  public final static int Widget_AppCompat_Light_ActionBar = 2131427672;
  public final static int Widget_AppCompat_Light_ActionBar_Solid = 2131427673;
  public final static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427674;
  public final static int Widget_AppCompat_Light_ActionBar_TabBar = 2131427675;
  public final static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427676;
  public final static int Widget_AppCompat_Light_ActionBar_TabText = 2131427677;
  public final static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427678;
  public final static int Widget_AppCompat_Light_ActionBar_TabView = 2131427679;
  public final static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427680;
  public final static int Widget_AppCompat_Light_ActionButton = 2131427681;
  public final static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427682;
  public final static int Widget_AppCompat_Light_ActionButton_Overflow = 2131427683;
  public final static int Widget_AppCompat_Light_ActionMode_Inverse = 2131427684;
  public final static int Widget_AppCompat_Light_ActivityChooserView = 2131427685;
  public final static int Widget_AppCompat_Light_AutoCompleteTextView = 2131427686;
  public final static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427687;
  public final static int Widget_AppCompat_Light_ListPopupWindow = 2131427688;
  public final static int Widget_AppCompat_Light_ListView_DropDown = 2131427689;
  public final static int Widget_AppCompat_Light_PopupMenu = 2131427690;
  public final static int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427691;
  public final static int Widget_AppCompat_Light_SearchView = 2131427692;
  public final static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427693;
  public final static int Widget_AppCompat_ListPopupWindow = 2131427694;
  public final static int Widget_AppCompat_ListView = 2131427695;
  public final static int Widget_AppCompat_ListView_DropDown = 2131427696;
  public final static int Widget_AppCompat_ListView_Menu = 2131427697;
  public final static int Widget_AppCompat_PopupMenu = 2131427698;
  public final static int Widget_AppCompat_PopupMenu_Overflow = 2131427699;
  public final static int Widget_AppCompat_PopupWindow = 2131427700;
  public final static int Widget_AppCompat_ProgressBar = 2131427701;
  public final static int Widget_AppCompat_ProgressBar_Horizontal = 2131427702;
  public final static int Widget_AppCompat_RatingBar = 2131427703;
  public final static int Widget_AppCompat_RatingBar_Indicator = 2131427704;
  public final static int Widget_AppCompat_RatingBar_Small = 2131427705;
  public final static int Widget_AppCompat_SearchView = 2131427706;
  public final static int Widget_AppCompat_SearchView_ActionBar = 2131427707;
  public final static int Widget_AppCompat_SeekBar = 2131427708;
  public final static int Widget_AppCompat_Spinner = 2131427709;
  public final static int Widget_AppCompat_Spinner_DropDown = 2131427710;
  public final static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427711;
  public final static int Widget_AppCompat_Spinner_Underlined = 2131427712;
  public final static int Widget_AppCompat_TextView_SpinnerItem = 2131427713;
  public final static int Widget_AppCompat_Toolbar = 2131427714;
  public final static int Widget_AppCompat_Toolbar_Button_Navigation = 2131427715;
  /**
   * The first two MaterialProgressBar entries hold 2131427370 and 2131427371, inside the low run.
   * The rest hold 2131427716 up to 2131427721, the largest value in the class, which stays below
   * Integer.MAX_VALUE, 2147483647.
   */
  public final static int Widget_MaterialProgressBar_ProgressBar = 2131427370;
  public final static int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2131427371;
  public final static int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2131427716;
  public final static int Widget_MaterialProgressBar_ProgressBar_Large = 2131427717;
  public final static int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2131427718;
  public final static int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2131427719;
  public final static int Widget_MaterialProgressBar_ProgressBar_Small = 2131427720;
  public final static int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2131427721;

  static {
    // This block runs once, when the class is initialized. Reading either blank final from outside
    // triggers that initialization, while reading any of the initialized constant fields does not.
    // Java requires each blank static final to be definitely assigned exactly once here, so
    // dropping or repeating either assignment is a compile error. This value, 2131427468, sits
    // directly below AlertDialog_AppCompat at 2131427469.
    ActionSheetMenuText = 2131427468;
    // Dialog_Theme is not a constant expression. So it cannot serve as a switch case label or an
    // annotation element value, which every initialized field can. Callers read it at run time
    // rather than keeping a copied number, so they see a changed value without being recompiled.
    // The value 2131427535 lies between Dialog_ProgressBar and Dialog_Title.
    Dialog_Theme = 2131427535;
  }
}

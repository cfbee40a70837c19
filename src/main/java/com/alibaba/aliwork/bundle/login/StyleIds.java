/*
 * Gives each style name in this package a fixed int, which callers read as StyleIds.Name with no
 * method call, map or string lookup, and with no way to go from a number back to a name. The class
 * has no methods and no instance fields. The only code it runs is the static block, which sets
 * Theme_AppCompat_BaseTheme when the class is first initialized. Values run from 2131427328
 * (Base_Widget_AppCompat_DrawerArrowToggle) up to 2131427732 (test). Most values fall into runs
 * that climb by one, but a single run is often split over fields scattered through the file, as
 * the comments below trace.
 */
package com.alibaba.aliwork.bundle.login;

/**
 * Holds one int ID per style name, as public static final fields. All fields except
 * Theme_AppCompat_BaseTheme are compile-time constants, so javac copies their values into every
 * class that reads them. Changing a number here has no effect on those classes until they are
 * recompiled too. Nothing here forces values to be distinct: two fields with the same number would
 * compile without complaint.
 */
public final class StyleIds {
  /**
   * Fields are listed by name, not by value, and the values are not contiguous in that order. For
   * example, this field is 2131427468, while Base_TextAppearance_AppCompat further down is
   * 2131427388. Looking for a value means scanning every field, not stopping at a neighbour.
   */
  public static final int ActionSheetMenuText = 2131427468;
  /**
   * From ActionSheetMenuText (2131427468) through Base_Animation_AppCompat_DropDownUp
   * (2131427476), nine fields in a row climb by exactly one per line. This is one of the few
   * places where listing order and value order agree for more than a handful of fields.
   */
  public static final int AlertDialog_AppCompat = 2131427469;
  public static final int AlertDialog_AppCompat_Light = 2131427470;
  public static final int Animation_AppCompat_Dialog = 2131427471;
  public static final int Animation_AppCompat_DropDownUp = 2131427472;
  /**
   * Base_AlertDialog_AppCompat (2131427473) is four above AlertDialog_AppCompat (2131427469),
   * while Base_TextAppearance_AppCompat is far below TextAppearance_AppCompat. The Base_ prefix
   * carries no rule about whether a value is lower or higher than the unprefixed name.
   */
  public static final int Base_AlertDialog_AppCompat = 2131427473;
  public static final int Base_AlertDialog_AppCompat_Light = 2131427474;
  public static final int Base_Animation_AppCompat_Dialog = 2131427475;
  public static final int Base_Animation_AppCompat_DropDownUp = 2131427476;
  /**
   * Here name order and value order run opposite. This entry is 2131427478 and the next one,
   * Base_DialogWindowTitle_AppCompat, is 2131427477. Adjacent fields do not imply adjacent or
   * increasing values.
   */
  public static final int Base_DialogWindowTitleBackground_AppCompat = 2131427478;
  /**
   * After this field the listing drops from 2131427477 to 2131427388 on the next line. Code that
   * assumes a field's value is close to the one before it would be off by 89 here.
   */
  public static final int Base_DialogWindowTitle_AppCompat = 2131427477;
  /**
   * This group holds some of the lowest values in the class (2131427388 to 2131427419), while
   * fields above it reach 2131427481. Value ranges do not follow name prefixes.
   */
  public static final int Base_TextAppearance_AppCompat = 2131427388;
  public static final int Base_TextAppearance_AppCompat_Body1 = 2131427389;
  public static final int Base_TextAppearance_AppCompat_Body2 = 2131427390;
  /**
   * Button is 2131427362, 28 below Body2 (2131427390) on the line above. It closes a run from
   * 2131427358 to 2131427362 whose other members are the two Base_V12 widget fields and the
   * Base_Widget_AppCompat AutoCompleteTextView and EditText fields, all listed far from here.
   */
  public static final int Base_TextAppearance_AppCompat_Button = 2131427362;
  public static final int Base_TextAppearance_AppCompat_Caption = 2131427391;
  public static final int Base_TextAppearance_AppCompat_Display1 = 2131427392;
  public static final int Base_TextAppearance_AppCompat_Display2 = 2131427393;
  public static final int Base_TextAppearance_AppCompat_Display3 = 2131427394;
  public static final int Base_TextAppearance_AppCompat_Display4 = 2131427395;
  public static final int Base_TextAppearance_AppCompat_Headline = 2131427396;
  /**
   * The six short _Inverse names in this group form their own run: Inverse 2131427339,
   * Large_Inverse 2131427340, Medium_Inverse 2131427341, Small_Inverse 2131427342, Subhead_Inverse
   * 2131427343 and Title_Inverse 2131427344. Their names without _Inverse sit between 2131427388
   * and 2131427406. Widget_ActionBar_Subtitle_Inverse (2131427408) and Widget_Button_Inverse
   * (2131427462) are not part of that run.
   */
  public static final int Base_TextAppearance_AppCompat_Inverse = 2131427339;
  public static final int Base_TextAppearance_AppCompat_Large = 2131427397;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427340;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427398;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427399;
  public static final int Base_TextAppearance_AppCompat_Medium = 2131427400;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427341;
  public static final int Base_TextAppearance_AppCompat_Menu = 2131427401;
  /**
   * SearchResult is 2131427479, 77 above its own SearchResult_Subtitle (2131427402) on the next
   * line. Together with Widget_DropDownItem (2131427480) and
   * Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item (2131427481), it extends the 2131427477
   * and 2131427478 pair held by the Base_DialogWindowTitle fields.
   */
  public static final int Base_TextAppearance_AppCompat_SearchResult = 2131427479;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427402;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427403;
  public static final int Base_TextAppearance_AppCompat_Small = 2131427404;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131427342;
  public static final int Base_TextAppearance_AppCompat_Subhead = 2131427405;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427343;
  public static final int Base_TextAppearance_AppCompat_Title = 2131427406;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131427344;
  /**
   * Widget_ActionBar_Menu (2131427461) and Widget_Button_Inverse (2131427462) are consecutive
   * values separated by seven other fields. They fill the slot between
   * Base_V22_Theme_AppCompat_Light (2131427460) and Base_V23_Theme_AppCompat (2131427463).
   */
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427461;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427407;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427408;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427409;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427410;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427411;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427412;
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131427413;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131427462;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427480;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427414;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427415;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131427416;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427417;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427481;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427418;
  /**
   * Toolbar_Title closes the 2131427388 to 2131427419 run that most of this group shares. The next
   * value in that run, 2131427420, belongs to Base_Theme_AppCompat a few lines below.
   */
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427419;
  /**
   * The five Base_ThemeOverlay fields (2131427490 to 2131427494) and the five ThemeOverlay fields
   * further down (2131427627 to 2131427631) pair up name by name at a fixed distance of 137. For
   * example, Dark_ActionBar is 2131427493 here and 2131427630 there. Nothing ties the two sets
   * together, so editing one leaves the other as it was.
   */
  public static final int Base_ThemeOverlay_AppCompat = 2131427490;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131427491;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 2131427492;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427493;
  public static final int Base_ThemeOverlay_AppCompat_Light = 2131427494;
  /**
   * Base_Theme_AppCompat (2131427420) and Base_Theme_AppCompat_Light (2131427421) are consecutive.
   * The four Base_V21_Theme fields (2131427422 to 2131427425) and
   * Base_Widget_AppCompat_ActionBar_TabText onward (from 2131427426) continue the same run.
   */
  public static final int Base_Theme_AppCompat = 2131427420;
  /**
   * CompactMenu (2131427482) opens a run to 2131427489 that interleaves with the dialog themes.
   * Dialog_Alert to Dialog_MinWidth take 2131427483 to 2131427485, Light_DarkActionBar takes
   * 2131427486, and the Light dialog variants take 2131427487 to 2131427489. The plain Dialog and
   * DialogWhenLarge fields and their Light forms sit in the low band from 2131427329 to
   * 2131427346.
   */
  public static final int Base_Theme_AppCompat_CompactMenu = 2131427482;
  /**
   * Dialog (2131427345), Light_Dialog (2131427346) and the two Base_V11 dialogs (2131427347,
   * 2131427348) form one run. Base_Widget_AppCompat_ProgressBar (2131427349) and
   * ProgressBar_Horizontal (2131427350) carry it on.
   */
  public static final int Base_Theme_AppCompat_Dialog = 2131427345;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427329;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 2131427483;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427484;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131427485;
  public static final int Base_Theme_AppCompat_Light = 2131427421;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427486;
  public static final int Base_Theme_AppCompat_Light_Dialog = 2131427346;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427330;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131427487;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427488;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131427489;
  public static final int Base_V11_Theme_AppCompat_Dialog = 2131427347;
  public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131427348;
  public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131427358;
  public static final int Base_V12_Widget_AppCompat_EditText = 2131427359;
  public static final int Base_V21_Theme_AppCompat = 2131427422;
  public static final int Base_V21_Theme_AppCompat_Dialog = 2131427423;
  public static final int Base_V21_Theme_AppCompat_Light = 2131427424;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131427425;
  public static final int Base_V22_Theme_AppCompat = 2131427459;
  public static final int Base_V22_Theme_AppCompat_Light = 2131427460;
  /**
   * Base_V23_Theme_AppCompat_Light (2131427464) is followed in value by
   * Base_Widget_AppCompat_Button_Colored (2131427465), the RatingBar Indicator and Small fields
   * (2131427466, 2131427467) and then ActionSheetMenuText (2131427468). This chain therefore joins
   * the run at the very top of the class.
   */
  public static final int Base_V23_Theme_AppCompat = 2131427463;
  public static final int Base_V23_Theme_AppCompat_Light = 2131427464;
  /**
   * Base_V7_Theme_AppCompat (2131427495) picks up right after Base_ThemeOverlay_AppCompat_Light
   * (2131427494). The six Base_V7 fields and the three Base_Widget_AppCompat_ActionBar fields
   * after them climb by one to 2131427503.
   */
  public static final int Base_V7_Theme_AppCompat = 2131427495;
  public static final int Base_V7_Theme_AppCompat_Dialog = 2131427496;
  public static final int Base_V7_Theme_AppCompat_Light = 2131427497;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131427498;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131427499;
  public static final int Base_V7_Widget_AppCompat_EditText = 2131427500;
  public static final int Base_Widget_AppCompat_ActionBar = 2131427501;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131427502;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131427503;
  /**
   * TabText is 2131427426, a drop of 77 from TabBar (2131427503) on the line above. It continues
   * the run of Base_V21_Theme_AppCompat_Light_Dialog (2131427425) instead.
   */
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131427426;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131427427;
  public static final int Base_Widget_AppCompat_ActionButton = 2131427428;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427429;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131427430;
  public static final int Base_Widget_AppCompat_ActionMode = 2131427504;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 2131427505;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131427360;
  public static final int Base_Widget_AppCompat_Button = 2131427431;
  /**
   * ButtonBar (2131427435) is listed before the Button_ fields but numbered after Button_Small
   * (2131427434). Likewise, ButtonBar_AlertDialog (2131427507) is one above
   * Button_ButtonBar_AlertDialog (2131427506), which is listed after it. The same split between an
   * underscore name and a letter name recurs in the Widget_AppCompat fields.
   */
  public static final int Base_Widget_AppCompat_ButtonBar = 2131427435;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131427507;
  public static final int Base_Widget_AppCompat_Button_Borderless = 2131427432;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131427433;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427506;
  public static final int Base_Widget_AppCompat_Button_Colored = 2131427465;
  public static final int Base_Widget_AppCompat_Button_Small = 2131427434;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131427436;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131427437;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131427508;
  /**
   * DrawerArrowToggle holds 2131427328, the lowest value in the class, while its _Common variant
   * on the next line is 181 higher at 2131427509. Counting up from here without a gap come
   * Base_Theme_AppCompat_DialogWhenLarge (2131427329), its Light form (2131427330),
   * Base_Widget_AppCompat_Spinner_Underlined (2131427331) and the seven Theme_AppCompat_DayNight
   * fields (2131427332 to 2131427338).
   */
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131427328;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131427509;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427438;
  public static final int Base_Widget_AppCompat_EditText = 2131427361;
  public static final int Base_Widget_AppCompat_ImageButton = 2131427439;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 2131427510;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427511;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427512;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427440;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427441;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427442;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131427443;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427444;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 2131427445;
  public static final int Base_Widget_AppCompat_ListView = 2131427446;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 2131427447;
  public static final int Base_Widget_AppCompat_ListView_Menu = 2131427448;
  public static final int Base_Widget_AppCompat_PopupMenu = 2131427449;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427450;
  public static final int Base_Widget_AppCompat_PopupWindow = 2131427513;
  public static final int Base_Widget_AppCompat_ProgressBar = 2131427349;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427350;
  public static final int Base_Widget_AppCompat_RatingBar = 2131427451;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131427466;
  public static final int Base_Widget_AppCompat_RatingBar_Small = 2131427467;
  public static final int Base_Widget_AppCompat_SearchView = 2131427514;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131427515;
  public static final int Base_Widget_AppCompat_SeekBar = 2131427452;
  public static final int Base_Widget_AppCompat_Spinner = 2131427453;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131427331;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131427454;
  public static final int Base_Widget_AppCompat_Toolbar = 2131427516;
  /**
   * Toolbar_Button_Navigation (2131427455) is followed in value by the three Platform_ThemeOverlay
   * fields (2131427456 to 2131427458) and then Base_V22_Theme_AppCompat (2131427459).
   */
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427455;
  /**
   * From Button (2131427517) through ErrorTip_TitleBar (2131427542), the values climb by one on
   * each line across the Button, CacheImg, Dialog and ErrorTip groups. This run follows straight
   * on from Base_Widget_AppCompat_Toolbar (2131427516).
   */
  public static final int Button = 2131427517;
  public static final int Button_Action = 2131427518;
  public static final int Button_Bottom = 2131427519;
  public static final int Button_Bottom_Action = 2131427520;
  public static final int Button_Bottom_Action1 = 2131427521;
  public static final int Button_Dialog = 2131427522;
  public static final int CacheImg = 2131427523;
  public static final int CacheImg_AppIcon = 2131427524;
  public static final int CacheImg_AppIcon_v2 = 2131427525;
  public static final int CacheImg_CircleImg = 2131427526;
  public static final int CacheImg_HomeIcon = 2131427527;
  public static final int CacheImg_IworkAppIcon = 2131427528;
  public static final int CacheImg_NormalImg = 2131427529;
  public static final int CacheImg_ProgressCircleImg = 2131427530;
  public static final int Dialog = 2131427531;
  public static final int Dialog_Button = 2131427532;
  public static final int Dialog_Info = 2131427533;
  public static final int Dialog_ProgressBar = 2131427534;
  public static final int Dialog_Theme = 2131427535;
  public static final int Dialog_Title = 2131427536;
  public static final int ErrorTip = 2131427537;
  public static final int ErrorTip_Icon = 2131427538;
  public static final int ErrorTip_Info = 2131427539;
  public static final int ErrorTip_Layout = 2131427540;
  public static final int ErrorTip_Title = 2131427541;
  public static final int ErrorTip_TitleBar = 2131427542;
  /**
   * No field in this class holds 2131427543, so the climb skips one here: HSeparatorLine is
   * 2131427544, two above ErrorTip_TitleBar. A new field given 2131427543 would not equal any
   * value listed here.
   */
  public static final int HSeparatorLine = 2131427544;
  public static final int MD_ActionButton = 2131427545;
  /**
   * MD_ActionButtonStacked (2131427547) is listed above MD_ActionButton_Text (2131427546) but
   * numbered after it. By name the Stacked form comes first, while by value the _Text form does.
   */
  public static final int MD_ActionButtonStacked = 2131427547;
  public static final int MD_ActionButton_Text = 2131427546;
  /**
   * MD_Dark (2131427351) and MD_Light (2131427352) break the 2131427544 to 2131427549 run around
   * them. They continue the ProgressBar pair (2131427349, 2131427350), and that run goes on
   * through the Platform_AppCompat fields.
   */
  public static final int MD_Dark = 2131427351;
  public static final int MD_Light = 2131427352;
  public static final int MD_WindowAnimation = 2131427548;
  public static final int PicShowActivityAnimation = 2131427549;
  /**
   * Platform_AppCompat (2131427353), its Light form (2131427354), the Platform_V11 pair
   * (2131427355, 2131427356) and Platform_Widget_AppCompat_Spinner (2131427357) fill the values up
   * to the Base_V12 fields at 2131427358. The Platform_ThemeOverlay and Platform_V14 fields sit in
   * other runs.
   */
  public static final int Platform_AppCompat = 2131427353;
  public static final int Platform_AppCompat_Light = 2131427354;
  public static final int Platform_ThemeOverlay_AppCompat = 2131427456;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131427457;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 2131427458;
  public static final int Platform_V11_AppCompat = 2131427355;
  public static final int Platform_V11_AppCompat_Light = 2131427356;
  /**
   * Platform_V14_AppCompat (2131427363) picks up after Base_TextAppearance_AppCompat_Button
   * (2131427362). The run carries on through the five TextAppearance_StatusBar fields (2131427365
   * to 2131427369), the two lowest Widget_MaterialProgressBar fields (2131427370, 2131427371) and
   * the RtlOverlay fields from 2131427372.
   */
  public static final int Platform_V14_AppCompat = 2131427363;
  public static final int Platform_V14_AppCompat_Light = 2131427364;
  public static final int Platform_Widget_AppCompat_Spinner = 2131427357;
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131427372;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427373;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131427374;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427375;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427376;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427377;
  /**
   * SearchView_MagIcon is 2131427383, although it is listed before the Search_DropDown fields
   * (2131427378 to 2131427382). Here too the value order puts the underscore names first.
   */
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427383;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427378;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427379;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427380;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427381;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427382;
  /**
   * The two RtlUnderlay fields take 2131427384 and 2131427385. No field holds 2131427386, and the
   * low band resumes with TransparentActivity (2131427387) and Base_TextAppearance_AppCompat
   * (2131427388).
   */
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131427384;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131427385;
  /**
   * Separator through Separator_Horizontal_LightGray take 2131427550 to 2131427554, following
   * PicShowActivityAnimation (2131427549). No field holds 2131427555, and Text resumes at
   * 2131427556.
   */
  public static final int Separator = 2131427550;
  public static final int Separator_Horizontal = 2131427551;
  public static final int Separator_Horizontal_Gainsboro = 2131427552;
  public static final int Separator_Horizontal_Gainsboro_v2 = 2131427553;
  public static final int Separator_Horizontal_LightGray = 2131427554;
  /**
   * Text (2131427556) and the Text_ fields (2131427557 to 2131427564) are listed after the
   * TextAppearance block, yet they are numbered below every TextAppearance_AppCompat field, which
   * starts at 2131427565.
   */
  public static final int Text = 2131427556;
  /**
   * The 44 fields from here to TextAppearance_AppCompat_Widget_TextView_SpinnerItem run from
   * 2131427565 to 2131427608, one per line. After the StatusBar lines, the run resumes with the
   * three TextAppearance_Widget fields at 2131427609 to 2131427611.
   */
  public static final int TextAppearance_AppCompat = 2131427565;
  public static final int TextAppearance_AppCompat_Body1 = 2131427566;
  public static final int TextAppearance_AppCompat_Body2 = 2131427567;
  public static final int TextAppearance_AppCompat_Button = 2131427568;
  public static final int TextAppearance_AppCompat_Caption = 2131427569;
  public static final int TextAppearance_AppCompat_Display1 = 2131427570;
  public static final int TextAppearance_AppCompat_Display2 = 2131427571;
  public static final int TextAppearance_AppCompat_Display3 = 2131427572;
  public static final int TextAppearance_AppCompat_Display4 = 2131427573;
  public static final int TextAppearance_AppCompat_Headline = 2131427574;
  public static final int TextAppearance_AppCompat_Inverse = 2131427575;
  public static final int TextAppearance_AppCompat_Large = 2131427576;
  public static final int TextAppearance_AppCompat_Large_Inverse = 2131427577;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427578;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427579;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427580;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427581;
  public static final int TextAppearance_AppCompat_Medium = 2131427582;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 2131427583;
  public static final int TextAppearance_AppCompat_Menu = 2131427584;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427585;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427586;
  public static final int TextAppearance_AppCompat_Small = 2131427587;
  public static final int TextAppearance_AppCompat_Small_Inverse = 2131427588;
  public static final int TextAppearance_AppCompat_Subhead = 2131427589;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131427590;
  public static final int TextAppearance_AppCompat_Title = 2131427591;
  public static final int TextAppearance_AppCompat_Title_Inverse = 2131427592;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427593;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427594;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427595;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427596;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427597;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427598;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427599;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427600;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427601;
  public static final int TextAppearance_AppCompat_Widget_Button = 2131427602;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131427603;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427604;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427605;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427606;
  public static final int TextAppearance_AppCompat_Widget_Switch = 2131427607;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131427608;
  /**
   * The StatusBar fields (2131427365 to 2131427369) interrupt the TextAppearance run here. They
   * belong to the low band just after Platform_V14_AppCompat_Light (2131427364).
   */
  public static final int TextAppearance_StatusBar_EventContent = 2131427365;
  public static final int TextAppearance_StatusBar_EventContent_Info = 2131427366;
  public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131427367;
  public static final int TextAppearance_StatusBar_EventContent_Time = 2131427368;
  public static final int TextAppearance_StatusBar_EventContent_Title = 2131427369;
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427609;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427610;
  /**
   * Toolbar_Title (2131427611) is followed in value by Theme_AppCompat (2131427612), which is
   * listed only after the Text_ and ThemeOverlay fields.
   */
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427611;
  public static final int Text_Hint = 2131427557;
  public static final int Text_Hint_SingleLine = 2131427558;
  public static final int Text_Info = 2131427559;
  public static final int Text_Info_SingleLine = 2131427560;
  public static final int Text_Title = 2131427561;
  public static final int Text_Title_SingleLine = 2131427562;
  public static final int Text_Warning = 2131427563;
  public static final int Text_Warning_SingleLine = 2131427564;
  /**
   * ThemeOverlay_AppCompat (2131427627) comes right after Theme_AppCompat_NoActionBar (2131427626)
   * in value, although it is listed before every Theme_AppCompat field.
   */
  public static final int ThemeOverlay_AppCompat = 2131427627;
  public static final int ThemeOverlay_AppCompat_ActionBar = 2131427628;
  public static final int ThemeOverlay_AppCompat_Dark = 2131427629;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427630;
  public static final int ThemeOverlay_AppCompat_Light = 2131427631;
  public static final int Theme_AppCompat = 2131427612;
  /**
   * Declared with no initializer and set in the static block below, so this is a blank final and
   * not a constant expression. Other classes fetch it at run time, which triggers initialization
   * of this class, instead of having it inlined. It cannot be used as a switch case label or an
   * annotation value, unlike the other fields. Its value 2131427613 falls between Theme_AppCompat
   * (2131427612) and Theme_AppCompat_CompactMenu (2131427614).
   */
  public static final int Theme_AppCompat_BaseTheme;
  /**
   * Declaration order matters to the compiler only for Theme_AppCompat_BaseTheme. The
   * literal-initialized fields around it can be reordered freely without changing any value.
   */
  public static final int Theme_AppCompat_CompactMenu = 2131427614;
  public static final int Theme_AppCompat_DayNight = 2131427332;
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131427333;
  public static final int Theme_AppCompat_DayNight_Dialog = 2131427334;
  /**
   * DayNight_DialogWhenLarge is 2131427337: it is listed before Dialog_Alert (2131427335) and
   * Dialog_MinWidth (2131427336) but numbered after them. The same happens with
   * Theme_AppCompat_DialogWhenLarge (2131427618, after 2131427616 and 2131427617) and
   * Theme_AppCompat_Light_DialogWhenLarge (2131427624, after 2131427622 and 2131427623).
   */
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131427337;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131427335;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131427336;
  public static final int Theme_AppCompat_DayNight_NoActionBar = 2131427338;
  /**
   * Theme_AppCompat_Dialog (2131427615) continues from CompactMenu (2131427614). From here the
   * plain and Light Theme_AppCompat fields cover every value up to NoActionBar at 2131427626,
   * apart from the DialogWhenLarge swaps in order.
   */
  public static final int Theme_AppCompat_Dialog = 2131427615;
  public static final int Theme_AppCompat_DialogWhenLarge = 2131427618;
  public static final int Theme_AppCompat_Dialog_Alert = 2131427616;
  public static final int Theme_AppCompat_Dialog_MinWidth = 2131427617;
  public static final int Theme_AppCompat_Light = 2131427619;
  public static final int Theme_AppCompat_Light_DarkActionBar = 2131427620;
  public static final int Theme_AppCompat_Light_Dialog = 2131427621;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427624;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 2131427622;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131427623;
  public static final int Theme_AppCompat_Light_NoActionBar = 2131427625;
  public static final int Theme_AppCompat_NoActionBar = 2131427626;
  /**
   * The twelve TitleBar fields take 2131427632 to 2131427643, directly after
   * ThemeOverlay_AppCompat_Light (2131427631).
   */
  public static final int TitleBar = 2131427632;
  public static final int TitleBar_BackBtn = 2131427633;
  public static final int TitleBar_BackText = 2131427634;
  public static final int TitleBar_CloseBtn = 2131427635;
  public static final int TitleBar_Icon = 2131427636;
  public static final int TitleBar_IconMenu = 2131427637;
  public static final int TitleBar_Layout = 2131427638;
  public static final int TitleBar_MoreMenu = 2131427639;
  public static final int TitleBar_RMenu1 = 2131427640;
  public static final int TitleBar_RMenu2 = 2131427641;
  public static final int TitleBar_TextMenu = 2131427642;
  public static final int TitleBar_Title = 2131427643;
  /**
   * TransparentActivity is 2131427387, which is 257 below TransparentActivityNoAnim (2131427644)
   * on the next line. It fills the low slot just before Base_TextAppearance_AppCompat
   * (2131427388).
   */
  public static final int TransparentActivity = 2131427387;
  public static final int TransparentActivityNoAnim = 2131427644;
  /**
   * ViewPagerTabStrip (2131427645) sits between TransparentActivityNoAnim (2131427644) and
   * Widget_AppCompat_ActionBar (2131427646).
   */
  public static final int ViewPagerTabStrip = 2131427645;
  /**
   * From here to Widget_AppCompat_Toolbar_Button_Navigation, the 70 fields cover 2131427646 to
   * 2131427715 with no value missing. Only the Button and ButtonBar lines break the one-per-line
   * climb.
   */
  public static final int Widget_AppCompat_ActionBar = 2131427646;
  public static final int Widget_AppCompat_ActionBar_Solid = 2131427647;
  public static final int Widget_AppCompat_ActionBar_TabBar = 2131427648;
  public static final int Widget_AppCompat_ActionBar_TabText = 2131427649;
  public static final int Widget_AppCompat_ActionBar_TabView = 2131427650;
  public static final int Widget_AppCompat_ActionButton = 2131427651;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427652;
  public static final int Widget_AppCompat_ActionButton_Overflow = 2131427653;
  public static final int Widget_AppCompat_ActionMode = 2131427654;
  public static final int Widget_AppCompat_ActivityChooserView = 2131427655;
  public static final int Widget_AppCompat_AutoCompleteTextView = 2131427656;
  public static final int Widget_AppCompat_Button = 2131427657;
  /**
   * ButtonBar (2131427663) and ButtonBar_AlertDialog (2131427664) come after Button_Small
   * (2131427662) in value, although they are listed before the five Button_ fields.
   */
  public static final int Widget_AppCompat_ButtonBar = 2131427663;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131427664;
  public static final int Widget_AppCompat_Button_Borderless = 2131427658;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 2131427659;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131427660;
  public static final int Widget_AppCompat_Button_Colored = 2131427661;
  public static final int Widget_AppCompat_Button_Small = 2131427662;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131427665;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131427666;
  public static final int Widget_AppCompat_CompoundButton_Switch = 2131427667;
  public static final int Widget_AppCompat_DrawerArrowToggle = 2131427668;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427669;
  public static final int Widget_AppCompat_EditText = 2131427670;
  public static final int Widget_AppCompat_ImageButton = 2131427671;
  public static final int Widget_AppCompat_Light_ActionBar = 2131427672;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427673;
  /**
   * Unlike the Base_TextAppearance _Inverse fields, each Widget_AppCompat_Light_ActionBar _Inverse
   * variant sits directly after its plain form. For example, Solid is 2131427673 and Solid_Inverse
   * is 2131427674.
   */
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427674;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427675;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427676;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427677;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427678;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427679;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427680;
  public static final int Widget_AppCompat_Light_ActionButton = 2131427681;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427682;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427683;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427684;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427685;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427686;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427687;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427688;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427689;
  public static final int Widget_AppCompat_Light_PopupMenu = 2131427690;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427691;
  public static final int Widget_AppCompat_Light_SearchView = 2131427692;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427693;
  public static final int Widget_AppCompat_ListPopupWindow = 2131427694;
  public static final int Widget_AppCompat_ListView = 2131427695;
  public static final int Widget_AppCompat_ListView_DropDown = 2131427696;
  public static final int Widget_AppCompat_ListView_Menu = 2131427697;
  public static final int Widget_AppCompat_PopupMenu = 2131427698;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427699;
  public static final int Widget_AppCompat_PopupWindow = 2131427700;
  public static final int Widget_AppCompat_ProgressBar = 2131427701;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427702;
  public static final int Widget_AppCompat_RatingBar = 2131427703;
  public static final int Widget_AppCompat_RatingBar_Indicator = 2131427704;
  public static final int Widget_AppCompat_RatingBar_Small = 2131427705;
  public static final int Widget_AppCompat_SearchView = 2131427706;
  public static final int Widget_AppCompat_SearchView_ActionBar = 2131427707;
  public static final int Widget_AppCompat_SeekBar = 2131427708;
  public static final int Widget_AppCompat_Spinner = 2131427709;
  public static final int Widget_AppCompat_Spinner_DropDown = 2131427710;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427711;
  public static final int Widget_AppCompat_Spinner_Underlined = 2131427712;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 2131427713;
  public static final int Widget_AppCompat_Toolbar = 2131427714;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427715;
  /**
   * ProgressBar (2131427370) and ProgressBar_Horizontal (2131427371) sit in the low band next to
   * the StatusBar fields. The other six Widget_MaterialProgressBar fields take 2131427716 to
   * 2131427721, right after Widget_AppCompat_Toolbar_Button_Navigation.
   */
  public static final int Widget_MaterialProgressBar_ProgressBar = 2131427370;
  public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 2131427371;
  public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 2131427716;
  public static final int Widget_MaterialProgressBar_ProgressBar_Large = 2131427717;
  public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 2131427718;
  public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 2131427719;
  public static final int Widget_MaterialProgressBar_ProgressBar_Small = 2131427720;
  /**
   * Small_NoPadding (2131427721) is the last value before a stretch with no field: nothing here
   * holds 2131427722 to 2131427728, and the next value is login_circle_icon at 2131427729.
   */
  public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 2131427721;
  /**
   * These last three names are lower-case, unlike the rest. Callers bind to the exact spelling, so
   * renaming any field breaks every class that names it.
   */
  public static final int login_circle_icon = 2131427729;
  /**
   * tae_sdk_login_qr_activity_style is 2131427731. No field holds 2131427730, the value between it
   * and login_circle_icon.
   */
  public static final int tae_sdk_login_qr_activity_style = 2131427731;
  /**
   * test holds 2131427732, the highest value in the class. Like its neighbours it is a
   * compile-time constant, so it can serve as a switch case label. A switch that used two fields
   * with equal values as labels would fail to compile there, even though this class itself would
   * compile.
   */
  public static final int test = 2131427732;

  static {
    // The only assignment of Theme_AppCompat_BaseTheme. Being a blank final, it must be assigned
    // exactly once, here in static initialization. A second assignment or none at all fails to
    // compile. Moving the value into the declaration would turn it into a compile-time constant,
    // and callers would then inline it like every other field.
    Theme_AppCompat_BaseTheme = 2131427613;
  }
}

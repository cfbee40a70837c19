package com.alibaba.aliwork.bundle.personprofile;

/**
 * Holds only static int constants, one per style name, in the same shape as a generated
 * resource-id class. Nothing here reads or checks the values against the resource table, so every
 * value must be kept equal to the id the build gave that style. Otherwise a lookup by one of these
 * names resolves to another style or to none.
 */
public final class StyleRes
{

    /**
     * The constructor is public but has no state to build. Every member is static, so an instance
     * adds nothing, and callers read the fields through the class name.
     */
    public StyleRes()
    {
    }

    /**
     * Every field with a literal initializer is a compile-time constant, so javac copies the
     * number into each calling class. If a value here changes, every class that uses it must be
     * recompiled, or it keeps the old number. Fields are sorted by name, not by value, so
     * neighbouring lines seldom hold neighbouring ids.
     */
    public static final int ActionSheetMenuText = 0x7f0b008c;
    public static final int AlertDialog_AppCompat = 0x7f0b008d;
    public static final int AlertDialog_AppCompat_Light = 0x7f0b008e;
    public static final int Animation_AppCompat_Dialog = 0x7f0b008f;
    public static final int Animation_AppCompat_DropDownUp = 0x7f0b0090;
    public static final int Base_AlertDialog_AppCompat = 0x7f0b0091;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f0b0092;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f0b0093;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0b0094;
    /**
     * This name sorts before the next one because the order is plain character order, and 'B' (66)
     * comes before '_' (95). Its value is one higher than the next line's, which is fine, since
     * the values were never meant to follow the name order.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0b0096;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f0b0095;
    public static final int Base_TextAppearance_AppCompat = 0x7f0b003c;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0b003d;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0b003e;
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f0b0022;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0b003f;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0b0040;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0b0041;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0b0042;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0b0043;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0b0044;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0b000b;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f0b0045;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0b000c;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0046;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b0047;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0b0048;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0b000d;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0b0049;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0b0097;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b004a;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0b004b;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f0b004c;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0b000e;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0b004d;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b000f;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f0b004e;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0b0010;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b0085;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b004f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b0050;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b0051;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b0052;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b0053;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0054;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0b0055;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0b0086;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b0098;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0056;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0057;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0b0058;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0b0059;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b0099;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b005a;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b005b;
    public static final int Base_ThemeOverlay_AppCompat = 0x7f0b00a2;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0b00a3;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0b00a4;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b00a5;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0b00a6;
    public static final int Base_Theme_AppCompat = 0x7f0b005c;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0b009a;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f0b0011;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0b0001;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0b009b;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0b009c;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0b009d;
    public static final int Base_Theme_AppCompat_Light = 0x7f0b005d;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0b009e;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0b0012;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0002;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0b009f;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0b00a0;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0b00a1;
    public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0b0013;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0b0014;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f0b001e;
    public static final int Base_V12_Widget_AppCompat_EditText = 0x7f0b001f;
    public static final int Base_V21_Theme_AppCompat = 0x7f0b005e;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0b005f;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f0b0060;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0b0061;
    public static final int Base_V22_Theme_AppCompat = 0x7f0b0083;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f0b0084;
    public static final int Base_V23_Theme_AppCompat = 0x7f0b0087;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f0b0088;
    public static final int Base_V7_Theme_AppCompat = 0x7f0b00a7;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0b00a8;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f0b00a9;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0b00aa;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0b00ab;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0b00ac;
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f0b00ad;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0b00ae;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0b00af;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0b0062;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0b0063;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f0b0064;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0065;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0b0066;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f0b00b0;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0b00b1;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0b0020;
    public static final int Base_Widget_AppCompat_Button = 0x7f0b0067;
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0b006b;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0b00b3;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0b0068;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0b0069;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0b00b2;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0b0089;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f0b006a;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f0b006c;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f0b006d;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0b00b4;
    /**
     * This is the lowest value in the class, 0x7f0b0000, or 2131427328 in decimal. Only its low 16
     * bits are zero; the id as a whole is not zero. So it does not clash with 0, which Android
     * uses to mean "no resource".
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0b0000;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0b00b5;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0b006e;
    public static final int Base_Widget_AppCompat_EditText = 0x7f0b0021;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f0b006f;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0b00b6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b00b7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b00b8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b0070;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b0071;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b0072;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0b0073;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0b0074;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0b0075;
    public static final int Base_Widget_AppCompat_ListView = 0x7f0b0076;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0b0077;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0b0078;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0b0079;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0b007a;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0b00b9;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0b0015;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b0016;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f0b007b;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f0b008a;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f0b008b;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f0b00ba;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0b00bb;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f0b007c;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f0b007d;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f0b0003;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f0b007e;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f0b00bc;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0b007f;
    public static final int Button = 0x7f0b00bd;
    public static final int Button_Action = 0x7f0b00be;
    public static final int Button_Bottom = 0x7f0b00bf;
    public static final int Button_Bottom_Action = 0x7f0b00c0;
    public static final int Button_Bottom_Action1 = 0x7f0b00c1;
    public static final int Button_Dialog = 0x7f0b00c2;
    public static final int CacheImg = 0x7f0b00c3;
    public static final int CacheImg_AppIcon = 0x7f0b00c4;
    public static final int CacheImg_AppIcon_v2 = 0x7f0b00c5;
    public static final int CacheImg_CircleImg = 0x7f0b00c6;
    public static final int CacheImg_HomeIcon = 0x7f0b00c7;
    public static final int CacheImg_IworkAppIcon = 0x7f0b00c8;
    public static final int CacheImg_NormalImg = 0x7f0b00c9;
    public static final int CacheImg_ProgressCircleImg = 0x7f0b00ca;
    public static final int Dialog = 0x7f0b00cb;
    public static final int Dialog_Button = 0x7f0b00cc;
    public static final int Dialog_Info = 0x7f0b00cd;
    public static final int Dialog_ProgressBar = 0x7f0b00ce;
    public static final int Dialog_Theme = 0x7f0b00cf;
    public static final int Dialog_Title = 0x7f0b00d0;
    public static final int ErrorTip = 0x7f0b00d1;
    public static final int ErrorTip_Icon = 0x7f0b00d2;
    public static final int ErrorTip_Info = 0x7f0b00d3;
    public static final int ErrorTip_Layout = 0x7f0b00d4;
    public static final int ErrorTip_Title = 0x7f0b00d5;
    public static final int ErrorTip_TitleBar = 0x7f0b00d6;
    /**
     * The values jump here from 0x7f0b00d6 (ErrorTip_TitleBar) to 0x7f0b00d9. The id space in this
     * class is not gap-free, so code must not get one id by adding to or subtracting from another.
     */
    public static final int MD_ActionButton = 0x7f0b00d9;
    /**
     * Stacked sorts ahead of _Text because 'S' comes before '_' in character order. Keep this
     * order when adding entries, so a search by name in the file still works.
     */
    public static final int MD_ActionButtonStacked = 0x7f0b00db;
    public static final int MD_ActionButton_Text = 0x7f0b00da;
    public static final int MD_Dark = 0x7f0b0017;
    public static final int MD_Light = 0x7f0b0018;
    public static final int MD_WindowAnimation = 0x7f0b00dc;
    public static final int PicShowActivityAnimation = 0x7f0b00dd;
    public static final int Platform_AppCompat = 0x7f0b0019;
    public static final int Platform_AppCompat_Light = 0x7f0b001a;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f0b0080;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f0b0081;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f0b0082;
    public static final int Platform_V11_AppCompat = 0x7f0b001b;
    public static final int Platform_V11_AppCompat_Light = 0x7f0b001c;
    public static final int Platform_V14_AppCompat = 0x7f0b0023;
    public static final int Platform_V14_AppCompat_Light = 0x7f0b0024;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f0b001d;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0b002c;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0b002d;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0b002e;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0b002f;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0b0030;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0b0031;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0b0037;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0b0032;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0b0033;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0b0034;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0b0035;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0b0036;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f0b0038;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0b0039;
    public static final int Separator = 0x7f0b00de;
    public static final int Separator_Horizontal = 0x7f0b00df;
    public static final int Separator_Horizontal_Gainsboro = 0x7f0b00e0;
    public static final int Separator_Horizontal_Gainsboro_v2 = 0x7f0b00e1;
    public static final int Separator_Horizontal_LightGray = 0x7f0b00e2;
    /**
     * Text is declared apart from Text_Hint and its kin, which start at the line for 0x7f0b00e5.
     * In character order, TextAppearance_ ('A') sorts before Text_ ('_'), so the whole
     * TextAppearance block falls between them.
     */
    public static final int Text = 0x7f0b00e4;
    /**
     * The TextAppearance_AppCompat block takes the 0x7f0b00ed..0x7f0b0118 range without a break.
     * The Base_ and StatusBar variants of the same names sit in far lower ranges, so a style and
     * its base are not found by offset.
     */
    public static final int TextAppearance_AppCompat = 0x7f0b00ed;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f0b00ee;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f0b00ef;
    public static final int TextAppearance_AppCompat_Button = 0x7f0b00f0;
    public static final int TextAppearance_AppCompat_Caption = 0x7f0b00f1;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f0b00f2;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f0b00f3;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f0b00f4;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f0b00f5;
    public static final int TextAppearance_AppCompat_Headline = 0x7f0b00f6;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f0b00f7;
    public static final int TextAppearance_AppCompat_Large = 0x7f0b00f8;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0b00f9;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0b00fa;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0b00fb;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b00fc;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b00fd;
    public static final int TextAppearance_AppCompat_Medium = 0x7f0b00fe;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0b00ff;
    public static final int TextAppearance_AppCompat_Menu = 0x7f0b0100;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b0101;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0b0102;
    public static final int TextAppearance_AppCompat_Small = 0x7f0b0103;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0b0104;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f0b0105;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b0106;
    public static final int TextAppearance_AppCompat_Title = 0x7f0b0107;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0b0108;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b0109;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b010a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b010b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b010c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b010d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b010e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0b010f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0110;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0b0111;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0b0112;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0b0113;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b0114;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0115;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0116;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0b0117;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0b0118;
    /**
     * These StatusBar ids (0x7f0b0025..0x7f0b0029) sit in the low range among the platform and
     * base entries, not next to the other TextAppearance ids. Do not infer grouping from the name
     * prefix.
     */
    public static final int TextAppearance_StatusBar_EventContent = 0x7f0b0025;
    public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f0b0026;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f0b0027;
    public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f0b0028;
    public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f0b0029;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b0119;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b011a;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b011b;
    public static final int Text_Hint = 0x7f0b00e5;
    public static final int Text_Hint_SingleLine = 0x7f0b00e6;
    public static final int Text_Info = 0x7f0b00e7;
    public static final int Text_Info_SingleLine = 0x7f0b00e8;
    public static final int Text_Title = 0x7f0b00e9;
    public static final int Text_Title_SingleLine = 0x7f0b00ea;
    public static final int Text_Warning = 0x7f0b00eb;
    public static final int Text_Warning_SingleLine = 0x7f0b00ec;
    public static final int ThemeOverlay_AppCompat = 0x7f0b012b;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0b012c;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f0b012d;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b012e;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f0b012f;
    /**
     * Theme_AppCompat is 0x7f0b011c, or 2131427612 in decimal. The next id, 0x7f0b011d
     * (2131427613), belongs to Theme_AppCompat_BaseTheme, whose value is set only in the static
     * block below.
     */
    public static final int Theme_AppCompat = 0x7f0b011c;
    /**
     * This is a blank final with no initializer, so unlike every other field it is not a
     * compile-time constant. Callers read it from this class at run time, and doing so first runs
     * the static block. Because it is not a constant, it cannot appear as a switch case label or
     * as an annotation argument. Giving it an initializer here would also make the assignment in
     * the static block a compile error, since a final field may be assigned only once.
     */
    public static final int Theme_AppCompat_BaseTheme;
    /**
     * CompactMenu, at 0x7f0b011e, follows BaseTheme's 0x7f0b011d. The three Theme_AppCompat ids
     * run 0x11c, 0x11d, 0x11e without a gap, even though the middle one is set elsewhere.
     */
    public static final int Theme_AppCompat_CompactMenu = 0x7f0b011e;
    public static final int Theme_AppCompat_DayNight = 0x7f0b0004;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f0b0005;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f0b0006;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f0b0009;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f0b0007;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f0b0008;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f0b000a;
    public static final int Theme_AppCompat_Dialog = 0x7f0b011f;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0b0122;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f0b0120;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0b0121;
    public static final int Theme_AppCompat_Light = 0x7f0b0123;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0b0124;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f0b0125;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0128;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f0b0126;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0b0127;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0b0129;
    public static final int Theme_AppCompat_NoActionBar = 0x7f0b012a;
    public static final int TitleBar = 0x7f0b0130;
    public static final int TitleBar_BackBtn = 0x7f0b0131;
    public static final int TitleBar_BackText = 0x7f0b0132;
    public static final int TitleBar_CloseBtn = 0x7f0b0133;
    public static final int TitleBar_Icon = 0x7f0b0134;
    public static final int TitleBar_IconMenu = 0x7f0b0135;
    public static final int TitleBar_Layout = 0x7f0b0136;
    public static final int TitleBar_MoreMenu = 0x7f0b0137;
    public static final int TitleBar_RMenu1 = 0x7f0b0138;
    public static final int TitleBar_RMenu2 = 0x7f0b0139;
    public static final int TitleBar_TextMenu = 0x7f0b013a;
    public static final int TitleBar_Title = 0x7f0b013b;
    /**
     * This id (0x7f0b003b) is far below its neighbour TransparentActivityNoAnim (0x7f0b013c). The
     * two share a name prefix but have no numeric link.
     */
    public static final int TransparentActivity = 0x7f0b003b;
    public static final int TransparentActivityNoAnim = 0x7f0b013c;
    public static final int ViewPagerTabStrip = 0x7f0b013d;
    public static final int Widget_AppCompat_ActionBar = 0x7f0b013e;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0b013f;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0b0140;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0b0141;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0b0142;
    public static final int Widget_AppCompat_ActionButton = 0x7f0b0143;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0144;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0b0145;
    public static final int Widget_AppCompat_ActionMode = 0x7f0b0146;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f0b0147;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0b0148;
    public static final int Widget_AppCompat_Button = 0x7f0b0149;
    public static final int Widget_AppCompat_ButtonBar = 0x7f0b014f;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0b0150;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f0b014a;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f0b014b;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0b014c;
    public static final int Widget_AppCompat_Button_Colored = 0x7f0b014d;
    public static final int Widget_AppCompat_Button_Small = 0x7f0b014e;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f0b0151;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f0b0152;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0b0153;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0b0154;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0b0155;
    public static final int Widget_AppCompat_EditText = 0x7f0b0156;
    public static final int Widget_AppCompat_ImageButton = 0x7f0b0157;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f0b0158;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b0159;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0b015a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b015b;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0b015c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b015d;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b015e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b015f;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0b0160;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f0b0161;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0b0162;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0b0163;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0b0164;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0b0165;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0b0166;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0b0167;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0b0168;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0b0169;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0b016a;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0b016b;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f0b016c;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0b016d;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f0b016e;
    public static final int Widget_AppCompat_ListView = 0x7f0b016f;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f0b0170;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f0b0171;
    public static final int Widget_AppCompat_PopupMenu = 0x7f0b0172;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0b0173;
    public static final int Widget_AppCompat_PopupWindow = 0x7f0b0174;
    public static final int Widget_AppCompat_ProgressBar = 0x7f0b0175;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b0176;
    public static final int Widget_AppCompat_RatingBar = 0x7f0b0177;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f0b0178;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f0b0179;
    public static final int Widget_AppCompat_SearchView = 0x7f0b017a;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f0b017b;
    public static final int Widget_AppCompat_SeekBar = 0x7f0b017c;
    public static final int Widget_AppCompat_Spinner = 0x7f0b017d;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0b017e;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0b017f;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f0b0180;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f0b0181;
    public static final int Widget_AppCompat_Toolbar = 0x7f0b0182;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0b0183;
    /**
     * The two MaterialProgressBar entries with low ids (0x7f0b002a, 0x7f0b002b) lie far from the
     * rest of the group (0x7f0b0184..0x7f0b0189). So a range check by value cannot tell whether an
     * id belongs to this group.
     */
    public static final int Widget_MaterialProgressBar_ProgressBar = 0x7f0b002a;
    public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal = 0x7f0b002b;
    public static final int Widget_MaterialProgressBar_ProgressBar_Horizontal_NoPadding = 0x7f0b0184;
    public static final int Widget_MaterialProgressBar_ProgressBar_Large = 0x7f0b0185;
    public static final int Widget_MaterialProgressBar_ProgressBar_Large_NoPadding = 0x7f0b0186;
    public static final int Widget_MaterialProgressBar_ProgressBar_NoPadding = 0x7f0b0187;
    public static final int Widget_MaterialProgressBar_ProgressBar_Small = 0x7f0b0188;
    public static final int Widget_MaterialProgressBar_ProgressBar_Small_NoPadding = 0x7f0b0189;
    /**
     * The lowercase name sorts after every uppercase one, because 't' (116) is above all of
     * 'A'..'Z' and '_'. Its value, 0x7f0b0194, is the highest in the class. The values jump here
     * from 0x7f0b0189, so this is not one past the previous entry.
     */
    public static final int test = 0x7f0b0194;

    /**
     * The static block runs once, when the class is first initialized. It is the only place
     * Theme_AppCompat_BaseTheme gets its value, so it must stay in the class for as long as that
     * field is a blank final.
     */
    static
    {
        // The assignment must stay the only one for this field. A final field set twice, or not at
        // all, fails to compile. This value fills the slot between 0x7f0b011c and 0x7f0b011e, so
        // changing it without changing its neighbours could make it equal to another style's id.
        Theme_AppCompat_BaseTheme = 0x7f0b011d;
    }
}

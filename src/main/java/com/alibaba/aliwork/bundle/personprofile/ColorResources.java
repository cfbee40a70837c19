/*
 * Defines int constants, one per named entry, with no methods or state; callers read the fields
 * directly. Fields are declared in text order of their names with one exception (grey before
 * green), not in order of value. Values fall into a lower range from 0x7f0d0001 to 0x7f0d00cc and
 * an upper range from 0x7f0d00cd to 0x7f0d00df, and no two fields share a value. Because each
 * field is a compile-time constant, its value is copied into calling code at compile time, so
 * edits here need those callers recompiled.
 */
package com.alibaba.aliwork.bundle.personprofile;

public final class ColorResources {
    /**
     * The first three abc_ fields belong to the upper range (0x7f0d00cd to 0x7f0d00cf), while
     * abc_input_method_navigation_guard below holds 0x7f0d0001, the lowest value in the class, so
     * name order and value order differ.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00cd;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00ce;
    public static final int abc_color_highlight_material = 0x7f0d00cf;
    public static final int abc_input_method_navigation_guard = 0x7f0d0001;
    /**
     * Dark and light pairs sit on adjacent values with dark first, here 0x7f0d00d0 then
     * 0x7f0d00d1; every _dark/_light pair in the class follows this, for example accent_material
     * at 0x7f0d0005 and 0x7f0d0006.
     */
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00d0;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0d00d1;
    public static final int abc_primary_text_material_dark = 0x7f0d00d2;
    public static final int abc_primary_text_material_light = 0x7f0d00d3;
    /**
     * abc_search_url_text alone sits in the upper range at 0x7f0d00d4, while its three suffixed
     * variants below take 0x7f0d0002 to 0x7f0d0004 in the lower range.
     */
    public static final int abc_search_url_text = 0x7f0d00d4;
    public static final int abc_search_url_text_normal = 0x7f0d0002;
    public static final int abc_search_url_text_pressed = 0x7f0d0003;
    public static final int abc_search_url_text_selected = 0x7f0d0004;
    public static final int abc_secondary_text_material_dark = 0x7f0d00d5;
    public static final int abc_secondary_text_material_light = 0x7f0d00d6;
    /**
     * From here the lower range counts up by one per field, 0x7f0d0005, 0x7f0d0006, 0x7f0d0007 and
     * so on, except at the upper-range fields placed among them by name and at the skipped values
     * noted below.
     */
    public static final int accent_material_dark = 0x7f0d0005;
    public static final int accent_material_light = 0x7f0d0006;
    public static final int action_bar_background = 0x7f0d0007;
    public static final int add_company_bg = 0x7f0d0008;
    public static final int alice_blue = 0x7f0d0009;
    public static final int aluminum = 0x7f0d000a;
    public static final int aqua_blue = 0x7f0d000b;
    public static final int athens_grey = 0x7f0d000c;
    public static final int background_floating_material_dark = 0x7f0d000d;
    public static final int background_floating_material_light = 0x7f0d000e;
    public static final int background_material_dark = 0x7f0d000f;
    public static final int background_material_light = 0x7f0d0010;
    public static final int background_tab_pressed = 0x7f0d0011;
    public static final int black = 0x7f0d0012;
    public static final int bright_foreground_disabled_material_dark = 0x7f0d0013;
    public static final int bright_foreground_disabled_material_light = 0x7f0d0014;
    public static final int bright_foreground_inverse_material_dark = 0x7f0d0015;
    public static final int bright_foreground_inverse_material_light = 0x7f0d0016;
    public static final int bright_foreground_material_dark = 0x7f0d0017;
    public static final int bright_foreground_material_light = 0x7f0d0018;
    public static final int btn_pressed = 0x7f0d0019;
    /**
     * button_bottom_text_color takes 0x7f0d00d7 from the upper range, so the lower range resumes
     * at button_material_dark with 0x7f0d001a, right after btn_pressed at 0x7f0d0019.
     */
    public static final int button_bottom_text_color = 0x7f0d00d7;
    public static final int button_material_dark = 0x7f0d001a;
    public static final int button_material_light = 0x7f0d001b;
    public static final int charcoal = 0x7f0d001c;
    public static final int charcoal_a75 = 0x7f0d001d;
    public static final int charcoal_grey_transparent = 0x7f0d001e;
    public static final int common_btn_border = 0x7f0d001f;
    public static final int dark_gray = 0x7f0d0020;
    public static final int dark_gray_8e = 0x7f0d0021;
    public static final int dark_gray_9a = 0x7f0d0022;
    public static final int dark_gray_9e = 0x7f0d0023;
    public static final int dark_gray_b3 = 0x7f0d0024;
    public static final int dark_gray_b4 = 0x7f0d0025;
    public static final int dark_green_copper_a30 = 0x7f0d0026;
    public static final int dark_orange = 0x7f0d0027;
    public static final int dark_slate_grey_2a_a16 = 0x7f0d0028;
    public static final int dark_slate_grey_a30 = 0x7f0d0029;
    public static final int deep_sea = 0x7f0d002a;
    /**
     * default_text_color (0x7f0d00d8) is another upper-range field placed by name among
     * lower-range ones.
     */
    public static final int default_text_color = 0x7f0d00d8;
    public static final int dim_foreground_disabled_material_dark = 0x7f0d002b;
    public static final int dim_foreground_disabled_material_light = 0x7f0d002c;
    public static final int dim_foreground_material_dark = 0x7f0d002d;
    public static final int dim_foreground_material_light = 0x7f0d002e;
    public static final int dim_gray = 0x7f0d002f;
    public static final int eclipse = 0x7f0d0030;
    public static final int elm = 0x7f0d0031;
    public static final int elm_01 = 0x7f0d0032;
    public static final int elm_v01 = 0x7f0d0033;
    public static final int elm_v02 = 0x7f0d0034;
    public static final int elm_v1 = 0x7f0d0035;
    public static final int elm_v2 = 0x7f0d0036;
    public static final int empress = 0x7f0d0037;
    /**
     * folder_text_color is the upper-range value 0x7f0d00d9; the lower range then jumps from
     * empress at 0x7f0d0037 to foreground_material_dark at 0x7f0d0039, so no field holds
     * 0x7f0d0038.
     */
    public static final int folder_text_color = 0x7f0d00d9;
    public static final int foreground_material_dark = 0x7f0d0039;
    public static final int foreground_material_light = 0x7f0d003a;
    public static final int fountain_blue = 0x7f0d003b;
    public static final int gainsboro = 0x7f0d003c;
    public static final int gainsboro_db = 0x7f0d003d;
    public static final int gainsboro_e6 = 0x7f0d003e;
    public static final int gainsboro_e8 = 0x7f0d003f;
    public static final int gamboge = 0x7f0d0040;
    public static final int ghost = 0x7f0d0041;
    /**
     * grey is declared ahead of green even though green sorts first by name and holds the lower
     * value (0x7f0d0043 against 0x7f0d0044); no field holds 0x7f0d0042, the value after ghost at
     * 0x7f0d0041.
     */
    public static final int grey = 0x7f0d0044;
    public static final int green = 0x7f0d0043;
    /**
     * half_baked resumes at 0x7f0d005a, so the values 0x7f0d0045 through 0x7f0d0059 belong to no
     * field here.
     */
    public static final int half_baked = 0x7f0d005a;
    public static final int highlighted_text_material_dark = 0x7f0d005b;
    public static final int highlighted_text_material_light = 0x7f0d005c;
    public static final int hint_foreground_material_dark = 0x7f0d005d;
    public static final int hint_foreground_material_light = 0x7f0d005e;
    public static final int hyper_link_color = 0x7f0d005f;
    public static final int index_text_color = 0x7f0d0060;
    public static final int jewel = 0x7f0d0061;
    public static final int jungle_green = 0x7f0d0062;
    public static final int keppel = 0x7f0d0063;
    public static final int keppel_56 = 0x7f0d0064;
    public static final int keppel_68 = 0x7f0d0065;
    public static final int light_keppel = 0x7f0d0066;
    /**
     * The lower range skips 0x7f0d0067 here, between light_keppel at 0x7f0d0066 and
     * lightning_yellow at 0x7f0d0068.
     */
    public static final int lightning_yellow = 0x7f0d0068;
    public static final int link_water = 0x7f0d0069;
    public static final int load_img_progress_color = 0x7f0d006a;
    /**
     * After load_img_progress_color at 0x7f0d006a the values resume at 0x7f0d006e, leaving
     * 0x7f0d006b to 0x7f0d006d held by no field in this class.
     */
    public static final int material_blue_grey_800 = 0x7f0d006e;
    public static final int material_blue_grey_900 = 0x7f0d006f;
    public static final int material_blue_grey_950 = 0x7f0d0070;
    public static final int material_deep_teal_200 = 0x7f0d0071;
    public static final int material_deep_teal_500 = 0x7f0d0072;
    public static final int material_grey_100 = 0x7f0d0073;
    public static final int material_grey_300 = 0x7f0d0074;
    /**
     * material_grey_50 follows material_grey_300 because the names compare as text, and its value
     * 0x7f0d0075 follows that order too, so the numeric suffix does not predict the value.
     */
    public static final int material_grey_50 = 0x7f0d0075;
    public static final int material_grey_600 = 0x7f0d0076;
    public static final int material_grey_800 = 0x7f0d0077;
    public static final int material_grey_850 = 0x7f0d0078;
    public static final int material_grey_900 = 0x7f0d0079;
    public static final int matterthorn = 0x7f0d007a;
    /**
     * md_btn_selected_dark at 0x7f0d007c comes right after md_btn_selected at 0x7f0d007b, the same
     * adjacent placement as the _dark/_light pairs.
     */
    public static final int md_btn_selected = 0x7f0d007b;
    public static final int md_btn_selected_dark = 0x7f0d007c;
    public static final int md_divider_black = 0x7f0d007d;
    public static final int md_divider_white = 0x7f0d007e;
    public static final int md_edittext_error = 0x7f0d007f;
    public static final int md_material_blue_600 = 0x7f0d0080;
    public static final int md_material_blue_800 = 0x7f0d0081;
    public static final int mischka = 0x7f0d0082;
    public static final int montana = 0x7f0d0083;
    public static final int mortar = 0x7f0d0084;
    public static final int night_dim_gray = 0x7f0d0085;
    public static final int night_rider = 0x7f0d0086;
    public static final int night_rider_gray = 0x7f0d0087;
    public static final int nobel = 0x7f0d0088;
    public static final int orange = 0x7f0d0089;
    public static final int persian_green = 0x7f0d008a;
    public static final int primary_dark_material_dark = 0x7f0d008b;
    public static final int primary_dark_material_light = 0x7f0d008c;
    public static final int primary_material_dark = 0x7f0d008d;
    public static final int primary_material_light = 0x7f0d008e;
    public static final int primary_text_default_material_dark = 0x7f0d008f;
    public static final int primary_text_default_material_light = 0x7f0d0090;
    public static final int primary_text_disabled_material_dark = 0x7f0d0091;
    public static final int primary_text_disabled_material_light = 0x7f0d0092;
    public static final int recorder_bg = 0x7f0d0093;
    public static final int recorder_btn_border1 = 0x7f0d0094;
    public static final int recorder_btn_border2 = 0x7f0d0095;
    public static final int recorder_btn_border3 = 0x7f0d0096;
    public static final int recorder_btn_border4 = 0x7f0d0097;
    /**
     * recorder_textcolor is an upper-range field (0x7f0d00da) placed by name after the four
     * recorder_btn_border fields at 0x7f0d0094 to 0x7f0d0097.
     */
    public static final int recorder_textcolor = 0x7f0d00da;
    public static final int ripple_material_dark = 0x7f0d0098;
    public static final int ripple_material_light = 0x7f0d0099;
    public static final int safety_orange = 0x7f0d009a;
    public static final int salmon_red = 0x7f0d009b;
    public static final int secondary_text_default_material_dark = 0x7f0d009c;
    public static final int secondary_text_default_material_light = 0x7f0d009d;
    public static final int secondary_text_disabled_material_dark = 0x7f0d009e;
    public static final int secondary_text_disabled_material_light = 0x7f0d009f;
    public static final int shady_lady = 0x7f0d00a0;
    public static final int shamrock = 0x7f0d00a1;
    public static final int shamrock_green = 0x7f0d00a2;
    public static final int shark = 0x7f0d00a3;
    public static final int silver = 0x7f0d00a4;
    public static final int solitude = 0x7f0d00a5;
    public static final int spb_default_color = 0x7f0d00a6;
    public static final int steel_grey = 0x7f0d00a7;
    public static final int summer_sky = 0x7f0d00a8;
    public static final int supernova_yellow = 0x7f0d00a9;
    public static final int suva_grey = 0x7f0d00aa;
    public static final int switch_thumb_disabled_material_dark = 0x7f0d00ab;
    public static final int switch_thumb_disabled_material_light = 0x7f0d00ac;
    /**
     * switch_thumb_material_dark and _light take the upper-range values 0x7f0d00db and 0x7f0d00dc,
     * while the disabled and normal variants around them stay in the lower range.
     */
    public static final int switch_thumb_material_dark = 0x7f0d00db;
    public static final int switch_thumb_material_light = 0x7f0d00dc;
    public static final int switch_thumb_normal_material_dark = 0x7f0d00ad;
    public static final int switch_thumb_normal_material_light = 0x7f0d00ae;
    /**
     * terra_cotta holds 0x7f0d00b0 while the field before it holds 0x7f0d00ae, so 0x7f0d00af is
     * held by no field here.
     */
    public static final int terra_cotta = 0x7f0d00b0;
    public static final int terra_cotta_df = 0x7f0d00b1;
    public static final int text_color_normal = 0x7f0d00b2;
    public static final int text_color_pressed = 0x7f0d00b3;
    /**
     * text_title_color at 0x7f0d00de follows switch_thumb_material_light at 0x7f0d00dc in the
     * upper range, so 0x7f0d00dd is held by no field; text_warning_color at 0x7f0d00df is the
     * highest value in the class.
     */
    public static final int text_title_color = 0x7f0d00de;
    public static final int text_warning_color = 0x7f0d00df;
    public static final int thumbColor = 0x7f0d00b4;
    public static final int transparent = 0x7f0d00b5;
    public static final int transparent_48 = 0x7f0d00b6;
    public static final int very_light_grey = 0x7f0d00b7;
    public static final int white = 0x7f0d00b8;
    public static final int white_44 = 0x7f0d00b9;
    public static final int white_99 = 0x7f0d00ba;
    public static final int white_a10 = 0x7f0d00bb;
    public static final int white_a12 = 0x7f0d00bc;
    public static final int white_a16 = 0x7f0d00bd;
    public static final int white_a20 = 0x7f0d00be;
    public static final int white_a40 = 0x7f0d00bf;
    public static final int white_a50 = 0x7f0d00c0;
    public static final int white_fa = 0x7f0d00c1;
    public static final int white_lilac = 0x7f0d00c2;
    public static final int white_smoke = 0x7f0d00c3;
    public static final int white_smoke_37 = 0x7f0d00c4;
    public static final int white_smoke_4a = 0x7f0d00c5;
    public static final int white_smoke_55 = 0x7f0d00c6;
    public static final int white_smoke_a40 = 0x7f0d00c7;
    public static final int white_smoke_d6 = 0x7f0d00c8;
    public static final int white_smoke_ec = 0x7f0d00c9;
    public static final int white_smoke_ee = 0x7f0d00ca;
    public static final int white_smoke_f2 = 0x7f0d00cb;
    /**
     * wild_blue_yonder holds 0x7f0d00cc, the top of the lower range; the upper range begins at the
     * next value, 0x7f0d00cd, with the first abc_ field.
     */
    public static final int wild_blue_yonder = 0x7f0d00cc;
}

/*
 * Holds 222 named int constants and nothing else: there are no methods and no instance state, and
 * the only constructor is the public no-argument one javac adds to a class that declares none. The
 * names fall into two sorted blocks. The first takes 2131558401..2131558604 and the second
 * 2131558605..2131558623, and one last field takes 2131558400. Inside that range only 2131558456
 * and 2131558575 are unused, so a new constant placed inside the range must take one of those two
 * numbers, or else go above 2131558623.
 */
package com.alibaba.aliwork.bundle.workspace;

/**
 * Every field is a static final int set from a literal, so javac copies the value into each class
 * that reads it. Changing a number here does not reach already-compiled callers until they are
 * rebuilt. All values lie in 2131558400..2131558623, which is 0x7F0D0000..0x7F0D00DF. They all
 * share the upper 16 bits 0x7F0D, and no two fields hold the same value.
 */
public final class Colors {
	/**
	 * From here on, each value is one more than the line above, apart from the two skipped numbers
	 * noted below. A new constant needs a number that no field in this class already holds, or a
	 * value-to-name lookup would become ambiguous.
	 */
	public static final int abc_input_method_navigation_guard = 2131558401;
	/**
	 * The three abc_search_url_text_* variants take 2131558402..2131558404 here, while plain
	 * abc_search_url_text sits in the second block at 2131558612. Names that share a prefix need
	 * not have nearby values.
	 */
	public static final int abc_search_url_text_normal = 2131558402;
	public static final int abc_search_url_text_pressed = 2131558403;
	public static final int abc_search_url_text_selected = 2131558404;
	/**
	 * Each _dark/_light pair is consecutive with _dark first, because the block is sorted by
	 * spelling. For example, accent_material_dark is 2131558405 and accent_material_light is
	 * 2131558406, and background_material_dark/light below are 2131558415/2131558416.
	 */
	public static final int accent_material_dark = 2131558405;
	public static final int accent_material_light = 2131558406;
	public static final int action_bar_background = 2131558407;
	public static final int add_company_bg = 2131558408;
	public static final int alice_blue = 2131558409;
	public static final int aluminum = 2131558410;
	public static final int aqua_blue = 2131558411;
	public static final int athens_grey = 2131558412;
	public static final int background_floating_material_dark = 2131558413;
	public static final int background_floating_material_light = 2131558414;
	public static final int background_material_dark = 2131558415;
	public static final int background_material_light = 2131558416;
	public static final int background_tab_pressed = 2131558417;
	public static final int black = 2131558418;
	public static final int bright_foreground_disabled_material_dark = 2131558419;
	public static final int bright_foreground_disabled_material_light = 2131558420;
	public static final int bright_foreground_inverse_material_dark = 2131558421;
	public static final int bright_foreground_inverse_material_light = 2131558422;
	public static final int bright_foreground_material_dark = 2131558423;
	public static final int bright_foreground_material_light = 2131558424;
	public static final int btn_pressed = 2131558425;
	public static final int button_material_dark = 2131558426;
	public static final int button_material_light = 2131558427;
	public static final int charcoal = 2131558428;
	public static final int charcoal_a75 = 2131558429;
	public static final int charcoal_grey_transparent = 2131558430;
	public static final int common_btn_border = 2131558431;
	public static final int dark_gray = 2131558432;
	/**
	 * The dark_gray_* suffixes sort as text, digits before letters: 8e, 9a, 9e, b3 and b4 take
	 * 2131558433..2131558437 in that order.
	 */
	public static final int dark_gray_8e = 2131558433;
	public static final int dark_gray_9a = 2131558434;
	public static final int dark_gray_9e = 2131558435;
	public static final int dark_gray_b3 = 2131558436;
	public static final int dark_gray_b4 = 2131558437;
	public static final int dark_green_copper_a30 = 2131558438;
	public static final int dark_orange = 2131558439;
	public static final int dark_slate_grey_2a_a16 = 2131558440;
	public static final int dark_slate_grey_a30 = 2131558441;
	public static final int deep_sea = 2131558442;
	public static final int dim_foreground_disabled_material_dark = 2131558443;
	public static final int dim_foreground_disabled_material_light = 2131558444;
	public static final int dim_foreground_material_dark = 2131558445;
	public static final int dim_foreground_material_light = 2131558446;
	public static final int dim_gray = 2131558447;
	public static final int eclipse = 2131558448;
	public static final int elm = 2131558449;
	/**
	 * elm_01 (2131558450) comes before elm_v01 (2131558451) because the digit 0 sorts before the
	 * letter v. Names are compared character by character, not by any number inside them.
	 */
	public static final int elm_01 = 2131558450;
	public static final int elm_v01 = 2131558451;
	public static final int elm_v02 = 2131558452;
	public static final int elm_v1 = 2131558453;
	public static final int elm_v2 = 2131558454;
	public static final int empress = 2131558455;
	/**
	 * The value 2131558456, between empress (2131558455) and this field (2131558457), belongs to
	 * no constant here. A reverse lookup from that number to a name in this class finds nothing.
	 */
	public static final int foreground_material_dark = 2131558457;
	public static final int foreground_material_light = 2131558458;
	public static final int fountain_blue = 2131558459;
	public static final int gainsboro = 2131558460;
	public static final int gainsboro_db = 2131558461;
	public static final int gainsboro_e6 = 2131558462;
	public static final int gainsboro_e8 = 2131558463;
	public static final int gamboge = 2131558464;
	public static final int ghost = 2131558465;
	public static final int gray = 2131558466;
	/**
	 * green is 2131558467 and grey is 2131558468. The Colors class in the wifi package also
	 * declares green and grey, read from R.color. Since both classes have the simple name Colors,
	 * a source file using both must fully qualify at least one of them.
	 */
	public static final int green = 2131558467;
	public static final int grey = 2131558468;
	public static final int h5_card_background = 2131558469;
	public static final int h5_card_shadow = 2131558470;
	public static final int h5_grey = 2131558471;
	public static final int h5_light_grey = 2131558472;
	public static final int h5_lite_blue = 2131558473;
	/**
	 * h5_mainTextColor keeps its capitals and sits between h5_lite_blue and h5_nav_bar, because
	 * its first letter after h5_ is m, which falls between l and n.
	 */
	public static final int h5_mainTextColor = 2131558474;
	public static final int h5_nav_bar = 2131558475;
	/**
	 * Dimens in this package declares a field with this same name holding 2131361886. If both
	 * classes are wildcard static-imported, an unqualified h5_nav_menu_divider fails to compile as
	 * ambiguous, so write Colors.h5_nav_menu_divider.
	 */
	public static final int h5_nav_menu_divider = 2131558476;
	public static final int h5_nav_menu_normal = 2131558477;
	public static final int h5_nav_menu_pressed = 2131558478;
	public static final int h5_popup_item_text = 2131558479;
	public static final int h5_provider = 2131558480;
	public static final int h5_provider_text = 2131558481;
	public static final int h5_setting_translucent_bg = 2131558482;
	public static final int h5_single_choice_dialog_bg = 2131558483;
	public static final int h5_single_choice_dialog_item_color = 2131558484;
	public static final int h5_single_choice_dialog_seperator_color = 2131558485;
	public static final int h5_single_choice_dialog_title_color = 2131558486;
	public static final int h5_subBtnEnableFalse = 2131558487;
	public static final int h5_transparent = 2131558488;
	public static final int h5_white = 2131558489;
	public static final int half_baked = 2131558490;
	public static final int highlighted_text_material_dark = 2131558491;
	public static final int highlighted_text_material_light = 2131558492;
	public static final int hint_foreground_material_dark = 2131558493;
	public static final int hint_foreground_material_light = 2131558494;
	public static final int hyper_link_color = 2131558495;
	public static final int index_text_color = 2131558496;
	public static final int jewel = 2131558497;
	public static final int jungle_green = 2131558498;
	public static final int keppel = 2131558499;
	public static final int keppel_56 = 2131558500;
	public static final int keppel_68 = 2131558501;
	public static final int light_keppel = 2131558502;
	public static final int lightblack = 2131558503;
	public static final int lightning_yellow = 2131558504;
	public static final int link_water = 2131558505;
	public static final int load_img_progress_color = 2131558506;
	public static final int local_dark_slate_grey_a16 = 2131558507;
	public static final int local_white_a16 = 2131558508;
	public static final int local_white_a40 = 2131558509;
	public static final int material_blue_grey_800 = 2131558510;
	public static final int material_blue_grey_900 = 2131558511;
	public static final int material_blue_grey_950 = 2131558512;
	public static final int material_deep_teal_200 = 2131558513;
	public static final int material_deep_teal_500 = 2131558514;
	public static final int material_grey_100 = 2131558515;
	public static final int material_grey_300 = 2131558516;
	/**
	 * material_grey_50 (2131558517) lands between material_grey_300 and material_grey_600 because,
	 * as text, 5 sorts after 3 and before 6. The number inside the name decides neither its
	 * position nor its value.
	 */
	public static final int material_grey_50 = 2131558517;
	public static final int material_grey_600 = 2131558518;
	public static final int material_grey_800 = 2131558519;
	public static final int material_grey_850 = 2131558520;
	public static final int material_grey_900 = 2131558521;
	public static final int matterthorn = 2131558522;
	public static final int md_btn_selected = 2131558523;
	public static final int md_btn_selected_dark = 2131558524;
	public static final int md_divider_black = 2131558525;
	public static final int md_divider_white = 2131558526;
	public static final int md_edittext_error = 2131558527;
	public static final int md_material_blue_600 = 2131558528;
	public static final int md_material_blue_800 = 2131558529;
	public static final int mischka = 2131558530;
	public static final int montana = 2131558531;
	public static final int mortar = 2131558532;
	/**
	 * night_dim_gray, night_rider and night_rider_gray take 2131558533..2131558535. night_rider
	 * comes before night_rider_gray because a name that is a prefix of another sorts first.
	 */
	public static final int night_dim_gray = 2131558533;
	public static final int night_rider = 2131558534;
	public static final int night_rider_gray = 2131558535;
	public static final int nobel = 2131558536;
	public static final int orange = 2131558537;
	public static final int persian_green = 2131558538;
	public static final int primary_dark_material_dark = 2131558539;
	public static final int primary_dark_material_light = 2131558540;
	public static final int primary_material_dark = 2131558541;
	public static final int primary_material_light = 2131558542;
	/**
	 * The primary_text_* and secondary_text_* fields each come in four: default and disabled, each
	 * in dark and light. They take 2131558543..2131558546 and 2131558556..2131558559.
	 */
	public static final int primary_text_default_material_dark = 2131558543;
	public static final int primary_text_default_material_light = 2131558544;
	public static final int primary_text_disabled_material_dark = 2131558545;
	public static final int primary_text_disabled_material_light = 2131558546;
	public static final int recorder_bg = 2131558547;
	/**
	 * recorder_btn_border1..4 take 2131558548..2131558551 in name order. recorder_textcolor is not
	 * next to them; it sits in the second block at 2131558618.
	 */
	public static final int recorder_btn_border1 = 2131558548;
	public static final int recorder_btn_border2 = 2131558549;
	public static final int recorder_btn_border3 = 2131558550;
	public static final int recorder_btn_border4 = 2131558551;
	public static final int ripple_material_dark = 2131558552;
	public static final int ripple_material_light = 2131558553;
	public static final int safety_orange = 2131558554;
	public static final int salmon_red = 2131558555;
	public static final int secondary_text_default_material_dark = 2131558556;
	public static final int secondary_text_default_material_light = 2131558557;
	public static final int secondary_text_disabled_material_dark = 2131558558;
	public static final int secondary_text_disabled_material_light = 2131558559;
	public static final int shady_lady = 2131558560;
	public static final int shamrock = 2131558561;
	public static final int shamrock_green = 2131558562;
	public static final int shark = 2131558563;
	public static final int silver = 2131558564;
	public static final int solitude = 2131558565;
	public static final int spb_default_color = 2131558566;
	public static final int steel_grey = 2131558567;
	public static final int summer_sky = 2131558568;
	public static final int supernova_yellow = 2131558569;
	public static final int suva_grey = 2131558570;
	/**
	 * These four switch_thumb_* fields (2131558571..2131558574) are separate from
	 * switch_thumb_material_dark and switch_thumb_material_light in the second block, which hold
	 * 2131558619 and 2131558620.
	 */
	public static final int switch_thumb_disabled_material_dark = 2131558571;
	public static final int switch_thumb_disabled_material_light = 2131558572;
	public static final int switch_thumb_normal_material_dark = 2131558573;
	public static final int switch_thumb_normal_material_light = 2131558574;
	/**
	 * The value 2131558575, between switch_thumb_normal_material_light (2131558574) and this field
	 * (2131558576), belongs to no constant here. A reverse lookup from it finds no name in this
	 * class.
	 */
	public static final int terra_cotta = 2131558576;
	public static final int terra_cotta_df = 2131558577;
	public static final int text_color_normal = 2131558578;
	public static final int text_color_pressed = 2131558579;
	public static final int thumbColor = 2131558580;
	/**
	 * transparent (2131558581) and h5_transparent (2131558488) are distinct values, and so are
	 * white (2131558584) and h5_white (2131558489). A prefixed name is a separate constant, not an
	 * alias.
	 */
	public static final int transparent = 2131558581;
	public static final int transparent_48 = 2131558582;
	public static final int very_light_grey = 2131558583;
	public static final int white = 2131558584;
	public static final int white_44 = 2131558585;
	public static final int white_99 = 2131558586;
	/**
	 * white_a10 through white_a50 take 2131558587..2131558592 in text order. white_fa follows at
	 * 2131558593 because f sorts after a.
	 */
	public static final int white_a10 = 2131558587;
	public static final int white_a12 = 2131558588;
	public static final int white_a16 = 2131558589;
	public static final int white_a20 = 2131558590;
	public static final int white_a40 = 2131558591;
	public static final int white_a50 = 2131558592;
	public static final int white_fa = 2131558593;
	public static final int white_lilac = 2131558594;
	public static final int white_smoke = 2131558595;
	public static final int white_smoke_37 = 2131558596;
	public static final int white_smoke_4a = 2131558597;
	public static final int white_smoke_55 = 2131558598;
	public static final int white_smoke_a40 = 2131558599;
	public static final int white_smoke_d6 = 2131558600;
	public static final int white_smoke_ec = 2131558601;
	public static final int white_smoke_ee = 2131558602;
	public static final int white_smoke_f2 = 2131558603;
	public static final int wild_blue_yonder = 2131558604;
	/**
	 * The second alphabetical run starts here but continues the numbering at 2131558605, right
	 * after wild_blue_yonder's 2131558604. The ascending sequence stays unbroken across both runs
	 * and ends at 2131558623.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131558605;
	/**
	 * This block is sorted on its own, from abc_background_cache_hint_selector_material_dark up to
	 * text_warning_color. So a name that would sort early here still gets a number above every
	 * field in the first block.
	 */
	public static final int abc_background_cache_hint_selector_material_light =2131558606;
	public static final int abc_color_highlight_material = 2131558607;
	public static final int abc_primary_text_disable_only_material_dark = 2131558608;
	public static final int abc_primary_text_disable_only_material_light = 2131558609;
	public static final int abc_primary_text_material_dark = 2131558610;
	public static final int abc_primary_text_material_light = 2131558611;
	/**
	 * 2131558612 is 210 above the first block's abc_search_url_text_normal at 2131558402.
	 */
	public static final int abc_search_url_text = 2131558612;
	public static final int abc_secondary_text_material_dark = 2131558613;
	public static final int abc_secondary_text_material_light = 2131558614;
	public static final int button_bottom_text_color = 2131558615;
	public static final int default_text_color = 2131558616;
	public static final int folder_text_color = 2131558617;
	public static final int recorder_textcolor = 2131558618;
	public static final int switch_thumb_material_dark = 2131558619;
	public static final int switch_thumb_material_light = 2131558620;
	public static final int tab_text_color = 2131558621;
	public static final int text_title_color = 2131558622;
	/**
	 * Last by name in the second block and last in its numbering. text_title_color just above is
	 * 2131558622, so name order and numeric order still agree inside this block.
	 */
	public static final int text_warning_color = 2131558623;
	
	
	
	/**
	 * This is the lowest value in the class (0x7F0D0000), one below
	 * abc_input_method_navigation_guard, yet it is declared last. Field declaration order is
	 * therefore not numeric order. Code that walks the fields reflectively must sort by value if
	 * it needs the ascending sequence.
	 */
	public static final int UIControlStateHighlighted = 2131558400;
}

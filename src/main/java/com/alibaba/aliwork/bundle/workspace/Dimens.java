/*
 * Holds 164 named int constants and nothing else, with no methods and no instance state. The
 * values cover 2131361792..2131361966 with eleven numbers unused: 2131361871,
 * 2131361873..2131361874, 2131361950..2131361952 and 2131361960..2131361964. The lowest 21 values
 * go to names scattered through the file, and the other 143 rise in declaration order from
 * Text_Large onward. A new constant must take a number that no field here holds, checked against
 * all fields rather than the neighbouring lines.
 */
package com.alibaba.aliwork.bundle.workspace;

/**
 * As in Colors, these are compile-time constants inlined into every reader, so callers must be
 * recompiled after a value changes. Values span 2131361792..2131361966, which is
 * 0x7F0A0000..0x7F0A00AE. The upper half 0x7F0A differs from the 0x7F0D used by Colors, so no
 * Dimens value equals any Colors value. Both are plain ints, though, so passing one where the
 * other is expected still compiles.
 */
public final class Dimens {
	/**
	 * Names are declared in ASCII order, so uppercase names come first, but the values do not
	 * ascend with them. Neighbouring lines therefore cannot be used to pick a free number.
	 * Example: Text_Large is 2131361813, while abc_alert_dialog_button_bar_height, declared later,
	 * is the lowest at 2131361792.
	 */
	public static final int Text_Large = 2131361813;
	/**
	 * Text_Large through Text_VerySmall take 2131361813..2131361817 in spelling order. So
	 * Text_SuperLarge (2131361816) comes after Text_Small and before Text_VerySmall, and the
	 * numbers do not follow size.
	 */
	public static final int Text_Medium = 2131361814;
	public static final int Text_Small = 2131361815;
	public static final int Text_SuperLarge = 2131361816;
	public static final int Text_VerySmall = 2131361817;
	/**
	 * TitleBar_Height (2131361818) sorts after Text_VerySmall because i follows e. Capitals sort
	 * before all lowercase names, so this field closes the uppercase group.
	 */
	public static final int TitleBar_Height = 2131361818;
	/**
	 * This field is 2131361808, from the low block. The next line is 2131361793 and the two after
	 * it are 2131361809 and 2131361810, so adjacent declarations drop by 15 and then rise by 16.
	 */
	public static final int abc_action_bar_content_inset_material = 2131361808;
	public static final int abc_action_bar_default_height_material = 2131361793;
	public static final int abc_action_bar_default_padding_end_material = 2131361809;
	public static final int abc_action_bar_default_padding_start_material = 2131361810;
	/**
	 * The high run resumes here at 2131361819, one above TitleBar_Height. It continues to
	 * abc_action_button_min_width_overflow_material at 2131361828, passing over
	 * abc_action_bar_progress_bar_size, which holds 2131361794.
	 */
	public static final int abc_action_bar_icon_vertical_padding_material = 2131361819;
	public static final int abc_action_bar_overflow_padding_end_material = 2131361820;
	public static final int abc_action_bar_overflow_padding_start_material = 2131361821;
	public static final int abc_action_bar_progress_bar_size = 2131361794;
	public static final int abc_action_bar_stacked_max_height = 2131361822;
	public static final int abc_action_bar_stacked_tab_max_width = 2131361823;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361824;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131361825;
	public static final int abc_action_button_min_height_material = 2131361826;
	public static final int abc_action_button_min_width_material = 2131361827;
	public static final int abc_action_button_min_width_overflow_material = 2131361828;
	/**
	 * This is the lowest value in the class, 0x7F0A0000. The numbers 2131361792..2131361812 go to
	 * a scattered set of names: this one, the toolbar text sizes, dialog sizes, folder_cover_size,
	 * image_size, space_size, abc_switch_padding and activity_horizontal_margin. The remaining
	 * names take 2131361813 onward, rising in name order.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131361792;
	/**
	 * 2131361829 follows the 2131361828 of three lines up, past the low-valued
	 * abc_alert_dialog_button_bar_height declared in between.
	 */
	public static final int abc_button_inset_horizontal_material = 2131361829;
	public static final int abc_button_inset_vertical_material = 2131361830;
	public static final int abc_button_padding_horizontal_material = 2131361831;
	public static final int abc_button_padding_vertical_material = 2131361832;
	/**
	 * The low block 2131361792..2131361812 includes this field (2131361797) as well as
	 * abc_action_bar_default_height_material, abc_action_bar_progress_bar_size,
	 * abc_search_view_text_min_width, abc_action_bar_content_inset_material and the two
	 * abc_action_bar default padding fields.
	 */
	public static final int abc_config_prefDialogWidth = 2131361797;
	public static final int abc_control_corner_material = 2131361833;
	public static final int abc_control_inset_material = 2131361834;
	public static final int abc_control_padding_material = 2131361835;
	/**
	 * The four abc_dialog_fixed_* sizes take 2131361798..2131361801 and the two
	 * abc_dialog_min_width_* sizes take 2131361802..2131361803, in name order inside the low
	 * block. abc_dialog_list_padding_vertical_material, declared between them, is 2131361836.
	 */
	public static final int abc_dialog_fixed_height_major = 2131361798;
	public static final int abc_dialog_fixed_height_minor = 2131361799;
	public static final int abc_dialog_fixed_width_major = 2131361800;
	public static final int abc_dialog_fixed_width_minor = 2131361801;
	public static final int abc_dialog_list_padding_vertical_material = 2131361836;
	public static final int abc_dialog_min_width_major = 2131361802;
	public static final int abc_dialog_min_width_minor = 2131361803;
	public static final int abc_dialog_padding_material = 2131361837;
	public static final int abc_dialog_padding_top_material = 2131361838;
	/**
	 * abc_disabled_alpha_material_dark (2131361839) and disabled_alpha_material_dark (2131361877)
	 * are separate constants 38 apart, and the _light pair is the same (2131361840 and
	 * 2131361878).
	 */
	public static final int abc_disabled_alpha_material_dark = 2131361839;
	public static final int abc_disabled_alpha_material_light = 2131361840;
	public static final int abc_dropdownitem_icon_width = 2131361841;
	public static final int abc_dropdownitem_text_padding_left = 2131361842;
	public static final int abc_dropdownitem_text_padding_right = 2131361843;
	public static final int abc_edit_text_inset_bottom_material = 2131361844;
	public static final int abc_edit_text_inset_horizontal_material = 2131361845;
	public static final int abc_edit_text_inset_top_material = 2131361846;
	public static final int abc_floating_window_z = 2131361847;
	public static final int abc_list_item_padding_horizontal_material = 2131361848;
	public static final int abc_panel_menu_list_width = 2131361849;
	public static final int abc_search_view_preferred_width = 2131361850;
	/**
	 * 2131361804 belongs to the low block, while its neighbours hold 2131361850 and 2131361851,
	 * consecutive with each other.
	 */
	public static final int abc_search_view_text_min_width = 2131361804;
	public static final int abc_seekbar_track_background_height_material = 2131361851;
	public static final int abc_seekbar_track_progress_height_material = 2131361852;
	public static final int abc_select_dialog_padding_start_material = 2131361853;
	/**
	 * abc_switch_padding takes 2131361811 from the low block. The abc_text_size_* fields after it
	 * resume the high run at 2131361854.
	 */
	public static final int abc_switch_padding = 2131361811;
	public static final int abc_text_size_body_1_material = 2131361854;
	public static final int abc_text_size_body_2_material = 2131361855;
	public static final int abc_text_size_button_material = 2131361856;
	public static final int abc_text_size_caption_material = 2131361857;
	public static final int abc_text_size_display_1_material = 2131361858;
	public static final int abc_text_size_display_2_material = 2131361859;
	public static final int abc_text_size_display_3_material = 2131361860;
	public static final int abc_text_size_display_4_material = 2131361861;
	public static final int abc_text_size_headline_material = 2131361862;
	public static final int abc_text_size_large_material = 2131361863;
	public static final int abc_text_size_medium_material = 2131361864;
	public static final int abc_text_size_menu_material = 2131361865;
	public static final int abc_text_size_small_material = 2131361866;
	public static final int abc_text_size_subhead_material = 2131361867;
	/**
	 * The two toolbar text sizes take 2131361795 and 2131361796 from the low block.
	 * abc_text_size_title_material, declared between them, is 2131361868, which is 72 above
	 * abc_text_size_title_material_toolbar.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
	public static final int abc_text_size_title_material = 2131361868;
	public static final int abc_text_size_title_material_toolbar = 2131361796;
	/**
	 * activity_horizontal_margin holds 2131361812, the top of the low block.
	 * activity_vertical_margin on the next line holds 2131361869, so the pair is 57 apart.
	 */
	public static final int activity_horizontal_margin = 2131361812;
	public static final int activity_vertical_margin = 2131361869;
	public static final int app_def_icon_width = 2131361870;
	/**
	 * 2131361871 sits between app_def_icon_width (2131361870) and this value (2131361872) and is
	 * held by no constant here.
	 */
	public static final int circular_progress_border = 2131361872;
	/**
	 * 2131361873 and 2131361874 fall between circular_progress_border and def_image_hight and are
	 * held by no constant here.
	 */
	public static final int def_image_hight = 2131361875;
	public static final int def_image_width = 2131361876;
	public static final int disabled_alpha_material_dark = 2131361877;
	public static final int disabled_alpha_material_light = 2131361878;
	public static final int fab_margin = 2131361879;
	/**
	 * folder_cover_size holds 2131361805, just above the 2131361804 of
	 * abc_search_view_text_min_width in the low block.
	 */
	public static final int folder_cover_size = 2131361805;
	/**
	 * The h5_ names are constants of their own. h5_activity_horizontal_margin is 2131361880, not
	 * the 2131361812 of activity_horizontal_margin. The same holds for h5_key_height (2131361884)
	 * beside key_height (2131361917), and for h5_pop_item_height (2131361894) beside
	 * pop_item_height (2131361959).
	 */
	public static final int h5_activity_horizontal_margin = 2131361880;
	public static final int h5_activity_vertical_margin = 2131361881;
	public static final int h5_bottom_height = 2131361882;
	public static final int h5_font_16sp = 2131361883;
	public static final int h5_key_height = 2131361884;
	public static final int h5_nav_button_text = 2131361885;
	/**
	 * Colors in this package has a field of this same name holding 2131558476. Code that
	 * statically imports both classes must write Dimens.h5_nav_menu_divider, or the compiler
	 * reports the name as ambiguous.
	 */
	public static final int h5_nav_menu_divider = 2131361886;
	public static final int h5_nav_menu_font = 2131361887;
	public static final int h5_nav_menu_height = 2131361888;
	public static final int h5_nav_menu_icon = 2131361889;
	/**
	 * h5_nav_options_selector_margin_right (2131361890) and nav_options_selector_margin_right
	 * (2131361953) are different values, and so are the _padding pair at 2131361891 and
	 * 2131361954.
	 */
	public static final int h5_nav_options_selector_margin_right = 2131361890;
	public static final int h5_nav_options_selector_padding = 2131361891;
	public static final int h5_nav_subtitle_text = 2131361892;
	public static final int h5_nav_title_text = 2131361893;
	public static final int h5_pop_item_height = 2131361894;
	public static final int h5_single_choice_dialog_btn_layout_height = 2131361895;
	public static final int h5_single_choice_dialog_btn_text_size = 2131361896;
	public static final int h5_single_choice_dialog_item_height = 2131361897;
	public static final int h5_single_choice_dialog_item_text_padding = 2131361898;
	public static final int h5_single_choice_dialog_item_text_size = 2131361899;
	public static final int h5_single_choice_dialog_margin_bottom = 2131361900;
	public static final int h5_single_choice_dialog_margin_left = 2131361901;
	public static final int h5_single_choice_dialog_margin_right = 2131361902;
	public static final int h5_single_choice_dialog_margin_top = 2131361903;
	public static final int h5_single_choice_dialog_padding_left = 2131361904;
	public static final int h5_single_choice_dialog_padding_right = 2131361905;
	public static final int h5_single_choice_dialog_title_layout_height = 2131361906;
	public static final int h5_single_choice_dialog_title_size = 2131361907;
	public static final int h5_title_height = 2131361908;
	public static final int h5_tool_bar_height = 2131361909;
	public static final int h5_tool_bar_icon = 2131361910;
	public static final int highlight_alpha_material_colored = 2131361911;
	public static final int highlight_alpha_material_dark = 2131361912;
	public static final int highlight_alpha_material_light = 2131361913;
	/**
	 * image_size takes 2131361806 from the low block, between folder_cover_size (2131361805) and
	 * space_size (2131361807), though it is declared far from both.
	 */
	public static final int image_size = 2131361806;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361914;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131361915;
	public static final int item_touch_helper_swipe_escape_velocity = 2131361916;
	public static final int key_height = 2131361917;
	/**
	 * The md_ fields run without a break from 2131361918 here to md_title_textsize at 2131361949:
	 * 32 values in name order.
	 */
	public static final int md_action_corner_radius = 2131361918;
	public static final int md_bg_corner_radius = 2131361919;
	public static final int md_button_frame_vertical_padding = 2131361920;
	public static final int md_button_height = 2131361921;
	public static final int md_button_inset_horizontal = 2131361922;
	public static final int md_button_inset_vertical = 2131361923;
	public static final int md_button_min_width = 2131361924;
	public static final int md_button_padding_frame_side = 2131361925;
	public static final int md_button_padding_horizontal = 2131361926;
	public static final int md_button_padding_horizontal_internalexternal = 2131361927;
	public static final int md_button_padding_vertical = 2131361928;
	public static final int md_button_textpadding_horizontal = 2131361929;
	public static final int md_button_textsize = 2131361930;
	public static final int md_content_padding_bottom = 2131361931;
	public static final int md_content_padding_top = 2131361932;
	public static final int md_content_textsize = 2131361933;
	public static final int md_dialog_frame_margin = 2131361934;
	public static final int md_divider_height = 2131361935;
	public static final int md_icon_margin = 2131361936;
	public static final int md_icon_max_size = 2131361937;
	public static final int md_listitem_control_margin = 2131361938;
	public static final int md_listitem_height = 2131361939;
	public static final int md_listitem_margin_left = 2131361940;
	public static final int md_listitem_textsize = 2131361941;
	public static final int md_listitem_vertical_margin = 2131361942;
	public static final int md_listitem_vertical_margin_choice = 2131361943;
	public static final int md_neutral_button_margin = 2131361944;
	public static final int md_notitle_vertical_padding = 2131361945;
	public static final int md_simplelistitem_padding_top = 2131361946;
	public static final int md_title_frame_margin_bottom = 2131361947;
	public static final int md_title_frame_margin_bottom_less = 2131361948;
	public static final int md_title_textsize = 2131361949;
	/**
	 * 2131361950..2131361952 fall between md_title_textsize (2131361949) and this value
	 * (2131361953) and are held by no constant here.
	 */
	public static final int nav_options_selector_margin_right = 2131361953;
	public static final int nav_options_selector_padding = 2131361954;
	public static final int nav_options_selector_width = 2131361955;
	/**
	 * notification_large_icon_height and notification_large_icon_width take 2131361956 and
	 * 2131361957, height first because h sorts before w.
	 */
	public static final int notification_large_icon_height = 2131361956;
	public static final int notification_large_icon_width = 2131361957;
	public static final int notification_subtext_size = 2131361958;
	public static final int pop_item_height = 2131361959;
	public static final int space_size = 2131361807;
	/**
	 * After pop_item_height at 2131361959, the numbers 2131361960..2131361964 are held by no
	 * constant. space_size, declared just above, takes the low value 2131361807 instead of
	 * continuing the run.
	 */
	public static final int spb_default_stroke_separator_length = 2131361965;
	/**
	 * This is the highest value in the class, 0x7F0A00AE, which is 174 above the lowest.
	 */
	public static final int spb_default_stroke_width = 2131361966;
}

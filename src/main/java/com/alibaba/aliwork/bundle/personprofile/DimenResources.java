/*
 * Dimen resource IDs kept as decimal int constants, so code can name a dimension such as
 * TitleBar_Height when looking it up through Android's Resources instead of writing the raw
 * number. The class holds only static final int fields and no methods. Entries run from 0 to 174,
 * and spb_default_stroke_width is the last of them, at 0x7f0a00ae.
 */
package com.alibaba.aliwork.bundle.personprofile;

/**
 * Android dimen resource IDs written in decimal rather than hex, with the same 0xPPTTEEEE layout.
 * The base 2131361792 is 0x7f0a0000, so the type byte is 0x0a and the entry index is the value
 * minus the base. Example: Text_Large gives 2131361813 - 2131361792 = 21 = 0x15, that is
 * 0x7f0a0015.
 */
public final class DimenResources {
	/**
	 * As static final int constants, these values are inlined by javac into every reading class,
	 * so an edit here reaches a caller only after it is recompiled. Each value must match the ID
	 * the resource table assigns to that name.
	 */
	public static final int Text_Large = 2131361813;
	/**
	 * Entries 22 to 26 follow in listing order. Text_Medium is 2131361814 - 2131361792 = 22, and
	 * Text_VerySmall is 25.
	 */
	public static final int Text_Medium = 2131361814;
	public static final int Text_Small = 2131361815;
	public static final int Text_SuperLarge = 2131361816;
	public static final int Text_VerySmall = 2131361817;
	/**
	 * TitleBar_Height is entry 26, 0x1a, and is the last of the capitalised names. The next
	 * ascending ID, 27, is abc_action_bar_icon_vertical_padding_material, because names at 16, 1,
	 * 17 and 18 are listed between the two.
	 */
	public static final int TitleBar_Height = 2131361818;
	/**
	 * Entries 0 to 20, 2131361792 through 2131361812, are scattered across the listing; this one
	 * is entry 16. Names at entry 21 and above take increasing IDs in listing order.
	 */
	public static final int abc_action_bar_content_inset_material = 2131361808;
	/**
	 * This is entry 1. The listing is alphabetical, so low and high entries interleave: this name
	 * sits between entry 16 and entries 17 and 18.
	 */
	public static final int abc_action_bar_default_height_material = 2131361793;
	public static final int abc_action_bar_default_padding_end_material = 2131361809;
	public static final int abc_action_bar_default_padding_start_material = 2131361810;
	/**
	 * Entry 27 continues the ascending run after TitleBar_Height at 26. From here the increasing
	 * IDs step over each low-entry name in the list.
	 */
	public static final int abc_action_bar_icon_vertical_padding_material = 2131361819;
	public static final int abc_action_bar_overflow_padding_end_material = 2131361820;
	public static final int abc_action_bar_overflow_padding_start_material = 2131361821;
	/**
	 * 2131361794 is entry 2.
	 */
	public static final int abc_action_bar_progress_bar_size = 2131361794;
	public static final int abc_action_bar_stacked_max_height = 2131361822;
	public static final int abc_action_bar_stacked_tab_max_width = 2131361823;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361824;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131361825;
	public static final int abc_action_button_min_height_material = 2131361826;
	public static final int abc_action_button_min_width_material = 2131361827;
	/**
	 * 2131361828 is entry 36, 0x24. The run goes on at 37 with
	 * abc_button_inset_horizontal_material, past the entry-0 name.
	 */
	public static final int abc_action_button_min_width_overflow_material = 2131361828;
	/**
	 * This equals the base, 2131361792, so it is entry 0.
	 */
	public static final int abc_alert_dialog_button_bar_height = 2131361792;
	public static final int abc_button_inset_horizontal_material = 2131361829;
	public static final int abc_button_inset_vertical_material = 2131361830;
	public static final int abc_button_padding_horizontal_material = 2131361831;
	public static final int abc_button_padding_vertical_material = 2131361832;
	/**
	 * Entries 3 and 4 are the two toolbar text sizes further down. That makes this one,
	 * 2131361797, entry 5, and the four abc_dialog_fixed names follow as 6 to 9.
	 */
	public static final int abc_config_prefDialogWidth = 2131361797;
	public static final int abc_control_corner_material = 2131361833;
	public static final int abc_control_inset_material = 2131361834;
	public static final int abc_control_padding_material = 2131361835;
	public static final int abc_dialog_fixed_height_major = 2131361798;
	public static final int abc_dialog_fixed_height_minor = 2131361799;
	public static final int abc_dialog_fixed_width_major = 2131361800;
	public static final int abc_dialog_fixed_width_minor = 2131361801;
	public static final int abc_dialog_list_padding_vertical_material = 2131361836;
	/**
	 * These are entries 10 and 11. abc_search_view_text_min_width below is 12.
	 */
	public static final int abc_dialog_min_width_major = 2131361802;
	public static final int abc_dialog_min_width_minor = 2131361803;
	public static final int abc_dialog_padding_material = 2131361837;
	public static final int abc_dialog_padding_top_material = 2131361838;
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
	public static final int abc_search_view_text_min_width = 2131361804;
	public static final int abc_seekbar_track_background_height_material = 2131361851;
	public static final int abc_seekbar_track_progress_height_material = 2131361852;
	public static final int abc_select_dialog_padding_start_material = 2131361853;
	/**
	 * This is entry 19, and activity_horizontal_margin at 20 closes the low block. Every entry
	 * from 0 to 20 has exactly one name in this class.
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
	 * 2131361795 - 2131361792 = 3, so this toolbar subtitle size is entry 3. The toolbar title
	 * size two names below is entry 4, while abc_text_size_title_material between them is 76.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
	public static final int abc_text_size_title_material = 2131361868;
	public static final int abc_text_size_title_material_toolbar = 2131361796;
	public static final int activity_horizontal_margin = 2131361812;
	/**
	 * This is entry 77. With app_def_icon_width at 78, it ends the unbroken run that began at 27.
	 */
	public static final int activity_vertical_margin = 2131361869;
	public static final int app_def_icon_width = 2131361870;
	/**
	 * Entry 79 (2131361871) has no name. This one is entry 80, and entries 81 and 82 are also
	 * skipped before def_image_hight.
	 */
	public static final int circular_progress_border = 2131361872;
	/**
	 * def_image_hight is entry 83, the first name after the gap. The run goes on to
	 * disabled_alpha_material_light at 86.
	 */
	public static final int def_image_hight = 2131361875;
	public static final int def_image_width = 2131361876;
	public static final int disabled_alpha_material_dark = 2131361877;
	public static final int disabled_alpha_material_light = 2131361878;
	/**
	 * folder_cover_size is entry 13 and image_size below it is 14, both inside the low block.
	 */
	public static final int folder_cover_size = 2131361805;
	/**
	 * The index jumps from 86 (disabled_alpha_material_light) to 119 here, so the 32 entries 87 to
	 * 118 have no constant.
	 */
	public static final int highlight_alpha_material_colored = 2131361911;
	/**
	 * highlight_alpha_material_dark and highlight_alpha_material_light are 120 and 121, right
	 * after highlight_alpha_material_colored at 119.
	 */
	public static final int highlight_alpha_material_dark = 2131361912;
	public static final int highlight_alpha_material_light = 2131361913;
	public static final int image_size = 2131361806;
	/**
	 * The three item_touch_helper names are entries 122, 123 and 124, in listing order.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361914;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131361915;
	public static final int item_touch_helper_swipe_escape_velocity = 2131361916;
	/**
	 * Entry 125 (2131361917) is skipped; md_action_corner_radius is entry 126.
	 */
	public static final int md_action_corner_radius = 2131361918;
	/**
	 * The md_ names run with no gaps from 126 to 157, one entry per name in listing order.
	 * md_bg_corner_radius is 2131361919 - 2131361792 = 127.
	 */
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
	/**
	 * 2131361949 - 2131361792 = 157, the last entry of the md_ run.
	 */
	public static final int md_title_textsize = 2131361949;
	/**
	 * This is entry 164; entries 158 to 163 have no constant.
	 */
	public static final int notification_large_icon_height = 2131361956;
	/**
	 * These are entries 165 and 166. notification_large_icon_height above them is 164.
	 */
	public static final int notification_large_icon_width = 2131361957;
	public static final int notification_subtext_size = 2131361958;
	/**
	 * space_size, 2131361807, is entry 15, one of the low scattered entries.
	 */
	public static final int space_size = 2131361807;
	/**
	 * This is entry 173; entries 167 to 172 are skipped after notification_subtext_size at 166.
	 */
	public static final int spb_default_stroke_separator_length = 2131361965;
	/**
	 * 2131361966 is entry 174, 0x7f0a00ae, the highest ID in the class. Any name added here must
	 * take the ID the built resource table assigns, which need not be 175.
	 */
	public static final int spb_default_stroke_width = 2131361966;
}

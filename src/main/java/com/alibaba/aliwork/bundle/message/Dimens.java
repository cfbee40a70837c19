package com.alibaba.aliwork.bundle.message;

/**
 * Android resource IDs for dimension values, one per name. Each value uses the standard 0xPPTTEEEE
 * layout: the top byte 0x7f is the app's own package, the next byte is the resource type, and the
 * low 16 bits are the entry index. Every entry here shares the 0x7f0a prefix. These are static
 * final int constants, so javac copies the numbers into every class that reads them. After the
 * resources are rebuilt, any class compiled against the old values keeps the stale numbers until
 * it is recompiled as well.
 */
public final class Dimens {
    /**
     * Text_Large is an ID, not a size. Pass it to Resources.getDimension or getDimensionPixelSize
     * to get pixels for the current screen density. Using the int directly as a size produces a
     * huge, meaningless value.
     */
    public static final int Text_Large = 0x7f0a0015;
    public static final int Text_Medium = 0x7f0a0016;
    public static final int Text_Small = 0x7f0a0017;
    public static final int Text_SuperLarge = 0x7f0a0018;
    public static final int Text_VerySmall = 0x7f0a0019;
    public static final int TitleBar_Height = 0x7f0a001a;
    /**
     * Every value must be unique within this class, because two names sharing a number would
     * resolve to the same resource. A new entry therefore needs an entry index not used by any
     * line here.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0a0010;
    public static final int abc_action_bar_default_height_material = 0x7f0a0001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f0a0011;
    public static final int abc_action_bar_default_padding_start_material = 0x7f0a0012;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a001b;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a001c;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a001d;
    public static final int abc_action_bar_progress_bar_size = 0x7f0a0002;
    public static final int abc_action_bar_stacked_max_height = 0x7f0a001e;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0a001f;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a0020;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a0021;
    public static final int abc_action_button_min_height_material = 0x7f0a0022;
    public static final int abc_action_button_min_width_material = 0x7f0a0023;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a0024;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0a0000;
    public static final int abc_button_inset_horizontal_material = 0x7f0a0025;
    public static final int abc_button_inset_vertical_material = 0x7f0a0026;
    public static final int abc_button_padding_horizontal_material = 0x7f0a0027;
    public static final int abc_button_padding_vertical_material = 0x7f0a0028;
    public static final int abc_config_prefDialogWidth = 0x7f0a0005;
    public static final int abc_control_corner_material = 0x7f0a0029;
    public static final int abc_control_inset_material = 0x7f0a002a;
    public static final int abc_control_padding_material = 0x7f0a002b;
    public static final int abc_dialog_fixed_height_major = 0x7f0a0006;
    public static final int abc_dialog_fixed_height_minor = 0x7f0a0007;
    public static final int abc_dialog_fixed_width_major = 0x7f0a0008;
    public static final int abc_dialog_fixed_width_minor = 0x7f0a0009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f0a002c;
    public static final int abc_dialog_min_width_major = 0x7f0a000a;
    public static final int abc_dialog_min_width_minor = 0x7f0a000b;
    public static final int abc_dialog_padding_material = 0x7f0a002d;
    public static final int abc_dialog_padding_top_material = 0x7f0a002e;
    /**
     * The alpha and corner entries are also only keys. The fraction or size they name must be read
     * from the app's Resources before use, and the int itself carries no alpha or radius.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f0a002f;
    public static final int abc_disabled_alpha_material_light = 0x7f0a0030;
    public static final int abc_dropdownitem_icon_width = 0x7f0a0031;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0a0032;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0a0033;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0a0034;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0a0035;
    public static final int abc_edit_text_inset_top_material = 0x7f0a0036;
    public static final int abc_floating_window_z = 0x7f0a0037;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0a0038;
    public static final int abc_panel_menu_list_width = 0x7f0a0039;
    public static final int abc_search_view_preferred_width = 0x7f0a003a;
    public static final int abc_search_view_text_min_width = 0x7f0a000c;
    public static final int abc_seekbar_track_background_height_material = 0x7f0a003b;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0a003c;
    public static final int abc_select_dialog_padding_start_material = 0x7f0a003d;
    public static final int abc_switch_padding = 0x7f0a0013;
    public static final int abc_text_size_body_1_material = 0x7f0a003e;
    public static final int abc_text_size_body_2_material = 0x7f0a003f;
    public static final int abc_text_size_button_material = 0x7f0a0040;
    public static final int abc_text_size_caption_material = 0x7f0a0041;
    public static final int abc_text_size_display_1_material = 0x7f0a0042;
    public static final int abc_text_size_display_2_material = 0x7f0a0043;
    public static final int abc_text_size_display_3_material = 0x7f0a0044;
    public static final int abc_text_size_display_4_material = 0x7f0a0045;
    public static final int abc_text_size_headline_material = 0x7f0a0046;
    public static final int abc_text_size_large_material = 0x7f0a0047;
    public static final int abc_text_size_medium_material = 0x7f0a0048;
    public static final int abc_text_size_menu_material = 0x7f0a0049;
    public static final int abc_text_size_small_material = 0x7f0a004a;
    public static final int abc_text_size_subhead_material = 0x7f0a004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0a0003;
    public static final int abc_text_size_title_material = 0x7f0a004c;
    public static final int abc_text_size_title_material_toolbar = 0x7f0a0004;
    public static final int activity_horizontal_margin = 0x7f0a0014;
    public static final int activity_vertical_margin = 0x7f0a004d;
    public static final int app_def_icon_width = 0x7f0a004e;
    public static final int circular_progress_border = 0x7f0a0050;
    public static final int def_image_hight = 0x7f0a0053;
    public static final int def_image_width = 0x7f0a0054;
    public static final int disabled_alpha_material_dark = 0x7f0a0055;
    public static final int disabled_alpha_material_light = 0x7f0a0056;
    public static final int highlight_alpha_material_colored = 0x7f0a0077;
    public static final int highlight_alpha_material_dark = 0x7f0a0078;
    public static final int highlight_alpha_material_light = 0x7f0a0079;
    /**
     * Entries are ordered by name, not by value, and the entry indices are not contiguous. A
     * neighbouring resource cannot be reached by adding to or subtracting from an ID, so look each
     * one up by its own name.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a007a;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0a007b;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0a007c;
    public static final int md_action_corner_radius = 0x7f0a007e;
    public static final int md_bg_corner_radius = 0x7f0a007f;
    public static final int md_button_frame_vertical_padding = 0x7f0a0080;
    public static final int md_button_height = 0x7f0a0081;
    public static final int md_button_inset_horizontal = 0x7f0a0082;
    public static final int md_button_inset_vertical = 0x7f0a0083;
    public static final int md_button_min_width = 0x7f0a0084;
    public static final int md_button_padding_frame_side = 0x7f0a0085;
    public static final int md_button_padding_horizontal = 0x7f0a0086;
    public static final int md_button_padding_horizontal_internalexternal = 0x7f0a0087;
    public static final int md_button_padding_vertical = 0x7f0a0088;
    public static final int md_button_textpadding_horizontal = 0x7f0a0089;
    public static final int md_button_textsize = 0x7f0a008a;
    public static final int md_content_padding_bottom = 0x7f0a008b;
    public static final int md_content_padding_top = 0x7f0a008c;
    public static final int md_content_textsize = 0x7f0a008d;
    public static final int md_dialog_frame_margin = 0x7f0a008e;
    public static final int md_divider_height = 0x7f0a008f;
    public static final int md_icon_margin = 0x7f0a0090;
    public static final int md_icon_max_size = 0x7f0a0091;
    public static final int md_listitem_control_margin = 0x7f0a0092;
    public static final int md_listitem_height = 0x7f0a0093;
    public static final int md_listitem_margin_left = 0x7f0a0094;
    public static final int md_listitem_textsize = 0x7f0a0095;
    public static final int md_listitem_vertical_margin = 0x7f0a0096;
    public static final int md_listitem_vertical_margin_choice = 0x7f0a0097;
    public static final int md_neutral_button_margin = 0x7f0a0098;
    public static final int md_notitle_vertical_padding = 0x7f0a0099;
    public static final int md_simplelistitem_padding_top = 0x7f0a009a;
    public static final int md_title_frame_margin_bottom = 0x7f0a009b;
    public static final int md_title_frame_margin_bottom_less = 0x7f0a009c;
    public static final int md_title_textsize = 0x7f0a009d;
    public static final int notification_large_icon_height = 0x7f0a00a4;
    public static final int notification_large_icon_width = 0x7f0a00a5;
    public static final int notification_subtext_size = 0x7f0a00a6;
    public static final int spb_default_stroke_separator_length = 0x7f0a00ad;
    public static final int spb_default_stroke_width = 0x7f0a00ae;
}

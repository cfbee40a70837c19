/*
 * Holds int constants as public static final fields with literal values and no methods, so other
 * code reads them by name, such as AnimResources.hold. Values run from 2131034112 to 2131034147,
 * rise in declaration order and are all distinct. None of them falls in the range used by the
 * document's other constant classes, so one of these ints alone shows which class defines it.
 */
package com.alibaba.obravex.resource.values;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * After changing a value here, recompile those classes or they keep the old number.
 */
public final class AnimResources{
    public static final int abc_fade_in = 2131034112;

    public static final int abc_fade_out = 2131034113;

    public static final int abc_grow_fade_in_from_bottom = 2131034114;

    public static final int abc_popup_enter = 2131034115;

    public static final int abc_popup_exit = 2131034116;

    public static final int abc_shrink_fade_out_from_bottom = 2131034117;

    public static final int abc_slide_in_bottom = 2131034118;

    public static final int abc_slide_in_top = 2131034119;

    public static final int abc_slide_out_bottom = 2131034120;

    public static final int abc_slide_out_top = 2131034121;

    public static final int anim_in = 2131034124;

    public static final int anim_marquee_in = 2131034125;

    public static final int anim_marquee_out = 2131034126;

    public static final int anim_out = 2131034127;

    public static final int decelerate_cubic = 2131034129;

    public static final int dialog_main_hide_amination = 2131034132;

    public static final int dialog_main_show_amination = 2131034133;

    public static final int dialog_root_hide_amin = 2131034134;

    public static final int dialog_root_show_amin = 2131034135;

    public static final int hold = 2131034138;

    public static final int popup_enter = 2131034139;

    public static final int popup_exit = 2131034140;

    public static final int progress_indeterminate_animation = 2131034141;

    public static final int push_down = 2131034142;

    public static final int push_up = 2131034143;

    public static final int slide_in_up = 2131034144;

    public static final int slide_out_down = 2131034145;

    public static final int snackbar_hide_animation = 2131034146;

    public static final int snackbar_show_animation = 2131034147;

}

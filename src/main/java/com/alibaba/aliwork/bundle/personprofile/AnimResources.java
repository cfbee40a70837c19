/*
 * Defines int constants, one per named animation entry, with no methods or state, so callers just
 * read the fields. Each field is a compile-time constant, so its value is copied into calling code
 * when that code compiles, and changing a value here takes effect there only after those callers
 * are recompiled.
 */
package com.alibaba.aliwork.bundle.personprofile;

public final class AnimResources {
	public static final int abc_fade_in=0x7f050000;
	public static final int abc_fade_out=0x7f050001;
	public static final int abc_grow_fade_in_from_bottom=0x7f050002;
	public static final int abc_popup_enter=0x7f050003;
	public static final int abc_popup_exit=0x7f050004;
	public static final int abc_shrink_fade_out_from_bottom=0x7f050005;
	public static final int abc_slide_in_bottom=0x7f050006;
	public static final int abc_slide_in_top=0x7f050007;
	public static final int abc_slide_out_bottom=0x7f050008;
	public static final int abc_slide_out_top=0x7f050009;
	public static final int activity_in=0x7f05000a;
	public static final int activity_out=0x7f05000b;
	public static final int anim_in=0x7f05000c;
	public static final int anim_marquee_in=0x7f05000d;
	public static final int anim_marquee_out=0x7f05000e;
	public static final int anim_out=0x7f05000f;
	/**
	 * Values rise in declaration order but skip 0x7f050010 here, then 0x7f050012 and 0x7f050013,
	 * then 0x7f050018 and 0x7f050019, so no field here holds those values.
	 */
	public static final int decelerate_cubic=0x7f050011;
	public static final int dialog_main_hide_amination=0x7f050014;
	public static final int dialog_main_show_amination=0x7f050015;
	public static final int dialog_root_hide_amin=0x7f050016;
	public static final int dialog_root_show_amin=0x7f050017;
	public static final int hold=0x7f05001a;
	public static final int popup_enter=0x7f05001b;
	public static final int popup_exit=0x7f05001c;
	public static final int progress_indeterminate_animation=0x7f05001d;
	public static final int push_down=0x7f05001e;
	public static final int push_up=0x7f05001f;
	public static final int slide_in_up=0x7f050020;
	public static final int slide_out_down=0x7f050021;
	public static final int snackbar_hide_animation=0x7f050022;
	public static final int snackbar_show_animation=0x7f050023;
}

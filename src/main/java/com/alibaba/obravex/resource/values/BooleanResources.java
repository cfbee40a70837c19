/*
 * Holds eleven int constants and no methods. Their values fill 2131296256 through 2131296266
 * exactly once each, but not in declaration order: abc_allow_stacked_button_bar is 2131296256 yet
 * is declared fourth.
 */
package com.alibaba.obravex.resource.values;

public final class BooleanResources{
    public static final int abc_action_bar_embed_tabs = 2131296259;

    public static final int abc_action_bar_embed_tabs_pre_jb = 2131296257;

    public static final int abc_action_bar_expanded_action_views_exclusive = 2131296261;

    public static final int abc_allow_stacked_button_bar = 2131296256;

    public static final int abc_config_actionMenuItemAllCaps = 2131296262;

    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131296258;

    public static final int abc_config_closeDialogWhenTouchOutside = 2131296263;

    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131296264;

    public static final int md_is_tablet = 2131296260;

    public static final int spb_default_progressiveStart_activated = 2131296265;

    public static final int spb_default_reversed = 2131296266;

}

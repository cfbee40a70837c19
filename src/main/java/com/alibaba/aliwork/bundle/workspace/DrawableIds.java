package com.alibaba.aliwork.bundle.workspace;

/**
 * Drawable ids of the workspace bundle, named as the code reads them.
 */
public final class DrawableIds {
    public static final int appicon_more = R.drawable.appicon_more;
    public static final int ic_invitation_accepted = R.drawable.ic_invitation_accepted;
    public static final int ic_invitation_confirmed = R.drawable.ic_invitation_confirmed;
}

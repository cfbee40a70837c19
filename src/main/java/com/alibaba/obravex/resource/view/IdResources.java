/*
 * Holds eleven int constants and no methods. The values are distinct and range from 2131623968 for
 * center to 2131624097 for icon2, with icon1 and icon2 consecutive.
 */
package com.alibaba.obravex.resource.view;

public final class IdResources{
    public static final int center = 2131623968;

    public static final int centerCrop = 2131623987;

    public static final int centerInside = 2131623988;

    public static final int fitCenter = 2131623989;

    public static final int fitEnd = 2131623990;

    public static final int fitStart = 2131623991;

    public static final int fitXY = 2131623992;

    public static final int focusCrop = 2131623993;

    public static final int icon1 = 2131624096;

    public static final int icon2 = 2131624097;

    public static final int none = 2131623976;

}

package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

@Api
public class Build$Version {
    public static int API_LEVEL = 5;
    public static int BUILD_SERIAL = 16;
    public static int MAJOR = 1;
    public static int MINOR = 9;
    public static int PATCH = 5;
    public static String NAME = (MAJOR + "." + MINOR + "." + BUILD_SERIAL + "." + PATCH);
    public static String SUPPORT_UCM_MIN = "1.9.10.0";
}

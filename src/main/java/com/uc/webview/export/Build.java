/*
 * Holds the SDK's build identifiers and version numbers as public static fields.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Api;

@Api
public class Build {
    public static String CORE_TIME = "";
    public static String CORE_VERSION = "1.16.16.2";
    public static String CPU_ARCH = "armv7-a";
    public static String SDK_PRD = "u3sdk_partner";
    public static String SDK_PROFILE_ID = "163";
    public static String TIME = "160301151120";
    public static String TYPE = "vendorrelease";
    public static String UCM_SUPPORT_SDK_MIN = "";
    public static String UCM_VERSION = "";

    @Api
    public static class Version {
        public static int API_LEVEL = 5;
        public static int BUILD_SERIAL = 16;
        public static int MAJOR = 1;
        public static int MINOR = 9;
        public static int PATCH = 5;
        public static String NAME = (MAJOR + "." + MINOR + "." + BUILD_SERIAL + "." + PATCH);
        public static String SUPPORT_UCM_MIN = "1.9.10.0";
    }
}

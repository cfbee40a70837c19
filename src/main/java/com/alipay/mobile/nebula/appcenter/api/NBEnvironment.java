/*
 * Base server addresses for the TEST, PRE and DEV environments, kept as plain constants with no
 * selection logic.
 */
package com.alipay.mobile.nebula.appcenter.api;

public class NBEnvironment {

    public static final String ENVIRONMENT_TEST = "http://appcenter-test.example";

    public static final String ENVIRONMENT_PRE = "https://appcenter.example";

    public static final String ENVIRONMENT_DEV = "http://appcenter-dev.example";
}

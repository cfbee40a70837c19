/*
 * Holds one public static CountDownLatch, unset here, shared across callers.
 */
package com.alipay.mobile.nebula.util;

import java.util.concurrent.CountDownLatch;

public class H5AppBizUtil {
    public static CountDownLatch countDownLatch;
}

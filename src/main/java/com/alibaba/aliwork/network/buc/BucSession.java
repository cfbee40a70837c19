/*
 * Holds the signing state for one engine: the context, the PlatformInfo, and a clock offset that
 * starts from PlatformInfo and is later overwritten by BucRetryPolicy.
 */
package com.alibaba.aliwork.network.buc;

import android.content.Context;

import java.security.SecureRandom;

final class BucSession {
    private static final SecureRandom RANDOM = new SecureRandom();

    final Context context;
    final PlatformInfo info;
    long timeOffset = 0;

    BucSession(Context context, PlatformInfo info) {
        this.context = context;
        this.info = info;
        this.timeOffset = info.getServerTimeOffset();
    }

    // four digits, zero-padded
    static String generateNonce() {
        int nextInt = RANDOM.nextInt(10000);
        StringBuilder stringBuilder = new StringBuilder(4);
        // Adds one zero for each missing digit. For example, 7 gives "0007", 42 gives "0042", and
        // 1234 gets no padding.
        for (int i = 1000; nextInt < i && i > 1; i /= 10) {
            stringBuilder.append(0);
        }
        stringBuilder.append(nextInt);
        return stringBuilder.toString();
    }
}

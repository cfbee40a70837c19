/*
 * Decides from a response body whether the engine should send the request again. Only the error
 * code "InvalidTimeStamp" triggers a retry, after the server's offset is stored in the shared
 * session and passed to PlatformInfo.
 */
package com.alibaba.aliwork.network.buc;

import com.alibaba.aliwork.network.RetryPolicy;
import com.alibaba.fastjson.JSON;
import com.pnf.dex2jar0;

final class BucRetryPolicy implements RetryPolicy {
    private final BucSession state;

    BucRetryPolicy(BucSession state) {
        this.state = state;
    }

    @Override
    public final boolean needRetry(Object response) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        BucResponse bucResponse;
        try {
            bucResponse = JSON.parseObject((String) response, BucResponse.class);
        } catch (Exception e) {
            return false;
        }
        // the server rejected our clock: take its offset and retry
        if (bucResponse != null && "InvalidTimeStamp".equals(bucResponse.getErrCode())) {
            BucSession session = this.state;
            long timeOffset = bucResponse.getTimeOffset();
            synchronized (session) {
                session.timeOffset = timeOffset;
            }
            session.info.updateServerTimeOffset(timeOffset);
            return true;
        }
        return false;
    }
}

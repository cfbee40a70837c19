/*
 * Holds a JSON response body that fastjson maps into these fields. BucRetryPolicy reads only the
 * error code and the time offset to decide whether to retry.
 */
package com.alibaba.aliwork.network.buc;

import com.alibaba.fastjson.annotation.JSONField;
import com.pnf.dex2jar0;

import java.io.Serializable;

public class BucResponse implements Serializable {
    private String content;
    /**
     * These annotations map the capitalised JSON keys, and the underscore-prefixed one, onto the
     * private fields.
     */
    @JSONField(name="Code")
    private String errCode;
    @JSONField(name="Message")
    private String errMsg;
    private boolean hasError;
    @JSONField(name="HostId")
    private String hostId;
    @JSONField(name="_RequestId")
    private String requestId;
    /**
     * The offset is read only from the key written exactly as in this annotation. A reply with the
     * matching error code but without this key leaves the offset at 0, which then resets the
     * session's correction.
     */
    @JSONField(name="timeOffest")
    private long timeOffset;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean hasError() {
        return this.hasError;
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getHostId() {
        return this.hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getErrCode() {
        return this.errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public long getTimeOffset() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        return this.timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }
}

/*
 * An UnknownHostException that carries a numeric error id, from the constants below or one given
 * by callers, plus an optional detail text, which toString prints after the message.
 */
package com.uc.webview.network.dns2;

import java.net.UnknownHostException;

public final class DnsError extends UnknownHostException
{
    public static final int ERR_LOCK_FAIL = 4;
    public static final int ERR_READ_FAIL = 34;
    public static final int ERR_CREATE_CHANNEL = 1;
    public static final int ERR_SEND_FAIL = 22;
    public static final int ERR_UNKNOWN_EXCEP = 23;
    public static final int ERR_SELECO_FAIL = 2;
    private int errorId = 0;
    private String detail = null;

    DnsError(int eid, String msg)    {
        super(msg);
        this.errorId = eid;
    }

    public final int getErrorId() {
        return this.errorId;
    }

    public final void setDetail(String detail)  {
        this.detail = detail;
    }

    /**
     * With id 22, message "x" and no detail this yields "CustomDNSError { eid: 22,x}"; a detail is
     * added on a new line before the closing brace.
     */
    @Override
    public final String toString()   {
        StringBuilder format = StringBuilderPool.obtain();
        format.append("CustomDNSError");
        format.append(" { ");
        format.append("eid: ");
        format.append(this.errorId);
        format.append(",");
        format.append(getMessage());
        if (this.detail != null){
            format.append("\n");
            format.append(this.detail);
        }
        format.append("}");
        return StringBuilderPool.recycle(format);
    }
}

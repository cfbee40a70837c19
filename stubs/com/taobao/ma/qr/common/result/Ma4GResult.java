/*
 * Stub: stand-in for the Taobao scan SDK's Ma4GResult (com.taobao.ma, not served): a 4G code with
 * its raw bytes in Base64.
 */
package com.taobao.ma.qr.common.result;

import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;

public class Ma4GResult extends MaResult {
    private final String base64Data;

    public Ma4GResult(MaType type, String text, String base64Data) {
        super(type, text);
        this.base64Data = base64Data;
    }

    public String getBase64Data() {
        return base64Data;
    }
}

/*
 * Stub: stand-in for the Taobao scan SDK's MaTBAntiFakeParSer (com.taobao.ma, not served): the
 * SDK's anti-fake codes, which the zxing decoding behind this stand-in never yields.
 */
package com.taobao.ma.qr.parser;

import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;
import com.taobao.ma.common.result.MaWapperResult;
import com.taobao.ma.parser.MaParSer;

public class MaTBAntiFakeParSer extends MaParSer {
    @Override
    public MaResult decode(MaWapperResult wapperResult) {
        return wapperResult.maType == MaType.TB_ANTI_FAKE ? new MaResult(wapperResult.maType, wapperResult.strCode) : null;
    }
}

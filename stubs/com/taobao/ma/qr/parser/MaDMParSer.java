/*
 * Stub: stand-in for the Taobao scan SDK's MaDMParSer (com.taobao.ma, not served): Data Matrix
 * codes.
 */
package com.taobao.ma.qr.parser;

import com.taobao.ma.analyze.helper.MaAnalyzeHelper;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaWapperResult;
import com.taobao.ma.parser.MaParSer;

public class MaDMParSer extends MaParSer {
    @Override
    public MaResult decode(MaWapperResult wapperResult) {
        return MaAnalyzeHelper.isDmCode(wapperResult.type, wapperResult.maType)
                ? new MaResult(wapperResult.maType, wapperResult.strCode) : null;
    }
}

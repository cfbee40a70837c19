/*
 * Stub: stand-in for the Taobao scan SDK's MaBarParSer (com.taobao.ma, not served): bar codes.
 */
package com.taobao.ma.bar.parser;

import com.taobao.ma.analyze.helper.MaAnalyzeHelper;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaWapperResult;
import com.taobao.ma.parser.MaParSer;

public class MaBarParSer extends MaParSer {
    @Override
    public MaResult decode(MaWapperResult wapperResult) {
        return MaAnalyzeHelper.isBarCode(wapperResult.type, wapperResult.maType)
                ? new MaResult(wapperResult.maType, wapperResult.strCode) : null;
    }
}

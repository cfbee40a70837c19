/*
 * Stub: stand-in for the Taobao scan SDK's MaParSer (com.taobao.ma, not served): turns a raw decode
 * into a result, or null when the decode is not of its kind.
 */
package com.taobao.ma.parser;

import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaWapperResult;

public abstract class MaParSer {
    public abstract MaResult decode(MaWapperResult wapperResult);
}

/*
 * Turns a wrapped scan result into a plain MaResult holding its type and text when the helper
 * classifies it as a QR code, and returns null for anything else.
 */
package com.taobao.ma.qr.parser;

import com.taobao.ma.analyze.helper.MaAnalyzeHelper;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaWapperResult;
import com.taobao.ma.parser.MaParSer;

public class MaQrParSer extends MaParSer {
	@Override
	public MaResult decode(MaWapperResult wapperResult) {
		if(!MaAnalyzeHelper.isQrCode(wapperResult.type,wapperResult.maType,wapperResult.subType)) {
			return null;
		}
		
		MaResult qrResult = new MaResult(wapperResult.maType, wapperResult.strCode);
		return qrResult;
		
	}
	

}

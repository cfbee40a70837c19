/*
 * Builds a Ma4GResult from a wrapped scan result, but only when the helper classifies its type
 * fields as a 4G code; any other code yields null.
 */
package com.taobao.ma.qr.parser;

import android.util.Base64;

import com.taobao.ma.analyze.helper.MaAnalyzeHelper;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaWapperResult;
import com.taobao.ma.parser.MaParSer;
import com.taobao.ma.qr.common.result.Ma4GResult;

public class Ma4GParSer extends MaParSer {
	@Override
	public MaResult decode(MaWapperResult wapperResult) {
		Ma4GResult ma4gResult = null;
		if (!MaAnalyzeHelper.is4GCode(wapperResult.type,wapperResult.maType,wapperResult.subType)) {
			return null;
		}

		// Base64.DEFAULT wraps long output across lines and ends with a newline.
		String base64Str = Base64.encodeToString(wapperResult.decodeBytes, Base64.DEFAULT);
		ma4gResult = new Ma4GResult(wapperResult.maType, wapperResult.strCode, base64Str);

		return ma4gResult;
	}
}

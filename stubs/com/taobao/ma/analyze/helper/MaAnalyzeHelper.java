/*
 * Stub: stand-in for the Taobao scan SDK's MaAnalyzeHelper (com.taobao.ma, not served): what kind
 * of code a raw decode is.
 */
package com.taobao.ma.analyze.helper;

import com.taobao.ma.common.result.MaType;
import com.taobao.ma.common.result.MaWapperResult;

public final class MaAnalyzeHelper {

    public static boolean isQrCode(int type, MaType maType, int subType) {
        return type == MaWapperResult.TYPE_2D && maType == MaType.QR && subType != MaWapperResult.SUBTYPE_4G;
    }

    public static boolean is4GCode(int type, MaType maType, int subType) {
        return type == MaWapperResult.TYPE_2D && subType == MaWapperResult.SUBTYPE_4G;
    }

    public static boolean isBarCode(int type, MaType maType) {
        return type == MaWapperResult.TYPE_1D;
    }

    public static boolean isDmCode(int type, MaType maType) {
        return type == MaWapperResult.TYPE_2D && maType == MaType.DM;
    }
}

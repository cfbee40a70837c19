/*
 * Stub: stand-in for the Taobao scan SDK's MaWapperResult (com.taobao.ma, not served): a raw
 * decode as the result parsers see it. type is TYPE_2D for two-dimensional codes, TYPE_1D for bar
 * codes; subType is SUBTYPE_4G for the SDK's own 4G codes, which zxing never yields.
 */
package com.taobao.ma.common.result;

public class MaWapperResult {
    public static final int TYPE_1D = 0;
    public static final int TYPE_2D = 1;
    public static final int SUBTYPE_NONE = 0;
    public static final int SUBTYPE_4G = 4;

    public int type;
    public MaType maType;
    public int subType;
    public String strCode;
    public byte[] decodeBytes;

    public MaWapperResult(int type, MaType maType, int subType, String strCode, byte[] decodeBytes) {
        this.type = type;
        this.maType = maType;
        this.subType = subType;
        this.strCode = strCode;
        this.decodeBytes = decodeBytes;
    }
}

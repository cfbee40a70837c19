/*
 * Three-field state model. The codec's cast reads each JSON number as a Long for these long
 * fields, and decode unboxes it; an id missing from the body leaves its field at 0. For example,
 * {"1":5} gives F=5, G=0 and H=0.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * Sync state: F the highest pts, G the last sequence number, H the server time of that state.
 */
public class n implements Marshal {
    @FieldId(1)
    public long F;

    @FieldId(2)
    public long G;

    @FieldId(3)
    public long H;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                F = (Long) value;
                break;
            case 2:
                G = (Long) value;
                break;
            case 3:
                H = (Long) value;
                break;
            default:
                break;
        }
    }
}

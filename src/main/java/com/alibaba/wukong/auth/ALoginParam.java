/*
 * Holds the two sign-in fields, which decode fills by field id when a message is read. Ids match
 * the FieldId annotations; unknown ids are ignored, and a value of the wrong type throws
 * ClassCastException.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * Sign-in with the enterprise account's id and its single sign-on token.
 */
public class ALoginParam implements Marshal {
    @FieldId(1)
    public String loginId;

    @FieldId(2)
    public String ssoToken;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                loginId = (String) value;
                break;
            case 2:
                ssoToken = (String) value;
                break;
            default:
                break;
        }
    }
}

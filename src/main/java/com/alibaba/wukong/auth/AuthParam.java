/*
 * Holds the fields of a vouched sign-in, which decode fills from a message by field id.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * Sign-in or registration of a user the app's server vouches for with a signature.
 */
public class AuthParam implements Marshal {
    @FieldId(1)
    public Long openId;

    @FieldId(2)
    public String domain;

    @FieldId(3)
    public String nickname;

    @FieldId(4)
    public String signature;

    @Override
    public void decode(int fieldId, Object value) {
        // Ids follow the FieldId annotations; unknown ids are ignored and a value of the wrong
        // type throws ClassCastException. openId is a Long, so it stays null when absent.
        switch (fieldId) {
            case 1:
                openId = (Long) value;
                break;
            case 2:
                domain = (String) value;
                break;
            case 3:
                nickname = (String) value;
                break;
            case 4:
                signature = (String) value;
                break;
            default:
                break;
        }
    }
}

/*
 * Account and password model. The codec writes account under id 1 and password under id 2, and on
 * reading hands each present id to decode.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * Sign-in with an account (mobile or e-mail) and password.
 */
public class LoginParam implements Marshal {
    @FieldId(1)
    public String account;

    @FieldId(2)
    public String password;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                account = (String) value;
                break;
            case 2:
                password = (String) value;
                break;
            // Unknown ids are ignored and leave both fields as they were.
            default:
                break;
        }
    }
}

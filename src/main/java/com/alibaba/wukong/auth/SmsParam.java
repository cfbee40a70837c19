/*
 * Mobile and code model. mobile is written under id 1 and code under id 3; no field uses id 2.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * A mobile number and, to sign in, the code sent to it.
 */
public class SmsParam implements Marshal {
    @FieldId(1)
    public String mobile;

    @FieldId(3)
    public String code;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                mobile = (String) value;
                break;
            case 3:
                code = (String) value;
                break;
            // A value under id 2 or any other unknown id is dropped, and the fields keep their
            // values.
            default:
                break;
        }
    }
}

/*
 * Token sign-in model. token is written under id 1 and domain under id 2, and decode fills them
 * back from those ids.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * Sign-in with a token the app's own server issued.
 */
public class TokenParam implements Marshal {
    @FieldId(1)
    public String token;

    @FieldId(2)
    public String domain;

    @Override
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                token = (String) value;
                break;
            case 2:
                domain = (String) value;
                break;
            // Unknown ids are ignored, so reading never fails on them.
            default:
                break;
        }
    }
}

/*
 * Holds the signed-in user's fields, which decode fills from a message by field id, and answers
 * the AuthInfo getters from them.
 */
package com.alibaba.wukong.auth;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * The signed-in user and its tokens, as the server answers a sign-in.
 */
public class AuthInfoImpl implements AuthInfo, Marshal {
    @FieldId(1)
    public Long openId;

    @FieldId(2)
    public String domain;

    @FieldId(3)
    public String nickname;

    @FieldId(4)
    public String mobile;

    @FieldId(5)
    public String accessToken;

    @FieldId(6)
    public String refreshToken;

    @Override
    public void decode(int fieldId, Object value) {
        // Each case casts to its field's type, so a mismatched value throws ClassCastException;
        // ids outside 1 to 6 are ignored.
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
                mobile = (String) value;
                break;
            case 5:
                accessToken = (String) value;
                break;
            case 6:
                refreshToken = (String) value;
                break;
            default:
                break;
        }
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public long getOpenId() {
        // A missing open id reads as 0, so callers cannot tell it apart from an id of 0.
        return openId == null ? 0 : openId;
    }

    @Override
    public AuthStatus getStatus() {
        // Status depends only on the access token; a user holding only a refresh token counts as
        // OFFLINE.
        return accessToken == null ? AuthStatus.OFFLINE : AuthStatus.ONLINE;
    }
}

/*
 * Static holder for a login config and cipher, shared by whoever assigns them.
 */
package com.alibaba.aliwork.loginsdk.signing;

import com.alibaba.aliwork.bundle.login.LoginConfig;
import com.alibaba.aliwork.loginsdk.crypto.Cipher2;

public final class LoginHolder {

    public static LoginConfig config;
    public static Cipher2 cipher;
}

/*
 * Groups the callback interfaces that login flows report through, each with a success method and a
 * failure method carrying an error code and message. Most failure methods also pass an extra-info
 * map of the same type that ErrorMessages takes as errorSection. ICreatePersonCall,
 * ISetPasswordCall and AlipaySignInfoCall omit that map.
 */
package com.alibaba.aliwork.loginsdk;

import java.util.Map;

public final class Interfaces {

    public interface ICreatePersonCall {
        void onSuccess();
        void onFailed(String errorCode, String errorMessage);
    }

    public interface ISetPasswordCall {
        void onSuccess();
        void onFailed(String errorCode, String errorMessage);
    }

    public interface ILoginRequstCall {
        void onSuccess();
        void onFailed(String errorCode, String errorMessage, Map<String, String> extraInfo);
    }

    public interface ILogoutCall {
        void onSuccess();
        void onFailed(String errorCode, String errorMessage, Map<String, String> extraInfo);
    }

    public interface IChangePhoneNumCall {
        void onSuccess();
        void onFailed(String errorCode, String errorMessage, Map<String, String> extraInfo);
    }

    public interface IGetVerficationCall {
        /**
         * Even the success callback here receives a code string.
         */
        void onSuccess(String errorCode);
        void onFailed(String errorCode, String errorMessage, Map<String, String> extraInfo);
    }

    //第三方登陆回调接口
    public interface ThirdpartyLoginCall {
        void onSuccess();
        void onFailed(String errorCode, String errorMessage, Map<String, String> extraInfo);
    }

    //支付宝签名拉取回调接口
    public interface AlipaySignInfoCall {
        void onSuccess(String singInfo);
        void onFailed(String errorCode, String errorMessage);
    }
}

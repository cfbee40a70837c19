package com.alibaba.aliwork.tools.alipay;

import com.alibaba.aliwork.tools.alipay.domains.AlipayAuthResult;

/**
 * 支付宝支付服务群封装
 */
public final class AlipayService {

    /**
     * 支付完成回调
     */
    public interface AlipayCallBack {
        /**
         * 完成支付
         */
        void onResult(String resultInfo);
    }

    /**
     * 登录完成
     */
    public interface AlipayLoginCallBack {
        /**
         * 完成登录
         */
        void onLogin(AlipayAuthResult authResult);

        /**
         * 登录错误
         */
        void onFailed(String memo);
    }
}

/*
 * UI-thread runnable that hands a payment result to the owning pay task's callback, which was
 * checked as non-null before posting.
 */
package com.alibaba.aliwork.tools.alipay;

/**
 * Alipay支付结果回调任务
 */
final class AlipayResultNotifier implements Runnable {

    final AlipayPayTask owner;
    final String result;

    AlipayResultNotifier(AlipayPayTask owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        owner.callBack.onResult(result);
    }

}

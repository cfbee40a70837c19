/*
 * Groups the callback types for bill requests. Each callback reports either a failure, as a code
 * and message, or a success with its result.
 */
package com.alibaba.aliwork.bundle.bill.service;

import com.alibaba.aliwork.bundle.bill.entity.TradeOrderPayInfo;
import com.alibaba.aliwork.bundle.workspace.BillEntity;

import java.util.ArrayList;

public final class BillInterfaces {
    public interface IBillsCallBack {
        void onFailed(String code, String message);

        /**
         * Each inner list is one group of bills. `ArrayList<ArrayList<BillEntity>>` is not
         * assignable to `List<List<BillEntity>>`, so filling `BillViewAdapter.groups` takes a copy
         * rather than a direct assignment.
         */
        void onSuccess(ArrayList<ArrayList<BillEntity>> bills);
    }

    public interface IConfirmTradeOrderPayInfoCallBack {
        void onFailed(String code, String message);

        void onSuccess(TradeOrderPayInfo payInfo);
    }
}

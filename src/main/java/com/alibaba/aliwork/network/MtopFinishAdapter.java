/*
 * Bridges the mtop SDK's finish listener to Callback by converting the finished event's
 * MtopResponse into a NetworkResponse.
 */
package com.alibaba.aliwork.network;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;

final class MtopFinishAdapter implements MtopCallback.MtopFinishListener {
    final MtopNetworkCall call;
    final Callback        callback;

    MtopFinishAdapter(MtopNetworkCall call, Callback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public final void onFinished(MtopFinishEvent event, Object o) {
        // The second listener argument is ignored; the conversion rules are in
        // MtopNetworkCall.toNetworkResponse.
        callback.onResponse(MtopNetworkCall.toNetworkResponse(event.mtopResponse));
    }
}

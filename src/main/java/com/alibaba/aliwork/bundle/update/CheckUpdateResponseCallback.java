/*
 * Receives the network response of an update check, parses its message as JSON into an
 * UpdateEntity, and passes the outcome to one of the three CheckUpdateCallback methods. It resets
 * the task's checkState to 0 on every path, which lets CheckUpdateServiceImpl.checkUpdate send
 * another request.
 */
package com.alibaba.aliwork.bundle.update;

import com.alibaba.aliwork.log.Logger;
import com.alibaba.aliwork.network.Callback;
import com.alibaba.aliwork.network.NetworkResponse;
import com.alibaba.fastjson.JSON;
import com.pnf.dex2jar0;

final class CheckUpdateResponseCallback implements Callback {

    final CheckUpdateTask.CheckUpdateCallback callback;

    final CheckUpdateTask task;

    CheckUpdateResponseCallback(CheckUpdateTask task, CheckUpdateTask.CheckUpdateCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onResponse(NetworkResponse response) {
        dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
        Logger.debug("CheckUpdateTask", response.message);
        // A failed response is reported as a network error with its code and message, and no
        // parsing is attempted.
        if (!response.isSuccess()) {
            callback.onNetworkError(response.code, response.message);
            this.task.checkState = 0;
            return;
        }
        try {
            UpdateEntity entity = JSON.parseObject(response.message, UpdateEntity.class);
            if (entity != null) {
                if (entity.hasAvailableUpdate) {
                    // A pri of exactly 1 marks a forced update; any other value makes it optional.
                    callback.onHasUpdate(entity.updateInfo.version, entity.updateInfo.info, entity.updateInfo.url, entity.updateInfo.size,
                            entity.updateInfo.pri == 1);
                } else {
                    callback.onNoUpdate();
                }
            } else {
                callback.onNetworkError(response.code, response.message);
                this.task.checkState = 0;
            }
        } catch (Exception e) {
            // Malformed JSON lands here and is reported as a network error. So does an available
            // update without updateInfo, because reading its fields throws.
            callback.onNetworkError(response.code, response.message);
        }
        this.task.checkState = 0;
    }

}

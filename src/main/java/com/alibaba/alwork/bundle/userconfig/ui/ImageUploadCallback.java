/*
 * Reports one image upload back to SubmitFeedbackTask.uploadImages and records the outcome at its
 * index in the activity's uploadSuccess and uploadUrls arrays. An error also clears the shared
 * success flag, which ends the upload loop, and stores the error message that the failure text
 * appends.
 */
package com.alibaba.alwork.bundle.userconfig.ui;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.aliwork.tools.upload.service.UploadService;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Each outcome sets done and signals the condition once, because uploadImages waits on it with no
 * timeout.
 */
final class ImageUploadCallback implements UploadService.UploadCallback {
    final SubmitFeedbackTask task;
    final int index;
    final Lock lock;
    final Condition condition;
    final AtomicBoolean success;
    /**
     * Written and read only while the lock is held, so the waiting thread sees the write without
     * the field being volatile.
     */
    boolean done;

    ImageUploadCallback(SubmitFeedbackTask task, int index,
            Lock lock, Condition condition, AtomicBoolean success) {
        this.task = task;
        this.index = index;
        this.lock = lock;
        this.condition = condition;
        this.success = success;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        success.set(false);
        task.activity.uploadSuccess[index] = false;
        task.activity.extraText = errorMsg;

        lock.lock();
        done = true;
        condition.signal();
        lock.unlock();
    }

    @Override
    public final void onResult(ArrayList<UploadEntity> entities) {
        // A null or empty result changes neither this index's entries nor the shared flag, but it
        // still releases the waiting loop.
        if (entities != null && entities.size() > 0) {
            UploadEntity entity = entities.get(0);
            task.activity.uploadSuccess[index] = true;
            task.activity.uploadUrls[index] = entity.getId();
        }

        lock.lock();
        done = true;
        condition.signal();
        lock.unlock();
    }
}

package com.selrovel.protocol.task;

/**
 * Work run by the TaskExecutor.
 */
public interface Task extends Runnable {
}

/*
 * Wraps one command and its content as a Task, and passes the command the shared ResponseCallback
 * so that its result can answer the pushed request.
 */
package com.selrovel.protocol.push;

import com.selrovel.protocol.log.LogManager;
import com.selrovel.protocol.task.Task;

/**
 * Runs one command of a pushed request.
 */
final class CommandTask implements Task {
    final CommandHandler owner;
    final String name;
    final CommandHandler.Command command;
    final String content;
    final ResponseCallback callback;

    CommandTask(CommandHandler owner, String name, CommandHandler.Command command, String content, ResponseCallback callback) {
        this.owner = owner;
        this.name = name;
        this.command = command;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // This task runs only its own command; the first result that any command gives is the
            // one that answers the request.
            command.doExecute(content, callback);
        } catch (Exception e) {
            // An exception is logged and swallowed, and the callback is not called on this path.
            LogManager.getLogger().error("[push] command " + name + " failed", e);
        }
    }
}

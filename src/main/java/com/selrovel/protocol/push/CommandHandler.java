/*
 * Dispatches incoming requests to commands registered by name in a static registry shared by every
 * handler. apply reads the "cmd" header and the body. It answers BAD_REQUEST when no command is
 * registered under that name. Otherwise it submits each registered command to the executor, and
 * all of them share one response callback.
 */
package com.selrovel.protocol.push;

import com.selrovel.protocol.android.Receive;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.lang.Callback;
import com.selrovel.protocol.task.TaskExecutor;
import com.pnf.dex2jar0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommandHandler implements Receive {
    /**
     * Lists keep registration order, and registering the same command twice makes it run twice.
     */
    private static Map<String, List<Command>> commandsByName = new HashMap();
    TaskExecutor executor;

    public static void register(String name, Command command) {
        List<Command> bucket = (List) commandsByName.get(name);
        if (bucket == null) {
            bucket = new ArrayList();
            commandsByName.put(name, bucket);
        }
        bucket.add(command);
    }

    public CommandHandler(TaskExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void apply(Object message, Callback callback) {
        dex2jar0.mark(dex2jar0.probe() ? 1 : 0);
        Request request = (Request) message;
        String cmd = request.getHeader("cmd");
        // Decoded with the platform default charset; a missing body becomes an empty string.
        String content = request.getBody() != null ? new String(request.getBody()) : "";
        List<Command> commands = (List) commandsByName.get(cmd);
        if (commands == null) {
            // Only the message of the BAD_REQUEST response is handed to the callback.
            callback.apply(Response.of(request, Constants.Status.BAD_REQUEST).message);
            return;
        }
        ResponseCallback responseCallback = new ResponseCallback(this, request, callback);
        for (Command command : commands) {
            this.executor.execute(new CommandTask(this, cmd, command, content, responseCallback));
        }
    }

    public interface Command {
        void doExecute(String str, Callback<String> callback);
    }
}

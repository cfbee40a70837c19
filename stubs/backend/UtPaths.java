/*
 * Stub: the analytics (UT) upload of the backend replacement: /ut/upload takes a JSON array of
 * logs and keeps them in the "utLogs" table, in order.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class UtPaths implements BackendServer.Part {
    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.routePlain("/ut/upload", this::upload);
    }

    private Object upload(Call call) {
        JSONArray logs = JSON.parseArray(new String(call.body, StandardCharsets.UTF_8));
        synchronized (store) {
            store.table("utLogs").addAll(logs);
        }
        return Reply.json(200, Collections.singletonMap("success", true));
    }
}

/*
 * Stub: the message-centre paths (/mc/iwork/...) of the backend replacement (BackendServer):
 * message boxes with unread counts, the messages of one box page by page (newest first, before a
 * time), marking a box read and deleting a message. Messages live in the "messages" table (a row
 * without a type belongs to the "system" box); the boxes in "messageBoxes" (seed-C.json).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fault;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessagePaths implements BackendServer.Part {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        SeedC.merge(store);
        server.route("/mc/iwork/getMessageBoxes.json", this::boxes);
        server.route("/mc/iwork/getMessageBoxList.json", this::list);
        server.route("/mc/iwork/markMessageRead.json", this::markRead);
        server.route("/mc/iwork/deleteMessage.json", this::delete);
    }

    static String typeOf(JSONObject message) {
        String type = message.getString("type");
        return type == null || type.isEmpty() ? "system" : type;
    }

    /** The live messages of the account, newest first. */
    private List<JSONObject> messagesOf(long accountId) {
        List<JSONObject> rows = store.where("messages", "accountId", accountId);
        List<JSONObject> live = new ArrayList<JSONObject>();
        for (JSONObject row : rows) {
            if (!row.getBooleanValue("deleted")) live.add(row);
        }
        Collections.sort(live, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("eventTimeMillis"), a.getLongValue("eventTimeMillis"));
            }
        });
        return live;
    }

    private Object boxes(Call call) {
        long accountId = call.account("accessToken", "__accesstoken").getLongValue("id");
        List<JSONObject> messages = messagesOf(accountId);
        List<Map<String, Object>> boxes = new ArrayList<Map<String, Object>>();
        synchronized (store) {
            for (Object o : store.table("messageBoxes")) {
                JSONObject box = (JSONObject) o;
                String type = box.getString("type");
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("type", type);
                item.put("typeName", box.getString("typeName"));
                item.put("iconUrl", box.getString("iconUrl"));
                int unread = 0;
                JSONObject last = null;
                for (JSONObject m : messages) {
                    if (!type.equals(typeOf(m))) continue;
                    if (last == null) last = m;
                    if (!m.getBooleanValue("read")) unread++;
                }
                item.put("lastMsgTitle", last == null ? null : last.getString("title"));
                item.put("lastMsgDate", last == null ? 0L : last.getLongValue("eventTimeMillis"));
                item.put("unreadCount", unread);
                boxes.add(item);
            }
        }
        return boxes;
    }

    private Object list(Call call) {
        long accountId = call.account("accessToken", "__accesstoken").getLongValue("id");
        String type = call.require("type");
        int pageSize = Integer.parseInt(call.require("pageSize"));
        String before = call.param("timestamp");
        long timestamp = before == null || before.isEmpty() ? Long.MAX_VALUE : Long.parseLong(before);
        List<JSONObject> page = new ArrayList<JSONObject>();
        for (JSONObject m : messagesOf(accountId)) {
            if (page.size() >= pageSize) break;
            if (type.equals(typeOf(m)) && m.getLongValue("eventTimeMillis") < timestamp) page.add(m);
        }
        return page;
    }

    private Object markRead(Call call) {
        long accountId = call.account("accessToken", "__accesstoken").getLongValue("id");
        String type = call.require("type");
        synchronized (store) {
            for (JSONObject m : messagesOf(accountId)) {
                if (type.equals(typeOf(m))) m.put("read", true);
            }
        }
        return true;
    }

    private Object delete(Call call) {
        long accountId = call.account("accessToken", "__accesstoken").getLongValue("id");
        JSONObject message = store.find("messages", "id", call.require("id"));
        if (message == null || message.getLongValue("accountId") != accountId
                || message.getBooleanValue("deleted")) {
            throw new Fault("2001", "message does not exist");
        }
        synchronized (store) {
            message.put("deleted", true);
        }
        return true;
    }
}

/*
 * Stub: the long-link (LWP) server of the backend replacement, reached through the stand-in
 * connection service (lwp.ConnectionService), which posts one frame to /lwp and gets one back.
 * It signs in the users of the "accounts" table (password, SMS code, the enterprise token),
 * refreshes and ends tokens, registers links, stores cloud settings (lwpCloudSettings) and serves
 * each user's sync log (lwpSyncEvents) by sequence number. Frames and bodies are read and written
 * here on their own: "LWP <uri|status>", "name:value" lines, an empty line, a JSON body in which a
 * model is an object of field ids. A failure answers with the status and "code"/"reason" headers.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Fault;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LwpPaths implements BackendServer.Part {
    /** At most this many sync events go in one package. */
    static final int PACKAGE_SIZE = 2;

    private Store store;
    /** The live link tokens and their users, for kick-out. */
    private final Map<String, Long> linkTokens = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.routePlain("/lwp", this::serve);
    }

    private Object serve(Call call) {
        String text = new String(call.body, StandardCharsets.UTF_8);
        int end = text.indexOf("\r\n\r\n");
        if (!text.startsWith("LWP ") || end < 0) {
            return new Reply(400, "text/plain", "bad frame".getBytes(StandardCharsets.UTF_8));
        }
        String[] lines = text.substring(0, end).split("\r\n");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1)
                    .replace("%0A", "\n").replace("%0D", "\r").replace("%25", "%"));
        }
        String uri = lines[0].substring(4);
        if (!uri.startsWith("/")) {
            // the app's answer to a push: nothing to answer
            return new Reply(200, "application/octet-stream", new byte[0]);
        }
        byte[] body = java.util.Arrays.copyOfRange(call.body,
                text.substring(0, end + 4).getBytes(StandardCharsets.UTF_8).length, call.body.length);
        Map<String, String> answerHeaders = new LinkedHashMap<>();
        answerHeaders.put("mid", headers.get("mid"));
        int status = 200;
        Object result;
        try {
            result = handle(uri, headers, body.length == 0 ? null : JSON.parse(new String(body, StandardCharsets.UTF_8)));
        } catch (Fault fault) {
            status = fault.code.startsWith("120") ? 401 : 400;
            answerHeaders.put("code", fault.code);
            answerHeaders.put("reason", fault.getMessage());
            result = null;
        }
        return new Reply(200, "application/octet-stream", frame(String.valueOf(status), answerHeaders, result));
    }

    private Object handle(String uri, Map<String, String> headers, Object body) {
        JSONArray args = body instanceof JSONArray ? (JSONArray) body : new JSONArray();
        switch (uri) {
            case "/reg":
                return register(headers);
            case "/r/OAuthI/login":
                return login(args.getJSONObject(0));
            case "/r/OAuthI/sendLoginSms": {
                String mobile = args.getJSONObject(0).getString("1");
                if (store.find("accounts", "phone", mobile) == null) {
                    throw new Fault("1001", "no user with mobile " + mobile);
                }
                store.sendSms(mobile, "lwp-login");
                return null;
            }
            case "/r/OAuthI/alogin": {
                JSONObject param = args.getJSONObject(0);
                JSONObject account = store.accountForToken(param.getString("2"));
                if (!account.getString("account").equals(param.getString("1"))) {
                    throw new Fault("1002", "token of another user");
                }
                return signIn(account);
            }
            case "/r/OAuthI/loginByToken":
                return signIn(store.accountForToken(args.getJSONObject(0).getString("1")));
            case "/r/OAuthI/refreshToken": {
                Store.Session session = store.refresh(args.getString(0));
                return authInfo(store.find("accounts", "id", session.accountId), session);
            }
            default:
                break;
        }
        JSONObject account = store.accountForToken(headers.get("token"));
        long openId = account.getLongValue("id");
        switch (uri) {
            case "/r/OAuthI/kickout":
                for (Map.Entry<String, Long> e : new ArrayList<>(linkTokens.entrySet())) {
                    if (e.getValue() == openId && !e.getKey().equals(headers.get("token"))) {
                        store.closeSession(e.getKey());
                        linkTokens.remove(e.getKey());
                    }
                }
                return null;
            case "/r/CloudSettingI/updateCloudSettings":
                return updateSetting(openId, args.getJSONObject(0));
            case "/r/SyncI/getState": {
                Object acked = store.scratch("lwpAcked." + openId);
                return syncState(acked == null ? 0 : (Long) acked, System.currentTimeMillis());
            }
            case "/r/SyncI/getDiff":
                return diff(openId, args.getJSONObject(0).getLongValue("2"));
            case "/r/SyncI/ackDiff":
                store.scratch("lwpAcked." + openId, args.getJSONObject(0).getLongValue("2"));
                return null;
            default:
                throw new Fault("404", "no service " + uri);
        }
    }

    private JSONObject register(Map<String, String> headers) {
        JSONObject account = store.accountForToken(headers.get("token"));
        long openId = account.getLongValue("id");
        linkTokens.put(headers.get("token"), openId);
        long known = headers.get("set-ver") == null ? 0 : Long.parseLong(headers.get("set-ver"));
        JSONArray settings = new JSONArray();
        for (JSONObject row : store.where("lwpCloudSettings", "openId", openId)) {
            if (row.getLongValue("version") > known) {
                settings.add(setting(openId, row));
            }
        }
        JSONObject model = new JSONObject();
        model.put("1", Base64.getEncoder().encodeToString(settings.toJSONString().getBytes(StandardCharsets.UTF_8)));
        return model;
    }

    private JSONObject login(JSONObject param) {
        String account = param.getString("1");
        JSONObject user = store.find("accounts", "phone", account);
        if (user == null) {
            user = store.find("accounts", "account", account);
        }
        if (user == null) {
            throw new Fault("1001", "no such user");
        }
        if (param.containsKey("3")) {
            store.checkSms(user.getString("phone"), "lwp-login", param.getString("3"));
        } else if (!user.getString("password").equals(param.getString("2"))) {
            throw new Fault("1003", "wrong password");
        }
        return signIn(user);
    }

    private JSONObject signIn(JSONObject account) {
        return authInfo(account, store.openSession(account.getLongValue("id")));
    }

    private JSONObject authInfo(JSONObject account, Store.Session session) {
        JSONObject info = new JSONObject();
        info.put("1", account.getLongValue("id"));
        info.put("2", store.data.getJSONObject("lwpSettings").getString("domain"));
        info.put("3", account.getString("name"));
        info.put("4", account.getString("phone"));
        info.put("5", session.accessToken);
        info.put("6", session.refreshToken);
        return info;
    }

    private long updateSetting(long openId, JSONObject model) {
        long version = 0;
        JSONObject found = null;
        for (JSONObject row : store.where("lwpCloudSettings", "openId", openId)) {
            version = Math.max(version, row.getLongValue("version"));
            if (row.getString("module").equals(model.getString("3")) && row.getString("key").equals(model.getString("4"))) {
                found = row;
            }
        }
        if (found == null) {
            found = new JSONObject();
            found.put("openId", openId);
            found.put("module", model.getString("3"));
            found.put("key", model.getString("4"));
            store.table("lwpCloudSettings").add(found);
        }
        found.put("value", model.getString("5"));
        found.put("effectScope", model.getIntValue("6"));
        found.put("version", version + 1);
        return version + 1;
    }

    private JSONObject setting(long openId, JSONObject row) {
        JSONObject model = new JSONObject();
        model.put("1", store.data.getJSONObject("lwpSettings").getString("domain"));
        model.put("2", openId);
        model.put("3", row.getString("module"));
        model.put("4", row.getString("key"));
        model.put("5", row.getString("value"));
        model.put("6", row.getIntValue("effectScope"));
        return model;
    }

    /** The state a user's client last acknowledged; sequence numbers start at 1, pts equal them. */
    private JSONObject syncState(long seq, long time) {
        JSONObject state = new JSONObject();
        state.put("1", seq);
        state.put("2", seq);
        state.put("3", time);
        return state;
    }

    private JSONObject diff(long openId, long after) {
        List<JSONObject> events = store.where("lwpSyncEvents", "openId", openId);
        long end = Math.min(events.size(), after + PACKAGE_SIZE);
        JSONObject model = new JSONObject();
        // nothing new: the package covers just the client's own sequence number
        model.put("1", end > after ? after + 1 : after);
        model.put("2", end);
        model.put("3", end);
        model.put("4", System.currentTimeMillis());
        model.put("5", end < events.size());
        JSONArray data = new JSONArray();
        for (long seq = after + 1; seq <= end; seq++) {
            JSONObject event = events.get((int) seq - 1);
            JSONObject item = new JSONObject();
            item.put("1", event.getIntValue("objectType"));
            item.put("2", Base64.getEncoder().encodeToString(event.getString("data").getBytes(StandardCharsets.UTF_8)));
            data.add(item);
        }
        model.put("6", data);
        return model;
    }

    private static byte[] frame(String line, Map<String, String> headers, Object body) {
        StringBuilder head = new StringBuilder("LWP ").append(line).append("\r\n");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) {
                head.append(e.getKey()).append(':').append(e.getValue().replace("%", "%25")
                        .replace("\r", "%0D").replace("\n", "%0A")).append("\r\n");
            }
        }
        head.append("\r\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = head.toString().getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        if (body != null) {
            bytes = JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}

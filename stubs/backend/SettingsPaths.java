/*
 * Stub: the settings and tools paths of the backend replacement (BackendServer): user settings
 * (/mc/getUserConfig.json, /mc/setUserConfig.json), the unpaid-order check
 * (/open/oc/isDebtTradeOrder.json), feedback (/core/sys/saveFeedback.json), QR scan results
 * (/core/mobile/scan), the mtop update gateway (mtop.atlas.getBaseUpdateList) with the package
 * download, the file service (/rest/1.0/token, /rest/2.2/file: an upload, or with fileId the stored
 * file), the office Wi-Fi authorization
 * (/core/wifi/tenantWifiRpc.json with an SSO ticket, /core/wifi/getBasname.json) and the download
 * of the speed test. Data: seed-D.json beside this file.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsPaths implements BackendServer.Part {

    /** A file-service token lives this long, unless seed-D.json sets fileTokenLifeMillis. */
    static final long TOKEN_LIFE_MILLIS = 30 * 60 * 1000L;

    private Store store;
    /** Each uploaded file's bytes, by its id. */
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        store = server.store;
        // the settings tab's "order" and "feedback" apps (system apps of no company, companyId 0)
        // join the workspace's apps and configs
        synchronized (store) {
            store.table("apps").addAll(store.table("settingsApps"));
            store.table("sysConfigs").addAll(store.table("settingsSysConfigs"));
        }
        server.route("/mc/getUserConfig.json", this::getUserConfig);
        server.route("/mc/setUserConfig.json", this::setUserConfig);
        server.route("/open/oc/isDebtTradeOrder.json", this::isDebtTradeOrder);
        server.route("/core/sys/saveFeedback.json", this::saveFeedback);
        server.route("/core/mobile/scan", this::scan);
        server.routePlain("/mtop.atlas.getBaseUpdateList/1.0/", this::updateList);
        server.routePlain("/update/package.apk", this::updatePackage);
        server.routePlain("/rest/1.0/token", this::token);
        server.routePlain("/rest/2.2/file", this::upload);
        server.routePlain("/speed/download.bin", this::speedDownload);
        server.route("/core/wifi/tenantWifiRpc.json", this::tenantWifi);
        server.route("/core/wifi/getBasname.json", this::basname);
    }

    private long accountId(Call call) {
        return call.account("accessToken", "__accesstoken").getLongValue("id");
    }

    private JSONObject userConfig(long accountId, String key) {
        for (JSONObject row : store.where("userConfigs", "accountId", accountId)) {
            if (key.equals(row.getString("configKey"))) {
                return row;
            }
        }
        return null;
    }

    /** The stored value of configKey for the signed-in account: {configKey, configValue}. */
    private Object getUserConfig(Call call) {
        String key = call.require("configKey");
        JSONObject row = userConfig(accountId(call), key);
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("configKey", key);
        result.put("configValue", row == null ? null : row.getString("configValue"));
        return result;
    }

    /** Stores configValue under configKey for the signed-in account; answers true. */
    private Object setUserConfig(Call call) {
        long accountId = accountId(call);
        String key = call.require("configKey");
        String value = call.require("configValue");
        synchronized (store) {
            JSONObject row = userConfig(accountId, key);
            if (row == null) {
                row = new JSONObject();
                row.put("accountId", accountId);
                row.put("configKey", key);
                store.table("userConfigs").add(row);
            }
            row.put("configValue", value);
        }
        return "true";
    }

    /** Whether the target account has an unpaid trade order: "true" or "false". */
    private Object isDebtTradeOrder(Call call) {
        accountId(call);
        long target = Long.parseLong(call.require("targetAccountId"));
        return String.valueOf(!store.where("debtTradeOrders", "accountId", target).isEmpty());
    }

    /** Keeps the feedback with its attachments and device info; answers true. */
    private Object saveFeedback(Call call) {
        JSONObject feedback = new JSONObject();
        feedback.put("id", store.nextId());
        feedback.put("accountId", accountId(call));
        feedback.put("type", call.param("type"));
        feedback.put("content", call.require("content"));
        feedback.put("attachments", call.param("attachments"));
        feedback.put("extInfoJson", call.param("extInfoJson"));
        feedback.put("companyId", call.param("companyId"));
        store.table("feedbacks").add(feedback);
        return "true";
    }

    /** A scanned text: a web address comes back as type "url", anything else as "text". */
    private Object scan(Call call) {
        accountId(call);
        String content = call.require("content");
        JSONObject scan = new JSONObject();
        scan.put("companyId", call.param("companyId"));
        scan.put("content", content);
        store.table("scans").add(scan);
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        String lower = content.toLowerCase();
        result.put("type", lower.startsWith("http://") || lower.startsWith("https://") ? "url" : "text");
        result.put("data", content);
        return result;
    }

    /** The mtop gateway answer for the update check of the app's group and name. */
    private Object updateList(Call call) {
        JSONObject data = JSON.parseObject(call.param("data"));
        JSONObject answer = new JSONObject();
        if (data == null) {
            answer.put("ret", new JSONArray(java.util.Collections.<Object>singletonList("FAIL_SYS_PARAM_ERROR::missing data")));
            return Reply.json(200, answer);
        }
        JSONObject update = null;
        for (JSONObject row : store.where("appUpdates", "group", data.getString("group"))) {
            if (row.getString("name").equals(data.getString("name"))) {
                update = row;
            }
        }
        JSONObject result = new JSONObject();
        boolean newer = update != null && compareVersions(update.getString("version"), data.getString("version")) > 0;
        result.put("hasAvailableUpdate", newer);
        if (newer) {
            JSONObject info = new JSONObject();
            info.put("version", update.getString("version"));
            info.put("info", update.getString("info"));
            info.put("size", update.getIntValue("size"));
            info.put("pri", update.getIntValue("pri"));
            info.put("name", update.getString("name"));
            info.put("url", "http://" + call.header("host") + "/update/package.apk");
            result.put("updateInfo", info);
        }
        answer.put("ret", new JSONArray(java.util.Collections.<Object>singletonList("SUCCESS::ok")));
        answer.put("data", result);
        return Reply.json(200, answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D.*", "0")) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /** The package of the newest update: size bytes, the first ones a zip header. */
    private Object updatePackage(Call call) {
        int size = 4096;
        for (JSONObject row : store.table("appUpdates").toJavaList(JSONObject.class)) {
            size = row.getIntValue("size");
        }
        byte[] bytes = new byte[size];
        // Only the first two bytes are set and the rest stay zero, so the reply is not a readable
        // zip archive, unlike a real APK, which Android installs only as a complete, signed zip
        // file.
        bytes[0] = 'P';
        bytes[1] = 'K';
        return new Reply(200, "application/vnd.android.package-archive", bytes);
    }

    /** A file-service token for a known appKey whose signature is md5(appKey + timestamp + secret). */
    private Object token(Call call) {
        String appKey = call.param("appKey");
        JSONObject client = appKey == null ? null : store.find("fileClients", "appKey", appKey);
        if (client == null) {
            return fileReply(401, "unknown appKey", null);
        }
        String expected = md5(appKey + call.param("timestamp") + client.getString("secret"));
        if (!expected.equals(call.param("signature"))) {
            return fileReply(403, "bad signature", null);
        }
        long now = System.currentTimeMillis();
        String token = store.newToken();
        JSONObject row = new JSONObject();
        row.put("token", token);
        row.put("createTime", now);
        Long life = store.data.getLong("fileTokenLifeMillis");
        row.put("expireTime", now + (life == null ? TOKEN_LIFE_MILLIS : life));
        store.table("fileTokens").add(row);
        return fileReply(0, "ok", row);
    }

    /**
     * Stores each multipart part (field file1); code 402 when the token is unknown or expired. With
     * fileId, answers that stored file.
     */
    private Object upload(Call call) {
        String fileId = call.param("fileId");
        if (fileId != null) {
            byte[] bytes = contents.get(fileId);
            if (bytes == null) {
                return new Reply(404, "text/plain", ("no file " + fileId).getBytes(StandardCharsets.UTF_8));
            }
            String type = store.find("files", "id", fileId).getString("type");
            return new Reply(200, type == null ? "application/octet-stream" : type, bytes);
        }
        JSONObject token = store.find("fileTokens", "token", call.param("token"));
        if (token == null || token.getLongValue("expireTime") < System.currentTimeMillis()) {
            return fileReply(402, "token expired", null);
        }
        List<Map<String, Object>> parts = Multipart.parse(call.header("content-type"), call.body);
        if (parts.isEmpty()) {
            return fileReply(400, "no file", null);
        }
        JSONArray entities = new JSONArray();
        for (Map<String, Object> part : parts) {
            byte[] bytes = (byte[]) part.get("bytes");
            JSONObject file = new JSONObject();
            file.put("id", "F" + store.nextId());
            file.put("name", part.get("filename"));
            file.put("type", part.get("type"));
            file.put("size", bytes.length);
            file.put("md5", md5(bytes));
            file.put("createTime", System.currentTimeMillis());
            file.put("chunkNumber", 1);
            file.put("status", 1);
            store.table("files").add(file);
            contents.put(file.getString("id"), bytes);
            entities.add(file);
        }
        return fileReply(0, "ok", entities.toJSONString());
    }

    /**
     * Authorizes the device on the office network for the account whose SSO ticket it shows (a
     * ticket serves once); answers true, or fault 2001 for an unknown ticket.
     */
    private Object tenantWifi(Call call) {
        long accountId = accountId(call);
        Object owner = store.scratch("ssoTicket:" + call.require("ssoTicket"));
        if (owner == null || ((Number) owner).longValue() != accountId) {
            throw new BackendServer.Fault("2001", "invalid sso ticket");
        }
        store.scratch("ssoTicket:" + call.param("ssoTicket"), null);
        JSONObject authorization = new JSONObject();
        authorization.put("accountId", accountId);
        authorization.put("ssid", call.param("ssid"));
        authorization.put("time", System.currentTimeMillis());
        store.table("wifiAuthorizations").add(authorization);
        return "true";
    }

    /** The name of the office base whose Wi-Fi this is (seed-D.json wifiBasname). */
    private Object basname(Call call) {
        accountId(call);
        return store.data.getString("wifiBasname");
    }

    /** speedTestBytes bytes for the download speed test. */
    private Object speedDownload(Call call) {
        return new Reply(200, "application/octet-stream", new byte[store.data.getIntValue("speedTestBytes")]);
    }

    private static Reply fileReply(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data instanceof String || data == null ? data : JSON.toJSONString(data));
        return Reply.json(200, body);
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small multipart/form-data reader: each file part's name, file name, type and bytes. */
    static final class Multipart {
        static List<Map<String, Object>> parse(String contentType, byte[] body) {
            List<Map<String, Object>> parts = new java.util.ArrayList<Map<String, Object>>();
            if (contentType == null || !contentType.contains("boundary=")) {
                return parts;
            }
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = chunk.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = chunk.substring(0, headerEnd);
                if (!headers.contains("filename=")) continue;
                String content = chunk.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Map<String, Object> part = new LinkedHashMap<String, Object>();
                part.put("filename", between(headers, "filename=\"", "\""));
                String type = between(headers, "Content-Type: ", "\r\n");
                part.put("type", type == null ? null : type.trim());
                part.put("bytes", content.getBytes(StandardCharsets.ISO_8859_1));
                parts.add(part);
            }
            return parts;
        }

        private static String between(String text, String start, String end) {
            int i = text.indexOf(start);
            if (i < 0) return null;
            int j = text.indexOf(end, i + start.length());
            return j < 0 ? text.substring(i + start.length()) : text.substring(i + start.length(), j);
        }
    }
}

/*
 * Stub: the in-memory data of the backend replacement (BackendServer). Seeded from seed.json and
 * any seed-*.json beside this file (top-level keys merged; each part may add its own file). Tables
 * are JSON arrays of objects under their key ("accounts", "companies", "people", "apps",
 * "messages", "invitations", ...); "settings" is an object. Also keeps sessions, auth codes, SMS
 * codes and captchas. Synchronise on the store when changing a table.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

public final class Store {

    /** A live session of an account. */
    public static final class Session {
        public final long accountId;
        public final String accessToken;
        public final String refreshToken;
        public final long expiresAt;

        Session(long accountId, String accessToken, String refreshToken, long expiresAt) {
            this.accountId = accountId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }
    }

    public final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byAccessToken = new ConcurrentHashMap<String, Session>();
    private final Map<String, Session> byRefreshToken = new ConcurrentHashMap<String, Session>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
    /** Values kept between calls of one job (auth codes, tickets...): kind + ":" + key. */
    private final Map<String, Object> scratch = new ConcurrentHashMap<String, Object>();
    private long nextId = 100000;

    Store(JSONObject data) {
        this.data = data;
    }

    static Store seeded() {
        JSONObject data = new JSONObject();
        File dir = seedDir();
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IllegalStateException("no backend seed in " + dir);
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (name.equals("seed.json") || (name.startsWith("seed-") && name.endsWith(".json"))) {
                try {
                    data.putAll(JSON.parseObject(
                            new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return new Store(data);
    }

    /** The folder of seed.json: system property backend.seed, else stubs/backend. */
    static File seedDir() {
        String dir = System.getProperty("backend.seed");
        if (dir != null) return new File(dir);
        File here = new File("stubs/backend");
        if (here.isDirectory()) return here;
        URL url = Store.class.getResource("seed.json");
        if (url != null && "file".equals(url.getProtocol())) {
            return new File(url.getPath()).getParentFile();
        }
        return here;
    }

    public synchronized JSONArray table(String name) {
        JSONArray table = data.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            data.put(name, table);
        }
        return table;
    }

    public JSONObject settings() {
        return data.getJSONObject("settings");
    }

    /** The first row of the table whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                return object;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (value != null && String.valueOf(value).equals(object.getString(field))) {
                rows.add(object);
            }
        }
        return rows;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public Object scratch(String key) {
        return scratch.get(key);
    }

    public void scratch(String key, Object value) {
        if (value == null) scratch.remove(key); else scratch.put(key, value);
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** n random decimal digits. */
    public String digits(int n) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) code.append(random.nextInt(10));
        return code.toString();
    }

    // ---- BUC clients and the login key

    /** The secret of a BUC app key ("clients" table), or null. */
    public String secretOf(String apiKey) {
        JSONObject client = find("clients", "apiKey", apiKey);
        return client == null ? null : client.getString("secret");
    }

    /** Decrypts what the app encrypted with the public half (settings.rsaPrivateKey). */
    public String decrypt(String base64) {
        try {
            byte[] key = Base64.getDecoder().decode(settings().getString("rsaPrivateKey"));
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new BackendServer.Fault("1011", "cannot decrypt");
        }
    }

    // ---- sessions

    public Session openSession(long accountId) {
        long life = settings().getLongValue("tokenLifeMillis");
        Session session = new Session(accountId, newToken(), newToken(),
                System.currentTimeMillis() + life);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    public void closeSession(String accessToken) {
        Session session = accessToken == null ? null : byAccessToken.remove(accessToken);
        if (session != null) byRefreshToken.remove(session.refreshToken);
    }

    /** Closes every session of the account (password changed, account moved). */
    public void closeSessions(long accountId) {
        for (Session session : new ArrayList<Session>(byAccessToken.values())) {
            if (session.accountId == accountId) closeSession(session.accessToken);
        }
    }

    /** Replaces the session of a refresh token with a new one, its access token now expired; 1208 if unknown. */
    public Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
        if (old == null) throw new BackendServer.Fault("1208", "refresh token invalid");
        byAccessToken.put(old.accessToken, new Session(old.accountId, old.accessToken, refreshToken, 0));
        return openSession(old.accountId);
    }

    /** Ends a session's life now, so the next call with its access token gets 1207 (tests). */
    public void expire(String accessToken) {
        Session s = byAccessToken.get(accessToken);
        if (s != null) {
            Session expired = new Session(s.accountId, s.accessToken, s.refreshToken, 0);
            byAccessToken.put(s.accessToken, expired);
            byRefreshToken.put(s.refreshToken, expired);
        }
    }

    public Session session(String accessToken) {
        return accessToken == null ? null : byAccessToken.get(accessToken);
    }

    /** The account of a live access token: Fault 1206 if unknown, 1207 if expired. */
    public JSONObject accountForToken(String accessToken) {
        Session session = session(accessToken);
        if (session == null) throw new BackendServer.Fault("1206", "access token invalid");
        if (session.expiresAt < System.currentTimeMillis()) {
            throw new BackendServer.Fault("1207", "access token expired");
        }
        return find("accounts", "id", session.accountId);
    }

    // ---- SMS codes and captchas (the phone's inbox and the image text, readable by tests)

    public String sendSms(String phone, String type) {
        String code = digits(6);
        smsCodes.put(phone + "|" + type, code);
        return code;
    }

    /** The last code sent to the phone for this type, or null. */
    public String sms(String phone, String type) {
        return smsCodes.get(phone + "|" + type);
    }

    /** Checks and uses up the code: Fault 1009 if none was sent, 1010 if it differs. */
    public void checkSms(String phone, String type, String code) {
        String sent = smsCodes.get(phone + "|" + type);
        if (sent == null) throw new BackendServer.Fault("1009", "verification code overdue");
        if (!sent.equals(code)) throw new BackendServer.Fault("1010", "verification code wrong");
        smsCodes.remove(phone + "|" + type);
    }

    public String newCaptcha(String account) {
        String code = digits(4);
        captchas.put(account, code);
        return code;
    }

    public String captcha(String account) {
        return captchas.get(account);
    }

    public boolean checkCaptcha(String account, String code) {
        String expected = captchas.remove(account);
        return expected != null && expected.equals(code);
    }
}

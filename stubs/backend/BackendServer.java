/*
 * Stub: the backend replacement. A small HTTP server on loopback that stands in for the enterprise
 * server the app calls through its "buc" client (/sso, /core, /mc, /open, /hr), and for the other
 * hosts each part adds. Data lives in memory (Store), seeded from seed.json and seed-*.json beside
 * this file. Each part registers its own paths in a class of its own (see PARTS).
 *
 * Use: BackendServer s = BackendServer.start(); s.baseUrl(); ...; s.stop();
 */
package backend;

import com.alibaba.aliwork.util.SignatureUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One class per part; each registers its paths. Add yours here (one line). */
    static final String[] PARTS = {
            "backend.SsoPaths",
            "backend.MessagePaths",
            "backend.PeoplePaths",
            "backend.InvitationPaths",
            "backend.WorkspacePaths",
            "backend.LwpPaths",
            "backend.UtPaths",
            "backend.HotPatchPaths",
            "backend.SettingsPaths",
            "backend.H5Paths",
            "backend.MediaPaths",
    };

    /** A part: registers its paths on the server. */
    public interface Part {
        void register(BackendServer server);
    }

    /** Handles one path. Returns the content of a success envelope, or a Reply; throws Fault. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A business failure: success=false envelope with this code, message and extra info. */
    public static final class Fault extends RuntimeException {
        public final String code;
        public final Map<String, String> ext;

        public Fault(String code, String message) {
            this(code, message, null);
        }

        public Fault(String code, String message, Map<String, String> ext) {
            super(message);
            this.code = code;
            this.ext = ext;
        }
    }

    /** A raw answer: status, content type and bytes. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        /** Further response headers (Location, Set-Cookie...). */
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(int status, Object body) {
            return new Reply(status, "application/json;charset=UTF-8",
                    JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request as a handler sees it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;
        public final BackendServer server;

        Call(BackendServer server, String method, String path, Map<String, String> params,
             Map<String, String> headers, byte[] body) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be present and non-empty, else Fault 9999. */
        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fault("9999", "missing parameter " + name);
            }
            return value;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /**
         * The account whose access token is in the first present of the given parameters or
         * headers. Fault 1206 when unknown, 1207 when expired.
         */
        public JSONObject account(String... tokenNames) {
            String token = null;
            for (String name : tokenNames) {
                token = params.get(name);
                if (token == null) token = header(name);
                if (token != null) break;
            }
            return server.store.accountForToken(token);
        }
    }

    public final Store store;
    private final Map<String, Handler> signed = new ConcurrentHashMap<String, Handler>();
    private final Map<String, Handler> plain = new ConcurrentHashMap<String, Handler>();
    private final Map<String, Long> nonces = new ConcurrentHashMap<String, Long>();
    private HttpServer http;

    private BackendServer(Store store) {
        this.store = store;
    }

    /** Starts on a free loopback port with the seed data. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        BackendServer server = new BackendServer(Store.seeded());
        for (String name : PARTS) {
            try {
                ((Part) Class.forName(name).newInstance()).register(server);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("backend part " + name, e);
            }
        }
        try {
            server.http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    /** e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points each base-URL setting of the app (system properties, named in the README) here. */
    public BackendServer pointApp() {
        String base = baseUrl();
        System.setProperty("buc.baseUrl", base);
        System.setProperty("captcha.baseUrl", base + "/validateCode.do");
        System.setProperty("mtop.baseUrl", base + "/");
        System.setProperty("files.api.baseUrl", base);
        System.setProperty("files.up.baseUrl", base);
        System.setProperty("nebula.appcenter.base", base);
        System.setProperty("ut.server", base);
        System.setProperty("lwp.server", base);
        System.setProperty("speedtest.url", base + "/speed/download.bin");
        return this;
    }

    /** A path of the "buc" client: the HMAC headers are checked before the handler runs. */
    public void route(String path, Handler handler) {
        signed.put(path, handler);
    }

    /** A path of another host (captcha, file service, gateway): no BUC headers. */
    public void routePlain(String path, Handler handler) {
        plain.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            reply = Reply.json(500, bucError("InternalError", String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = headers.get("content-type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(this, exchange.getRequestMethod(), path, params, headers, body);
        Handler handler = plain.get(path);
        if (handler == null) {
            handler = signed.get(path);
            if (handler == null) {
                return Reply.json(404, bucError("NotFound", path));
            }
            String url = "http://" + headers.get("host") + exchange.getRequestURI().getRawPath();
            Reply refused = checkSignature(call, url);
            if (refused != null) {
                return refused;
            }
        }
        try {
            Object result = handler.handle(call);
            if (result instanceof Reply) {
                return (Reply) result;
            }
            Map<String, Object> envelope = new LinkedHashMap<String, Object>();
            envelope.put("success", true);
            envelope.put("content", result == null || result instanceof String
                    ? result : JSON.toJSONString(result));
            return Reply.json(200, envelope);
        } catch (Fault fault) {
            Map<String, Object> envelope = new LinkedHashMap<String, Object>();
            envelope.put("success", false);
            envelope.put("errorCode", fault.code);
            envelope.put("errorMsg", fault.getMessage());
            envelope.put("errorExtInfo", fault.ext);
            return Reply.json(200, envelope);
        }
    }

    /**
     * The BUC HMAC check: the app key must be known, the timestamp within 15 minutes (else
     * InvalidTimeStamp with the clock offset), the nonce unused, and the signature equal to
     * SignatureUtils.sign of "method\ntimestamp\nnonce\nurl[\nparams]" (params sorted by key,
     * ignoring case, unencoded) with the key's secret.
     */
    private Reply checkSignature(Call call, String url) {
        String apiKey = call.header("apiKey");
        String secret = store.secretOf(apiKey);
        if (secret == null) {
            return Reply.json(401, bucError("InvalidApiKey", "unknown apiKey " + apiKey));
        }
        String timestamp = call.header("X-Hmac-Auth-Timestamp");
        String nonce = call.header("X-Hmac-Auth-Nonce");
        String signature = call.header("X-Hmac-Auth-Signature");
        if (timestamp == null || nonce == null || signature == null) {
            return Reply.json(401, bucError("MissingSignature", "missing X-Hmac-Auth headers"));
        }
        long sent;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            sent = format.parse(timestamp).getTime();
        } catch (Exception e) {
            return Reply.json(401, bucError("InvalidTimeStamp", "bad timestamp " + timestamp));
        }
        long offset = sent - System.currentTimeMillis();
        if (Math.abs(offset) > 15 * 60 * 1000L) {
            Map<String, Object> error = bucError("InvalidTimeStamp", "timestamp out of range");
            error.put("timeOffest", offset);
            return Reply.json(401, error);
        }
        if (nonces.put(nonce, sent) != null) {
            return Reply.json(401, bucError("InvalidNonce", "nonce already used"));
        }
        TreeMap<String, String> sorted = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(call.params);
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (params.length() > 0) params.append('&');
            params.append(e.getKey()).append('=').append(e.getValue());
        }
        StringBuilder text = new StringBuilder().append(call.method).append('\n').append(timestamp)
                .append('\n').append(nonce).append('\n').append(url);
        if (params.length() > 0) {
            text.append('\n').append(params);
        }
        if (!SignatureUtils.sign(text.toString(), secret).equals(signature)) {
            return Reply.json(401, bucError("InvalidSignature", "signature does not match"));
        }
        return null;
    }

    /** The error body of the BUC protocol (non-2xx answers). */
    public static Map<String, Object> bucError(String code, String message) {
        Map<String, Object> error = new LinkedHashMap<String, Object>();
        error.put("Code", code);
        error.put("Message", message);
        error.put("hasError", true);
        return error;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * Stub: the H5-container paths of the backend replacement (BackendServer).
 * - /core/ac/checkAppSignature.json: the app.config check of a page from an untrusted host. The
 *   app (table "h5Apps": appId, secret) signs with sha1 hex of
 *   "appId=..&nonceStr=..&timeStamp=..&secret=..."; the answer is true when the signature matches.
 * - The Nebula app centre (its base URL is pointed here by the system property
 *   nebula.appcenter.base): /api/client/config (table "nebulaConfig"), /api/app (the offline apps
 *   of table "nebulaApps", each with a package_url on this server) and /api/package?nbl_id=...
 *   (the app's package: a zip holding <nbl_id>.tar, a tar archive whose entry at main_url holds
 *   the app's content).
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class H5Paths implements BackendServer.Part {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.route("/core/ac/checkAppSignature.json", this::checkSignature);
        server.routePlain("/api/client/config", this::clientConfig);
        server.routePlain("/api/app", this::appList);
        server.routePlain("/api/package", this::appPackage);
    }

    private Object checkSignature(Call call) throws NoSuchAlgorithmException {
        String appId = call.require("appId");
        JSONObject app = store.find("h5Apps", "appId", appId);
        if (app == null) {
            return false;
        }
        String expected = sha1("appId=" + appId + "&nonceStr=" + call.param("nonceStr")
                + "&timeStamp=" + call.param("timeStamp") + "&secret=" + app.getString("secret"));
        return expected.equalsIgnoreCase(String.valueOf(call.param("signature")));
    }

    /** sha1 hex of text, as the apps sign. */
    public static String sha1(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private Object clientConfig(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("stat", "success");
        answer.put("data", store.table("nebulaConfig"));
        return plain(answer);
    }

    private Object appList(Call call) {
        JSONArray apps = new JSONArray();
        synchronized (store) {
            for (Object o : store.table("nebulaApps")) {
                JSONObject app = (JSONObject) ((JSONObject) o).clone();
                app.remove("content");
                app.put("package_url", "http://" + call.header("host") + "/api/package?nbl_id=" + app.getString("nbl_id"));
                apps.add(app);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("stat", "success");
        answer.put("data", apps);
        return plain(answer);
    }

    private Object appPackage(Call call) throws IOException {
        String id = call.require("nbl_id");
        JSONObject app = store.find("nebulaApps", "nbl_id", id);
        if (app == null) {
            return new Reply(404, "text/plain", ("no app " + id).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(id + ".tar"));
        TarArchiveOutputStream tar = new TarArchiveOutputStream(zip);
        byte[] content = String.valueOf(app.getString("content")).getBytes(StandardCharsets.UTF_8);
        TarArchiveEntry entry = new TarArchiveEntry(app.getString("main_url").substring(1));
        entry.setSize(content.length);
        tar.putArchiveEntry(entry);
        tar.write(content);
        tar.closeArchiveEntry();
        tar.finish();
        zip.closeEntry();
        zip.close();
        return new Reply(200, "application/zip", bytes.toByteArray());
    }

    private static Reply plain(JSONObject answer) {
        return new Reply(200, "application/json", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }
}

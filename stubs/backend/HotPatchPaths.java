/*
 * Stub: the hot patch service of the backend replacement. /hotpatch/query answers the SDK's
 * initialization request with the patch list of the "hotpatches" table ({code, data{expireIn,
 * certVersion, certContent, patchList[group, url, version, size, pri, md5, useSupport]}}), leaving
 * out patches the request says are installed at the same version; /hotpatch/files/<group>-<version>.apk
 * serves each patch: a zip holding classes.dex with the row's "dex" text, signed with the key of the
 * "hotpatchSigner" row, whose certificate is the certContent. A row with "wrongMd5" is listed with a
 * digest that does not match its file. Downloads are counted in "hotpatchDownloads".
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import jdk.security.jarsigner.JarSigner;

public final class HotPatchPaths implements BackendServer.Part {
    private Store store;
    /** Each patch's file, signed once, so its digest stays the same for the query and the download. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        store = server.store;
        server.routePlain("/hotpatch/query", this::query);
        for (Object row : store.table("hotpatches")) {
            JSONObject patch = (JSONObject) row;
            server.routePlain("/hotpatch/files/" + fileName(patch), call -> download(patch));
        }
    }

    private synchronized byte[] apk(JSONObject patch) throws Exception {
        byte[] file = files.get(fileName(patch));
        if (file == null) {
            file = sign(zip(patch));
            files.put(fileName(patch), file);
        }
        return file;
    }

    private byte[] sign(byte[] zip) throws Exception {
        JSONObject signer = store.table("hotpatchSigner").getJSONObject(0);
        CertificateFactory certificates = CertificateFactory.getInstance("X.509");
        JarSigner jarSigner = new JarSigner.Builder(
                KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(signer.getString("key")))),
                certificates.generateCertPath(Collections.singletonList(certificates.generateCertificate(
                        new ByteArrayInputStream(signer.getString("cert").getBytes(StandardCharsets.UTF_8)))))).build();
        File unsigned = File.createTempFile("hotpatch", ".apk");
        try {
            Files.write(unsigned.toPath(), zip);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipFile in = new ZipFile(unsigned)) {
                jarSigner.sign(in, out);
            }
            return out.toByteArray();
        } finally {
            unsigned.delete();
        }
    }

    private Object query(Call call) throws Exception {
        Map<String, String> installed = new LinkedHashMap<>();
        if (call.body.length > 0) {
            JSONArray list = JSON.parseObject(new String(call.body, StandardCharsets.UTF_8)).getJSONArray("installedPatchList");
            for (int i = 0; list != null && i < list.size(); i++) {
                installed.put(list.getJSONObject(i).getString("group"), list.getJSONObject(i).getString("version"));
            }
        }
        JSONArray patchList = new JSONArray();
        for (Object row : store.table("hotpatches")) {
            JSONObject patch = (JSONObject) row;
            if (patch.getString("version").equals(installed.get(patch.getString("group")))) {
                continue;
            }
            byte[] file = apk(patch);
            JSONObject item = new JSONObject();
            item.put("group", patch.getString("group"));
            item.put("url", "http://" + call.header("host") + "/hotpatch/files/" + fileName(patch));
            item.put("version", patch.getString("version"));
            item.put("size", file.length);
            item.put("pri", patch.getString("pri"));
            item.put("md5", patch.getBooleanValue("wrongMd5") ? md5(new byte[0]) : md5(file));
            item.put("useSupport", patch.getBooleanValue("useSupport"));
            patchList.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("expireIn", 3600000L);
        data.put("certVersion", "1");
        data.put("certContent", store.table("hotpatchSigner").getJSONObject(0).getString("cert"));
        data.put("patchList", patchList);
        JSONObject answer = new JSONObject();
        answer.put("code", 1);
        answer.put("data", data);
        return Reply.json(200, answer);
    }

    private Object download(JSONObject patch) throws Exception {
        synchronized (store) {
            AtomicInteger count = (AtomicInteger) store.scratch("hotpatchDownloads." + patch.getString("group"));
            if (count == null) {
                count = new AtomicInteger();
                store.scratch("hotpatchDownloads." + patch.getString("group"), count);
            }
            count.incrementAndGet();
        }
        return new Reply(200, "application/vnd.android.package-archive", apk(patch));
    }

    private static String fileName(JSONObject patch) {
        return patch.getString("group") + "-" + patch.getString("version") + ".apk";
    }

    private static byte[] zip(JSONObject patch) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("classes.dex");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(patch.getString("dex").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

/*
 * Stub: the video host of the backend replacement, for the web core's media layer (HLS playlist
 * parse, URL resolve). Each entry of the "media" table (seed-media.json) is a file served at its
 * path: its content type and text, a cookie it sets, or a redirect to another path.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class MediaPaths implements BackendServer.Part {
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        for (Object entry : server.store.table("media")) {
            server.routePlain(((JSONObject) entry).getString("path"), this::serve);
        }
    }

    private Object serve(Call call) {
        JSONObject file = server.store.find("media", "path", call.path);
        String redirect = file.getString("redirect");
        if (redirect != null) {
            Reply reply = new Reply(302, "text/plain", new byte[0]);
            reply.headers.put("Location", server.baseUrl() + redirect);
            return reply;
        }
        Reply reply = new Reply(200, file.getString("type"), file.getString("body").getBytes(StandardCharsets.UTF_8));
        if (file.getString("cookie") != null) {
            reply.headers.put("Set-Cookie", file.getString("cookie"));
        }
        return reply;
    }
}

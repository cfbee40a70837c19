/*
 * Stub: stand-in for the long-link (LWP) connection service, which runs in the LWP process and
 * keeps the socket to the LWP server (neither is in the tree nor served). The app binds it by the
 * action "com.selrovel.protocol.IAidlService". This stand-in sends each message as one frame in an
 * HTTP POST to <server>/lwp (the backend replacement's LwpPaths; <server> is the system property
 * "lwp.server") and hands the answer to the app's ReceiveService as a MESSAGE intent, split into
 * chunks over CHUNK bytes as the real service does. A refused token (401) is also told as
 * TOKEN_INVALID. The server cannot push over HTTP, so pushes are not delivered.
 */
package lwp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.selrovel.protocol.IAidlService;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.ReceiveService;
import com.selrovel.protocol.core.Message;
import com.selrovel.protocol.core.MessageCodec;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ConnectionService extends Service {
    static final int CHUNK = 64 * 1024;

    @Override
    public IBinder onBind(Intent intent) {
        return new Link(this);
    }

    /** The binder the app gets: the link itself. */
    public static final class Link extends Binder implements IAidlService {
        private final Context context;
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public Link(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public void send(final Bundle message) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    exchange(message);
                }
            });
        }

        @Override
        public void disconnect() {
            Log.i("lwp", "[link] disconnected by the app");
        }

        private void exchange(Bundle bundle) {
            Message message = MessageCodec.decode(bundle);
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("lwp.server") + "/lwp").openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(MessageCodec.toFrame(message));
                }
                byte[] answer;
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = in.read(chunk)) > 0) {
                        buffer.write(chunk, 0, n);
                    }
                    answer = buffer.toByteArray();
                }
                if (answer.length == 0) {
                    return;
                }
                Message reply = MessageCodec.fromFrame(answer);
                deliver(MessageCodec.encode(reply));
                if (message instanceof Request && reply instanceof Response
                        && ((Response) reply).getStatus() == 401) {
                    context.startService(new Intent(context, ReceiveService.class).setAction(LWP.Action.TOKEN_INVALID.value));
                }
            } catch (Exception e) {
                Log.w("lwp", "[link] send failed: " + e);
            }
        }

        private void deliver(Bundle bundle) {
            byte[] payload = bundle.getByteArray("payload");
            if (payload == null || payload.length <= CHUNK) {
                context.startService(intent(bundle));
                return;
            }
            String id = UUID.randomUUID().toString();
            int total = (payload.length + CHUNK - 1) / CHUNK;
            for (int seq = 0; seq < total; seq++) {
                Bundle part = seq == 0 ? new Bundle(bundle) : new Bundle();
                part.putString("bundle-id", id);
                part.putInt("bundle-seq", seq);
                if (seq == 0) {
                    part.putInt("bundle-total", total);
                }
                part.putByteArray("payload", Arrays.copyOfRange(payload, seq * CHUNK, Math.min(payload.length, (seq + 1) * CHUNK)));
                context.startService(intent(part));
            }
        }

        private Intent intent(Bundle bundle) {
            return new Intent(context, ReceiveService.class).setAction(LWP.Action.MESSAGE.value).putExtras(bundle);
        }
    }
}

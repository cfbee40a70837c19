/*
 * Receives message intents sent to this service and reassembles payloads that arrive split across
 * several intents. Requests are decoded and handed to PushDispatcher, and responses go to the
 * Reply waiting in the MessageAgent under the response id. onCreate must run first: it creates the
 * agent, shares it with LWP and PushDispatcher, loads the optional extension named in the manifest
 * meta-data and binds to the IAidlService in this package. Token actions reach that extension only
 * when one was loaded. onBind returns null, so this service cannot be bound.
 */
package com.selrovel.protocol.android;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.selrovel.protocol.IAidlService;
import com.selrovel.protocol.android.agent.MessageAgent;
import com.selrovel.protocol.core.BundleBuffer;
import com.selrovel.protocol.core.Message;
import com.selrovel.protocol.core.MessageCodec;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;
import com.selrovel.protocol.push.PushDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@TargetApi(8)
public class ReceiveService extends Service {

    /**
     * Partial payloads keyed by bundle-id; an entry is removed once its buffer is complete.
     */
    Map<String, BundleBuffer> pendingBundles = new HashMap<String, BundleBuffer>();

    MessageAgent agent;

    ServiceExtension extension;

    private ServiceConnection connection = new BindConnection(this);

    private ServiceExtension loadExtension() {
        try {
            // The named class must implement ServiceExtension and have a public constructor taking
            // a Context; it receives the application context.
            String extension = readMetaData("lwp.extension");
            if (extension != null) {
                return (ServiceExtension) Class.forName(extension).getConstructor(Context.class).newInstance(getApplicationContext());
            }
        } catch (Exception e) {

        }
        // Reached when the meta-data key is absent or loading failed in any way; onStartCommand
        // then ignores token actions.
        return null;
    }

    private BundleBuffer assembleBundle(Bundle msgBundle) {
        String id;
        int seq;
        byte[] payload;
        BundleBuffer buffer = null;
        // A bundle without bundle-id is a whole message; the method then returns null and the
        // caller uses the bundle as received.
        if (msgBundle.containsKey("bundle-id")) {
            id = msgBundle.getString("bundle-id");
            seq = msgBundle.getInt("bundle-seq");
            payload = msgBundle.getByteArray("payload");
            // Chunks of one payload share an id; the first chunk seen creates the buffer.
            buffer = pendingBundles.get(id);
            if (buffer == null) {
                buffer = new BundleBuffer();
                pendingBundles.put(id, buffer);
            }
            // Only the chunk carrying bundle-total supplies the header bundle that the joined
            // payload is put back into. That chunk may arrive in any position among the others.
            if (msgBundle.containsKey("bundle-total")) {
                int total = msgBundle.getInt("bundle-total");
                buffer.bundle = msgBundle;
                buffer.total = total;
            }
            // Every arrival is counted, and its bytes are stored under its seq.
            buffer.received++;
            buffer.chunks.put(seq, payload);

            if (!buffer.isIncomplete()) {
                pendingBundles.remove(id);

                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                // Joins chunks by index from 0 up to the number stored, so seq values must run
                // from 0 without gaps. For example, seq 0, 1 and 2 with 4, 3 and 5 bytes give a
                // 12-byte payload in that order.
                for (int i = 0; i < buffer.chunks.size(); i++) {
                    try {
                        bao.write(buffer.chunks.get(i));
                    } catch (IOException e) {
                    }
                }
                // Replaces the header chunk's payload with the joined bytes, so buffer.bundle
                // decodes like an unsplit message.
                buffer.bundle.putByteArray("payload", bao.toByteArray());
                try {
                    bao.close();
                } catch (IOException e) {
                }
            }
        }
        return buffer;
    }

    private String readMetaData(String key) {
        String value = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            // The value is null when the key is absent or the package lookup fails.
            value = appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return value;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This one agent is shared with LWP and PushDispatcher, and its pendingReplies are where
        // responses are matched below.
        agent = new MessageAgent();
        extension = loadExtension();
        LWP.attachAgent(this.agent);
        PushDispatcher.setAgent(this.agent);

        // Binds with BIND_AUTO_CREATE to the service handling the IAidlService action in this
        // package; the result only chooses the log line.
        boolean ret = ReceiveService.this.bindService(new Intent(IAidlService.class.getName()).setPackage(getPackageName()),
                this.connection, Context.BIND_AUTO_CREATE);

        if (ret) {
            Log.w("lwp", "[Processor] bind success");
        } else {
            Log.e("lwp", "[Processor] bind failed");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // receive message
        String action = intent == null ? null : intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (LWP.Action.of(action)) {
                case MESSAGE:
                    Bundle msgBundle = intent.getExtras();
                    // assemble bundle
                    BundleBuffer buffer = assembleBundle(msgBundle);
                    if (buffer != null) { // bundle
                        // not complete yet, wait next...
                        if (buffer.isIncomplete()) {
                            return super.onStartCommand(intent, flags, startId);
                        }
                        // Switches to the header bundle that now holds the full payload.
                        msgBundle = buffer.bundle;
                    }
                    // decode and dispatch
                    Message msg = MessageCodec.decode(msgBundle);
                    if (msg instanceof Request) { // request
                        PushDispatcher.dispatch((Request) msg);
                    } else {//response
                        Response response = (Response) msg;
                        // remove makes each reply fire at most once; a response with no waiting
                        // reply is dropped.
                        Reply<Response> reply = this.agent.pendingReplies.remove(response.getId());
                        if (reply != null) {
                            reply.on(response);
                        }
                    }
                    break;
                case TOKEN_REQUIRED:
                    if (extension != null) {
                        extension.tokenRequired();
                    }
                    break;
                case TOKEN_INVALID:
                    if (extension != null) {
                        extension.tokenInvalid();
                    }
                    break;
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

}

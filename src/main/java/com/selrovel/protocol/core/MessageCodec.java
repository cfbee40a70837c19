/*
 * Uses two encodings: encode and decode move a message across the process boundary as a Bundle of
 * start line, header map and payload, while toFrame and fromFrame write and read the wire frame.
 * Both decode paths go through create, which picks Request or Response from the start line and
 * reuses the mid header, so a response keeps its request's id. The framing works on raw bytes, so
 * a binary body after the blank line is kept intact.
 */
package com.selrovel.protocol.core;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns messages into bundles (between the app and the connection service) and into frames (on
 * the link). A frame is "LWP " + start line, one "name:value" line per header, an empty line, then
 * the body; lines end with CRLF. In header values '%', CR and LF are written as %25, %0D, %0A.
 * A start line starting with '/' is a request's URI, else a response's status.
 */
public final class MessageCodec {
    private static final String PREFIX = "LWP ";

    public static Bundle encode(Message<?, ?> message) {
        Bundle bundle = new Bundle();
        // String.valueOf turns a Response's Integer status into text such as "200", which create
        // parses back.
        bundle.putString("line", String.valueOf(message.getStartLine()));
        // Copied into a HashMap, which is Serializable; header order is lost, though create still
        // restores mid from it.
        bundle.putSerializable("headers", new HashMap<>(message.getHeaders()));
        bundle.putByteArray("payload", message.getBody());
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public static Message decode(Bundle bundle) {
        Message message = create(bundle.getString("line"), (Map<String, String>) bundle.getSerializable("headers"));
        message.setPayload(bundle.getByteArray("payload"));
        return message;
    }

    public static byte[] toFrame(Message<?, ?> message) {
        // For a request to /ping with mid abc-1 and no body, this gives "LWP
        // /ping\r\nmid:abc-1\r\n\r\n".
        StringBuilder head = new StringBuilder(PREFIX).append(message.getStartLine()).append("\r\n");
        for (Map.Entry<String, String> e : message.getHeaders().entrySet()) {
            // Only values are escaped; for example, "a%b\n" is written as "a%25b%0A".
            head.append(e.getKey()).append(':').append(escape(e.getValue())).append("\r\n");
        }
        head.append("\r\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] headBytes = head.toString().getBytes(StandardCharsets.UTF_8);
        out.write(headBytes, 0, headBytes.length);
        if (message.getBody() != null) {
            out.write(message.getBody(), 0, message.getBody().length);
        }
        return out.toByteArray();
    }

    public static Message fromFrame(byte[] frame) {
        // Header values are escaped, so the first CRLF CRLF is the end of the headers, whatever
        // the body holds.
        int end = indexOf(frame, "\r\n\r\n".getBytes(StandardCharsets.UTF_8));
        if (end < 0) {
            throw new IllegalArgumentException("frame without end of headers");
        }
        // The head is decoded as UTF-8, the same charset toFrame wrote it with.
        String[] lines = new String(frame, 0, end, StandardCharsets.UTF_8).split("\r\n");
        // A frame that starts with CRLF CRLF gives an empty first line and fails here.
        if (!lines[0].startsWith(PREFIX)) {
            throw new IllegalArgumentException("not an LWP frame: " + lines[0]);
        }
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            // A colon at 0 means an empty name and -1 means no colon, and both reject the frame;
            // the split is at the first colon, so values may contain colons.
            if (colon <= 0) {
                throw new IllegalArgumentException("bad header line: " + lines[i]);
            }
            headers.put(lines[i].substring(0, colon), unescape(lines[i].substring(colon + 1)));
        }
        Message message = create(lines[0].substring(PREFIX.length()), headers);
        // Adding 4 skips the CRLF CRLF; with nothing after it, the payload stays null rather than
        // empty.
        int bodyStart = end + 4;
        if (bodyStart < frame.length) {
            byte[] body = new byte[frame.length - bodyStart];
            System.arraycopy(frame, bodyStart, body, 0, body.length);
            message.setPayload(body);
        }
        return message;
    }

    private static Message create(String line, Map<String, String> headers) {
        // No mid, or no header map at all, gives a fresh id from Context2.
        String mid = headers == null ? null : headers.get(Message.MID);
        Context2 context = mid == null ? Context2.create() : Context2.of(mid);
        // A start line beginning with '/' is a request URI; anything else must parse as an integer
        // status, or NumberFormatException is thrown.
        Message message = line.startsWith("/") ? Request.create(line, context) : new Response(Integer.parseInt(line.trim()), context);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // This sets mid again, to the same value the context already gave.
                message.setHeader(e.getKey(), e.getValue());
            }
        }
        return message;
    }

    private static String escape(String value) {
        // '%' is replaced first, so the %0D and %0A added afterwards are not escaped a second
        // time.
        return value.replace("%", "%25").replace("\r", "%0D").replace("\n", "%0A");
    }

    private static String unescape(String value) {
        // Runs in reverse order with %25 last, so a literal "%0A", sent as "%250A", comes back as
        // "%0A".
        return value.replace("%0A", "\n").replace("%0D", "\r").replace("%25", "%");
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        // A plain scan that tries every start position; it returns -1 when the pattern is longer
        // than the data.
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

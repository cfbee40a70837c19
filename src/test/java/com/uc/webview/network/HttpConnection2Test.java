/*
 * Runs a small HTTP peer on a background thread, behind a loopback server socket on a free port,
 * and drives HttpConnection2 against it. The connection binds to a connected socket, sends the
 * request header and flushes. It then parses the status and headers into ResponseHeaders and reads
 * the entity. The peer sends a 100 Continue before the real 200, so the test shows interim
 * responses being skipped. The request line is captured on the peer thread and asserted only after
 * join, which makes that write visible to the test thread.
 */
package com.uc.webview.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.params.BasicHttpParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** One request over a loopback socket: the request line goes out, status, headers and body come back. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnection2Test {

    @Test
    public void sendsTheRequestAndReadsAChunkedAnswerAfterAnInterimOne() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // connection.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final String[] requestLine = new String[1];
        Thread peer = new Thread(() -> {
            try (Socket s = server.accept()) {
                // ISO-8859-1 maps each byte to one char, so the request line is read exactly as it
                // was sent.
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                requestLine[0] = in.readLine();
                String line;
                // Headers are read up to the blank line, so the peer answers only after the whole
                // request header has arrived.
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // headers
                }
                OutputStream out = s.getOutputStream();
                // Chunk sizes are in hex: 6 covers "hello " with its trailing space, 5 covers
                // "world", and the 0 chunk ends the body.
                out.write(("HTTP/1.1 100 Continue\r\n\r\n"
                        + "HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\n"
                        + "Transfer-Encoding: chunked\r\n\r\n"
                        + "6\r\nhello \r\n5\r\nworld\r\n0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            } catch (Exception e) {
                // An exception here ends only the peer thread; the test then fails through its own
                // reads or through the request-line check.
                throw new RuntimeException(e);
            }
        });
        peer.start();

        HttpConnection2 conn = new HttpConnection2();
        conn.bind(new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort()), new BasicHttpParams());
        BasicHttpRequest request = new BasicHttpRequest("GET", "/page?a=1");
        request.setHeader("Host", "example.test");
        conn.sendRequestHeader(request);
        // Without this flush the request may stay buffered, and the peer would block in readLine.
        conn.flush();

        ResponseHeaders headers = new ResponseHeaders();
        // A 200 here shows that the 100 Continue block was consumed before the real status line
        // was parsed.
        assertEquals(200, conn.parseResponseHeader(headers, null).getStatusCode());
        assertEquals("text/plain; charset=utf-8", headers.getContentType());
        HttpEntity entity = conn.receiveResponseEntity(headers);
        assertTrue(entity.isChunked());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = entity.getContent();
        // A 4-byte buffer forces several reads, so chunk boundaries fall inside reads; for
        // example, the 6-byte chunk spans two reads.
        byte[] buf = new byte[4];
        int n;
        while ((n = in.read(buf)) > 0) {
            body.write(buf, 0, n);
        }
        assertEquals("hello world", body.toString("UTF-8"));
        conn.close();
        // The join waits at most five seconds, so a stuck peer cannot hang the test.
        peer.join(5000);
        server.close();
        assertEquals("GET /page?a=1 HTTP/1.1", requestLine[0]);
    }
}

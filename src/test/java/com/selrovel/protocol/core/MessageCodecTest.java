/*
 * Round-trips messages through both forms MessageCodec offers: the byte frame (toFrame and
 * fromFrame) and the Bundle (encode and decode). It checks that the start line, id, headers and
 * body all survive, and that fromFrame rejects malformed frames with IllegalArgumentException.
 */
package com.selrovel.protocol.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCodecTest {

    @Test
    public void frameKeepsLineHeadersAndBinaryBody() {
        Request request = Request.create("/r/SyncI/getDiff");
        // The value contains CR LF and a percent sign. Unless the frame escapes them, the value
        // would split into two header lines.
        request.setHeader("reason", "line one\r\nline two 100%");
        // The body holds CR LF CR LF, the same bytes that end a header block, plus 0 and 0xff,
        // which are not valid UTF-8 on their own. It must come back byte for byte.
        byte[] body = {0, 13, 10, 13, 10, (byte) 0xff};
        request.setPayload(body);

        Message decoded = MessageCodec.fromFrame(MessageCodec.toFrame(request));

        assertTrue(decoded instanceof Request);
        assertEquals("/r/SyncI/getDiff", decoded.getStartLine());
        assertEquals(request.getId(), decoded.getId());
        assertEquals("line one\r\nline two 100%", decoded.getHeader("reason"));
        assertArrayEquals(body, decoded.getBody());
    }

    @Test
    public void responseAnswersItsRequestThroughABundle() {
        Request request = Request.create("/reg");
        Response response = Response.of(request, Constants.Status.UNAUTHORIZED).header("code", "1207").message;

        Message decoded = MessageCodec.decode(MessageCodec.encode(response));

        assertTrue(decoded instanceof Response);
        assertEquals(401, ((Response) decoded).getStatus());
        assertEquals(request.getId(), decoded.getId());
        assertEquals("1207", decoded.getHeader("code"));
        // A response built without a payload decodes with a null body, not an empty array.
        assertNull(decoded.getBody());
    }

    @Test
    public void frameWithoutEndOfHeadersIsRefused() {
        try {
            // There is no blank line after the headers, so the header block never ends.
            MessageCodec.fromFrame("LWP 200\r\nmid:1\r\n".getBytes(StandardCharsets.UTF_8));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // This frame has the blank line, but its start line is not an LWP line, so it is
            // refused too.
            MessageCodec.fromFrame("HTTP/1.1 200\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

/*
 * Feeds raw header lines into ResponseHeaders one at a time, then reads them back through
 * dispatchHeaders with a sink that records name=value pairs in call order. Content-Length,
 * Content-Type and cache-control come out first in that fixed order, whatever order they arrived
 * in. Repeated cache-control values are joined with a comma under the later line's spelling of the
 * name. Set-Cookie and unknown headers come out once per line, in arrival order. A line without a
 * colon is dropped.
 */
package com.uc.webview.network;

import static org.junit.Assert.assertEquals;

import org.apache.http.util.CharArrayBuffer;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** How a response's header lines are kept and handed to the core. */
public class ResponseHeadersTest {

    private static void line(ResponseHeaders headers, String text) {
        // CharArrayBuffer grows as needed; the text length only sets its starting capacity.
        CharArrayBuffer buffer = new CharArrayBuffer(text.length());
        buffer.append(text);
        headers.parseHeaderLine(buffer);
    }

    @Test
    public void knownHeadersGoInOrderRepeatsMergeAndUnknownOnesFollow() {
        ResponseHeaders headers = new ResponseHeaders();
        line(headers, "X-Trace: 1");
        line(headers, "Cache-Control: no-cache");
        line(headers, "Set-Cookie: a=1");
        // The space before the colon is trimmed from the name, so this line still counts as
        // Content-Type.
        line(headers, "Content-Type : text/html");
        line(headers, "cache-control: max-age=0");
        line(headers, "Set-Cookie: b=2");
        line(headers, "Content-Length: 42");
        line(headers, "X-Trace: 2");
        line(headers, "no colon here");

        final List<String> seen = new ArrayList<String>();
        headers.dispatchHeaders(new ResponseHeaders.HeaderSink() {
            @Override
            public void put(String name, String value) {
                seen.add(name + "=" + value);
            }
        });

        // Content-Length is parsed into a number and is also passed on as text.
        assertEquals(42, headers.getContentLength());
        List<String> expected = new ArrayList<String>();
        expected.add("Content-Length=42");
        expected.add("Content-Type=text/html");
        expected.add("cache-control=no-cache,max-age=0");
        expected.add("Set-Cookie=a=1");
        expected.add("Set-Cookie=b=2");
        expected.add("X-Trace=1");
        expected.add("X-Trace=2");
        assertEquals(expected, seen);
    }
}

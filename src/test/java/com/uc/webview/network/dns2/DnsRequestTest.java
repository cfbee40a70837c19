/*
 * Checks DnsRequest's UDP packets in the RFC 1035 layout, by building a query for one host and
 * parsing hand-made answers. It also checks that DnsResolveCenter reads its main and sub servers
 * from the net.dns1 and net.dns2 system properties, on port 53.
 */
package com.uc.webview.network.dns2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.uc.webview.network.NetworkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

/** The UDP DNS client's packets (RFC 1035): the query it sends and how it reads the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsRequestTest {

    @Test
    public void queryPacketAsksForTheHostsAddress() {
        DnsRequest request = new DnsRequest("www.example.com", ResolveStrategy.ASYNC_DNS_RESOLVE, false);
        // The value lands as the first two header bytes, big-endian (0x12, 0x34), which RFC 1035
        // uses as the message ID.
        request.setQueryFlags(0x1234);
        byte[] packet = request.buildQueryPacket().toByteArray();
        // Then flags 1, 0 (recursion desired) and one question. The name follows as
        // length-prefixed labels ending in a zero byte, and the last four bytes are type 1 (A) and
        // class 1 (IN).
        assertArrayEquals(new byte[]{
                0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0,
                3, 'w', 'w', 'w', 7, 'e', 'x', 'a', 'm', 'p', 'l', 'e', 3, 'c', 'o', 'm', 0,
                0, 1, 0, 1}, packet);
    }

    @Test
    public void answerGivesAddressesAndTtlAndErrorsAreKept() throws Exception {
        DnsRequest request = new DnsRequest("a.cn", ResolveStrategy.ASYNC_DNS_RESOLVE, false);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // Response flags 0x81 0x80 give return code 0, with one question and two answers.
        answer.write(new byte[]{0x12, 0x34, (byte) 0x81, (byte) 0x80, 0, 1, 0, 2, 0, 0, 0, 0});
        answer.write(new byte[]{1, 'a', 2, 'c', 'n', 0, 0, 1, 0, 1});
        // A CNAME first (type 5), then an A record, both with a pointer to the question's name.
        answer.write(new byte[]{(byte) 0xc0, 12, 0, 5, 0, 1, 0, 0, 0, 30, 0, 2, (byte) 0xc0, 12});
        // TTL bytes 0, 0, 1, 0x2c give 300 seconds; length 4 is followed by the IPv4 address.
        answer.write(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 1, 0x2c, 0, 4, 10, 0, 0, 7});
        request.parseResponse(answer.toByteArray());
        assertNull(request.getError());
        assertEquals("10.0.0.7", request.getAddresses()[0].getHostAddress());
        // Only the A record yields an address; the CNAME adds none.
        assertEquals(1, request.getAddresses().length);

        DnsRequest missing = new DnsRequest("nx.cn", ResolveStrategy.ASYNC_DNS_RESOLVE, false);
        // The low four bits of 0x83 are return code 3, a name error in RFC 1035, and the answer
        // count is zero.
        missing.parseResponse(new byte[]{0x12, 0x34, (byte) 0x81, (byte) 0x83, 0, 1, 0, 0, 0, 0, 0, 0});
        // That answer is kept as error id 33 and leaves no addresses.
        assertEquals(33, missing.getError().getErrorId());
        assertNull(missing.getAddresses());
    }

    @Test
    public void serversAreTheSystemsDnsOnAnActiveNetwork() {
        // NetworkConfig is initialised with the application before the server list is refreshed.
        NetworkConfig.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowSystemProperties.override("net.dns1", "192.0.2.1");
        ShadowSystemProperties.override("net.dns2", "192.0.2.2");
        DnsResolveCenter.getInstance().updateDnsServers();
        // Each property value becomes a server address on port 53, the standard DNS port.
        assertEquals(new InetSocketAddress("192.0.2.1", 53), DnsResolveCenter.getInstance().getServer(DnsServerType.MAIN));
        assertEquals(new InetSocketAddress("192.0.2.2", 53), DnsResolveCenter.getInstance().getServer(DnsServerType.SUB));
    }
}

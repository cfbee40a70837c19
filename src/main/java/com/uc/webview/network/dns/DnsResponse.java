/*
 * Decodes a resolver reply and collects its records as DnsAddress entries in the order they
 * arrive. parseResponse undoes the Base64 and then the InnerCodec encoding, splits the text into
 * records and fields, and returns an exception instead of throwing one. Callers read addresses
 * directly, and resolveHost uses only the first entry.
 */
package com.uc.webview.network.dns;

import android.util.Base64;

import com.pnf.dex2jar0;
import com.uc.webview.utils.DeviceInfo2;
import com.uc.webview.utils.InnerCodec;

import java.util.LinkedList;

public class DnsResponse
{
    LinkedList<DnsAddress> addresses = new LinkedList<>();

    // Body is Base64 of the encoded text "domain_ip_ttl|domain_ip_ttl|...".
    public final Exception parseResponse(byte[] data)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        int i = 0;
        String raw = new String(data);
        assert (raw.length() > 0);
        byte[] decoded = Base64.decode(raw.getBytes(), 0);
        String text;
        if (decoded == null)
        {
            text = null;
        }
        else
        {
            byte[] plain = InnerCodec.decode(decoded, InnerCodec.CodecConfig.CODEC_ALGORITHM_M9);
            if ((plain != null) && (plain.length != 0))
                text = new String(plain);
            else
                text = null;
        }
        if ((text != null) && (text.length() != 0))
        {
            String[] records = text.split("\\|");
            while (i < records.length)
            {
                String[] fields = records[i].split("_");
                if (fields.length < 3)
                    break;
                try
                {
                    // A bad IP or a non-numeric TTL returns the exception but keeps the records
                    // already added, so addresses may be partly filled.
                    if (!DeviceInfo2.isIpAddress(fields[1]))
                        throw new Exception("Illegal ip address.");
                    new StringBuilder("UCDNSResponse.parserUCDNSResponse: domain=").append(fields[0]).append(";ip=")
                            .append(fields[1]).append(";ttl=").append(fields[2]);
                    String domain = fields[0];
                    String ip = fields[1];
                    int ttl = Integer.parseInt(fields[2]);
                    this.addresses.addLast(new DnsAddress(domain, ip, ttl));
                    i++;
                }
                catch (Exception e)
                {
                    return e;
                }
            }
            return null;
        }
        // Reached when Base64 or codec decoding yields no text.
        return new Exception("Empty response content.");
    }
}

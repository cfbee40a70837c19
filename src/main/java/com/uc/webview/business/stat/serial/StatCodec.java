/*
 * Converts statistics entries to and from a flat byte format: each entry is a four-byte big-endian
 * type, a four-byte big-endian length, then that many data bytes. encodeEntry writes one entry,
 * and decodeEntries walks a concatenation of them. The int helpers do the same big-endian
 * conversion on their own.
 */
package com.uc.webview.business.stat.serial;

import java.util.ArrayList;

public final class StatCodec {
    /**
     * Most significant byte first: 258 gives {0, 0, 1, 2}.
     */
    public static byte[] intToBytes(int data) {
        byte[] b = new byte[4];
        int shift = 24;
        int i = 0;
        while (i < 4) {
            b[i] = (byte) (data >> shift);
            i++;
            shift -= 8;
        }
        return b;
    }

    public static byte[] encodeEntry(StatEntry entry) {
        byte rv[];
        byte[] data = entry.data;
        // A null body is written with length zero.
        if (data == null) {
            data = new byte[0];
        }
        int datatype = entry.type;
        int index = 0;
        int datalen = data.length;
        byte[] fulldata = new byte[4 + datalen + 4];

        fulldata[index] = (byte) ((datatype >> 24) & 0xff);
        index++;
        fulldata[index] = (byte) ((datatype >> 16) & 0xff);
        index++;
        fulldata[index] = (byte) ((datatype >> 8) & 0xff);
        index++;
        fulldata[index] = (byte) (datatype & 0xff);
        index++;

        fulldata[index] = (byte) ((datalen >> 24) & 0xff);
        index++;
        fulldata[index] = (byte) ((datalen >> 16) & 0xff);
        index++;
        fulldata[index] = (byte) ((datalen >> 8) & 0xff);
        index++;
        fulldata[index] = (byte) (datalen & 0xff);
        index++;

        if (datalen != 0) {
            System.arraycopy(data, 0, fulldata, index, datalen);
        }
        rv = fulldata;
        return rv;
    }

    public static StatEntry[] decodeEntries(byte[] entries) {
        ArrayList<StatEntry> result = new ArrayList<StatEntry>();
        // Input shorter than one eight-byte header yields an empty array.
        if (entries != null && entries.length >= 8) {
            int i = 0;
            while (true) {
                if (i <= entries.length - 8) {
                    int index = 0;
                    int type = 0;

                    index++;
                    int s0 = ((entries[i + index - 1] & 0xff) << 24);

                    index++;
                    int s1 = ((entries[i + index - 1] & 0xff) << 16);

                    index++;
                    int s2 = ((entries[i + index - 1] & 0xff) << 8);

                    index++;
                    int s3 = (entries[i + index - 1] & 0xff);
                    type = s0 + s1 + s2 + s3;

                    int length = 0;

                    index++;
                    int s4 = ((entries[i + index - 1] & 0xff) << 24);

                    index++;
                    int s5 = ((entries[i + index - 1] & 0xff) << 16);

                    index++;
                    int s6 = ((entries[i + index - 1] & 0xff) << 8);

                    index++;
                    int s7 = (entries[i + index - 1] & 0xff);
                    length = s4 + s5 + s6 + s7;

                    // Decoding stops at a type outside EntryTypeTable's range or at a negative
                    // length, keeping the entries read so far.
                    if (type < 0 || type > EntryTypeTable.getTable().length - 1 || length < 0) {
                        break;
                    }

                    // The header is consumed; when the body is skipped below, the next pass reads
                    // a header from the bytes that follow it.
                    i += index;

                    // An entry whose body runs past the end is skipped, only its header is consumed.
                    if (i + length <= entries.length) {
                        byte[] data = new byte[length];
                        System.arraycopy(entries, i, data, 0, length);
                        i += length;
                        result.add(new StatEntry(type, data));
                    }
                } else {
                    break;
                }
            }
        }
        return result.toArray(new StatEntry[0]);
    }

    /**
     * Inverse of intToBytes: {0, 0, 1, 2} gives 258.
     */
    public static int bytesToInt(byte[] b) {
        return (((((((b[0] & 0xff) << 8) + (b[1] & 0xff)) << 8) + (b[2] & 0xff)) << 8) + (b[3] & 0xff));
    }
}

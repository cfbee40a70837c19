/*
 * Decodes a byte array stored under "arg2" in a statistics Bundle into integer pairs and posts
 * them through the callback. getInstance creates one shared instance on first use. onStatistics
 * walks the buffer one type byte at a time and turns each type-1 record into an Object[]{Integer,
 * Integer} pair. It then hands the whole list to postObjects as a single array.
 */
package com.uc.webkit;

import android.os.Bundle;

import java.util.Vector;

final class BundleIntPairParser implements BundleListener {
    private static BundleIntPairParser instance;

    private BundleIntPairParser() {
        super();
    }

    // Little-endian 32-bit int.
    private static int readInt(byte[] data, int offset) {
        // Bytes {0x01, 0x00, 0x00, 0x00} give 1 and {0x00, 0x01, 0x00, 0x00} give 256; masking
        // with 255 stops negative bytes from sign-extending.
        return (data[offset] & 255) | ((data[offset + 1] & 255) << 8) | (
                (data[offset + 2] & 255) << 16) | ((data[offset + 3] & 255) << 24);
    }

    public static BundleIntPairParser getInstance() {
        if(BundleIntPairParser.instance == null) {
            BundleIntPairParser.instance = new BundleIntPairParser();
        }

        return BundleIntPairParser.instance;
    }

    /**
     * Without an "arg2" array nothing is posted; an empty array posts an empty Object[].
     */
    @Override
    public final void onStatistics(StatisticsCallbackProxy statisticsCallback, Bundle args) {
        byte[] byteArray = args.getByteArray("arg2");
        if(byteArray != null) {
            int count = byteArray.length;
            Vector list = new Vector();
            int offset = 0;
            int value = 0;
            // A type byte other than 1 is consumed on its own and the loop moves on to the next
            // byte.
            while(offset < count) {
                value = byteArray[offset] & 255;
                ++offset;
                switch(value) {
                    // Record type 1: skip 4 bytes, read an int, skip 4 + 1 bytes, read a second int.
                    case 1: {
                        offset += 4;
                        Integer first = new Integer(BundleIntPairParser.readInt(byteArray, offset));
                        // The 9 bytes skipped are the 4 just read plus the 5 that follow. With the
                        // type byte at 0, the ints come from bytes 5–8 and 14–17, and the next
                        // type byte is at 18.
                        offset += 4 + 1 + 4;
                        Integer second = new Integer(BundleIntPairParser.readInt(byteArray, offset));
                        offset += 4;
                        list.add(new Object[]{first, second});
                        break;
                    }
                }
            }

            // The Vector is copied into a plain Object[], so postObjects receives the pairs in
            // record order.
            int size = list.size();
            Object[] objArray = new Object[size];
            for(int i = 0; i < size; ++i) {
                objArray[i] = list.elementAt(i);
            }

            statisticsCallback.postObjects(objArray);
        }
    }
}

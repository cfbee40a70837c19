/*
 * Collects named values in a map and turns them into bytes with standard Java object
 * serialization, yielding null when there is nothing to write or writing fails.
 */
package com.alibaba.motu.crashreporter.builder.serialization;

import com.pnf.dex2jar0;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class MapSerializer {
    public Map<String, Object> fields;

    public MapSerializer() {
        this.fields = new HashMap<>();
    }

    private static byte[] serialize(Map map) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(map);
            // Closing the object stream before toByteArray flushes its buffered data into the
            // array; reading the bytes earlier could return an incomplete stream.
            objectOutputStream.close();
            byteArrayOutputStream.close();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
        }
        return bytes;
    }

    public final byte[] toBytes() {
        dex2jar0.record(dex2jar0.probe() ? 1 : 0);
        byte[] bytes = null;
        // A null or empty map gives null rather than an empty stream; a value that is not
        // serializable makes writeObject throw an IOException, which also ends in null.
        if (!(this.fields == null || this.fields.size() <= 0)) {
            try {
                bytes = serialize(this.fields);
            } catch (Exception e) {
            }
        }
        return bytes;
    }
}

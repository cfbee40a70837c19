/*
 * Converts objects to and from byte arrays with Java serialization. The public deserialize wraps
 * the bytes in an in-memory stream and hands it to the private stream overload, while serialize
 * writes into a growing in-memory buffer. Both log failures instead of throwing, so callers must
 * treat a null result or an unexpected array as failure.
 */
package com.alibaba.aliwork.bundle.storage.serialization;

import android.support.annotation.NonNull;

import com.alibaba.aliwork.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ObjectBytesUtils {
    /**
     * Returns null when the stream header or the object cannot be read, including a class that
     * cannot be found. The stream is closed in every case, and errors from closing are dropped.
     */
    private static Object deserialize(InputStream inputStream) {
        Object o = null;
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(inputStream);
            o = objectInputStream.readObject();
        } catch (Exception e) {
            Logger.debugWithThrowable("ObjBytesUtils", "Failed to deserialize object", e);
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return o;
    }

    public static Object deserialize(@NonNull byte[] bytes) {
        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        return deserialize(stream);
    }

    public static byte[] serialize(Serializable object) {
        // 512 is only the starting capacity; the buffer grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
        ObjectOutputStream objectOut = null;
        try {
            objectOut = new ObjectOutputStream(byteArrayOutputStream);
            objectOut.writeObject(object);
        } catch (IOException e) {
            Logger.debugWithThrowable("ObjBytesUtils", "Failed to serialize object", e);
        } finally {
            if (objectOut != null) {
                try {
                    objectOut.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Runs after close so buffered data has been flushed. After a write failure the array
        // holds only what was written before it, and is empty if the stream could not be created.
        return byteArrayOutputStream.toByteArray();
    }
}

/*
 * Compresses a prefix of a byte array with zlib deflate and a fixed preset dictionary, returning
 * null instead of throwing on bad input or failure. compress checks its arguments and gets the
 * dictionary from buildDictionary, which fills the shared static cache on first use. It then
 * passes a copy of the prefix to deflate and copies out the result.
 */
package com.alibaba.motu.crashreporter.sender.compression;

import android.util.Log;

import com.alibaba.motu.crashreporter.logging.CrashLogger;

import java.util.Arrays;
import java.util.zip.Deflater;

public final class DeflateCompressor {
    private static String encodedDictionary = "YnBsaXN0MDDUAQIDBAUGFRZYJHZlJHZlcnNpb25YJG9iamVjdHNZJGFyY2hpY2hpdmVyVCR0b3ASAAGGoKMHCA9VJG51JG51bGzTCQoLDA0OViRjbGFzc1xOU0NvU0NvbG9yU3BhY2VVTlNSR0KAAhACTxAgTxAgMC4wNzQ1MDk4MDcgMC40NjY2NjY3NjY3IDAuMjM5MjE1NwDSEBESE1okY2xhY2xhc3NuYW1lWCRjbGFzc2VzV05TQ29sQ29sb3KiEhRYTlNPYmplY3RfEA9OU0tlU0tleWVkQXJjaGl2ZXLRFxhUcm9vdIABdIABCBEaIy0yNztBSE9cYmRmiY6ZoqqtoqqttsjL0AAAAAAAAAEBAAAAAAAAABkAABkAAAAAAAAAAAAAAAAAAADSYnBsaXN0aXN0MDDUAQIDBAUGFRZYJHZlcnNpb25Yb25YJG9iamVjdHNZJGFyY2hpdmVyVCR0VCR0b3ASAAGGoKMHCA9VJG51bGzTCQoLCQoLDA0OViRjbGFzc1xOU0NvbG9yU3BhU3BhY2VVTlNSR0KAAhACTxAYMC41NTY4NTY4NjI3NyAwLjE1Njg2Mjc1IDAA0hAR0hAREhNaJGNsYXNzbmFtZVgkY2xhc3Nlc3Nlc1dOU0NvbG9yohIUWE5TT2JqZWN0ZWN0XxAPTlNLZXllZEFyY2hpdmVy0RcY0RcYVHJvb3SAAQgRGiMtMjc7QUhPXGJkXGJkZoGGkZqipa7Aw8gAAAAAAAABAQAAAQAAAAAAAAAZAAAAAAAAAAAAAAAAAA==AA==eWVkQXJjaGl2ZXLRFxhUcm9vdIABdIABCBEaIy0yNztBSE9cYmRmiY6ZoqqtoqqttsjL0AAAAAAAAAEBAAAAAAAAABkAABkAAAAAAAAAAAAAAAAAAADSYnBsaXN0aXN0MDDUAQIDBAUGFRZYJHZlcnNpb25Yb25YJG9iamVjdHNZJGFyY2hpdmVyVCR0VCR0b3ASAAGGoKMHCA9VJG51bGzTCQoLCQoL";
    /**
     * Dictionary length in bytes, and the modulus for the source indices in buildDictionary, so
     * the encoded string must yield at least this many bytes.
     */
    private static int dictionarySize = 1024;
    private static byte[] dictionaryCache = null;

    // Derives the preset deflate dictionary by XOR-ing bytes of the encoded string; built once and cached.
    private static byte[] buildDictionary() {
        try {
            if (dictionaryCache == null) {
                dictionaryCache = new byte[dictionarySize];
                for (int i = 0; i < dictionarySize; i++) {
                    // Byte i mixes source byte (i + 333) mod 1024 with source byte i / 2; for i =
                    // 700 that is byte 9 with byte 350. getBytes uses the platform default
                    // charset.
                    dictionaryCache[i] = (byte) (encodedDictionary.getBytes()[(i + 333) % dictionarySize] ^ encodedDictionary.getBytes()[i / 2]);
                }
            }
            return dictionaryCache;
        } catch (Exception e) {
            CrashLogger.logError("build deflate dic err", e);
            // compress sees null here and returns null in turn.
            return null;
        }
    }

    public static byte[] compress(byte[] data, int length) {
        byte[] dic;
        try {
            // Rejects a length beyond the array, such as 12 for a 10-byte array, so copyOf never
            // pads with zeros.
            if (data == null || length <= 0 || ((long) data.length) < 0 + ((long) length) || (dic = buildDictionary()) == null) {
                return null;
            }
            byte[] deflateContent = deflate(Arrays.copyOf(data, length), dic);
            if (deflateContent == null) {
                return null;
            }
            // Copy exactly the bytes that deflate produced.
            int effectiveRight = deflateContent.length - 1;
            byte[] zipContent = new byte[(effectiveRight + 1)];
            System.arraycopy(deflateContent, 0, zipContent, 0, zipContent.length);
            return zipContent;
        } catch (Exception e) {
            Log.e("MotuCrashReporter", "compress err!");
            return null;
        }
    }

    private static byte[] deflate(byte[] input, byte[] dictionary) {
        try {
            byte[] output = new byte[30720];
            Deflater compresser = new Deflater();
            // The dictionary must be set before deflating, and the zlib stream then records its
            // Adler-32 checksum, so an Inflater needs the same bytes to decompress it.
            compresser.setDictionary(dictionary);
            compresser.setInput(input);
            compresser.finish();
            // A single call into the 30720-byte buffer, where count is the number of bytes it
            // wrote.
            int count = compresser.deflate(output);
            // Frees the native zlib state held by the Deflater.
            compresser.end();
            return Arrays.copyOf(output, count);
        } catch (Exception e) {
            CrashLogger.logError("deflate err", e);
            return null;
        }
    }
}

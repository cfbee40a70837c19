/*
 * Holds one cached HTTP response: its header fields, its freshness times and the disk file with
 * its body. A writer calls prepare to pick the store and open the file, then appendChunk for each
 * received chunk. It then calls commit to close the file and add the entry to CacheUtils' index,
 * or abort to close and delete it. Readers use getInputStream for the body and fillHeaders to
 * rebuild the response headers.
 */
package com.uc.webview.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * One cached response: its headers, freshness and the file that holds its body. The body is written
 * from the received chunks while the response arrives; committing records the entry in the cache
 * index.
 */
final class CacheEntry implements Serializable {
    /**
     * The index file stores entries by Java serialization, which checks this id when reading them.
     */
    private static final long serialVersionUID = 1L;

    String cacheKey;
    String url;
    String requestKey;
    String mimeType;
    String contentType;
    String contentEncoding;
    String contentLanguage;
    String contentDisposition;
    String crossDomainPolicy;
    String expiresString;
    String lastModified;
    String etag;
    /**
     * Starts at -1. trim and checkCacheFile compare max(expires, softExpires) with the current
     * time, so an entry with both left unset counts as expired.
     */
    long expires = -1L;
    long softExpires;
    long contentLength;
    long createTime;
    int statusCode;
    int headerLength;
    int flags;
    /** Path of the body file; null until prepare() places it. */
    String filePath;
    /** The body file while it is written; null when closed. */
    private transient FileOutputStream out;

    /** Places the body file in a cache store and opens it for writing. */
    final void prepare() {
        // A negative store index falls back to store 0; for example, selectStore returning -1 puts
        // the body in the first store.
        int store = HttpCacheStore.selectStore(this.contentType, this.flags, this.createTime, this.contentLength);
        this.filePath = HttpCacheStore.getStorePath(this.cacheKey, store < 0 ? 0 : store);
        if (this.filePath != null) {
            try {
                // If the file cannot be opened, out stays null, so later appendChunk calls return
                // false and no body is written, though filePath stays set.
                this.out = new FileOutputStream(this.filePath);
            } catch (IOException e) {
                this.out = null;
            }
        }
    }

    /** Appends a received chunk to the body; false when nothing is being written. */
    final boolean appendChunk(Chunk chunk) {
        // This returns before the try, so a null out or chunk leaves the chunk unreleased. Once a
        // write is attempted, the finally block releases the chunk whether or not the write
        // succeeded.
        if (this.out == null || chunk == null) {
            return false;
        }
        try {
            this.out.write(ByteArrayBuilder.nativeGet(chunk.address, chunk.size));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            chunk.release();
        }
    }

    /** Writes out what is buffered for the body file. */
    final void flushWrites() {
        if (this.out != null) {
            try {
                this.out.flush();
            } catch (IOException e) {
                // a failed flush leaves the body as written so far
            }
        }
    }

    /** Closes the body and records the entry. */
    final void commit() {
        // Closing first flushes the body file and lets it go before the entry becomes visible in
        // the index.
        close();
        CacheUtils.saveEntry(this);
    }

    /** Records an entry whose body the native side has written. */
    final void save() {
        // Unlike commit, nothing is closed here.
        CacheUtils.saveEntry(this);
    }

    /** Closes and deletes a body that must not be kept. */
    final void abort() {
        // The stream is closed before the delete, so the file is no longer held open.
        close();
        discard();
    }

    /** Deletes the body file. */
    final void discard() {
        if (this.filePath != null) {
            // filePath is kept, so a later getInputStream on this entry returns null because the
            // file is gone.
            new File(this.filePath).delete();
        }
    }

    private void close() {
        if (this.out != null) {
            try {
                this.out.close();
            } catch (IOException e) {
                // nothing more to write
            }
            // Cleared even when close threw, so close and flushWrites do nothing afterwards.
            this.out = null;
        }
    }

    final long getContentLength() {
        return this.contentLength;
    }

    /** The body, or null when its file is gone. */
    final InputStream getInputStream() {
        try {
            // Each call opens a new stream that the caller must close; a missing file gives null
            // instead of throwing.
            return this.filePath == null ? null : new FileInputStream(this.filePath);
        } catch (IOException e) {
            return null;
        }
    }

    /** Puts the cached headers into headers, as a response from the cache carries them. */
    final void fillHeaders(ResponseHeaders headers) {
        headers.setResCode(this.statusCode);
        headers.setContentLength(this.contentLength);
        // Content-Type prefers the full header value over mimeType; when both are null no type is
        // set.
        if (this.contentType != null) {
            headers.setContentType(this.contentType);
        } else if (this.mimeType != null) {
            headers.setContentType(this.mimeType);
        }
        if (this.contentEncoding != null) {
            headers.setContentEncoding(this.contentEncoding);
        }
        if (this.contentDisposition != null) {
            headers.setContentDisposition(this.contentDisposition);
        }
        if (this.expiresString != null) {
            headers.setExpires(this.expiresString);
        }
        if (this.lastModified != null) {
            headers.setLastModified(this.lastModified);
        }
        if (this.etag != null) {
            headers.setEtag(this.etag);
        }
        if (this.crossDomainPolicy != null) {
            headers.setPermittedCrossDomainPolicies(this.crossDomainPolicy);
        }
        if (this.contentLanguage != null) {
            // Content-Language has no setter of its own here, so it goes in as an extra header.
            headers.addExtraHeader("Content-Language", this.contentLanguage);
        }
    }

    final void writeHeaders(ResponseHeaders headers) {
        fillHeaders(headers);
    }
}

/*
 * Tests the upload service against the test backend's file service. Each upload waits until the
 * callback reports either entities or an error, and the test then checks the server's files and
 * fileTokens tables. The first upload fetches one token, and the next upload reuses it while it is
 * valid. An expired token is fetched once more before the error is reported, and a file over ten
 * mebibytes is refused before any token is requested.
 */
package com.alibaba.aliwork.tools.upload.service;

import com.alibaba.aliwork.tools.upload.entities.UploadEntity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import backend.BackendTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The upload service against the file service of the replacement: token, upload, retry, limit. */
public class UploadServiceTest extends BackendTestBase {

    /**
     * Filled by the callback in upload. JUnit makes a new test object for each test, so every test
     * starts with all three fields null.
     */
    private ArrayList<UploadEntity> result;
    /**
     * Integer rather than int, so that null can mean no error yet; the wait in upload relies on
     * this.
     */
    private Integer errorCode;
    private String errorMsg;

    private File file(String name, byte[] content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        return file;
    }

    private void upload(File file) throws Exception {
        // Only one of the two callback methods is expected per upload, and whichever runs ends the
        // wait below.
        UploadServiceProvider.getInstance(app).uploadFile(file, new UploadService.UploadCallback() {
            @Override
            public void onResult(ArrayList<UploadEntity> entities) {
                result = entities;
            }

            @Override
            public void onError(int code, String msg) {
                errorCode = code;
                errorMsg = msg;
            }
        });
        // Returns once either field is set. A result left over from an earlier upload would end
        // the wait at once, which is why the second test clears result first.
        await(() -> result != null || errorCode != null);
    }

    @Test
    public void fileIsUploadedWithAFreshToken() throws Exception {
        upload(file("note.txt", "hello upload".getBytes("UTF-8")));
        assertNull(errorMsg);
        assertEquals(1, result.size());
        JSONObject stored = server.store.find("files", "id", result.get(0).getId());
        assertEquals("note.txt", stored.getString("name"));
        // hello upload is 12 bytes in UTF-8, and the stored size must equal the bytes sent.
        assertEquals(12, stored.getIntValue("size"));
        assertEquals(1, server.store.table("fileTokens").size());
    }

    @Test
    public void aSecondUploadReusesTheTokenWhileItLasts() throws Exception {
        upload(file("one.txt", "one".getBytes("UTF-8")));
        result = null;
        upload(file("two.txt", "two".getBytes("UTF-8")));
        assertNull(errorMsg);
        assertEquals(2, server.store.table("files").size());
        assertEquals(1, server.store.table("fileTokens").size());
    }

    @Test
    public void anExpiredTokenIsFetchedAgainOnceThenReported() throws Exception {
        // A negative lifetime makes every token expired as soon as it is issued.
        server.store.data.put("fileTokenLifeMillis", -1L);
        upload(file("note.txt", "hello upload".getBytes("UTF-8")));
        assertEquals(Integer.valueOf(UploadService.CODE_TOKEN_ERROR), errorCode);
        assertEquals(app.getString(com.alibaba.aliwork.tools.ResourceIds.upload_token_expired), errorMsg);
        // Two tokens means the first one plus one retry, after which the token error is reported
        // and no file is stored.
        assertEquals(2, server.store.table("fileTokens").size());
        assertEquals(0, server.store.table("files").size());
    }

    @Test
    public void aFileOverTenMebibytesIsRefusedBeforeSending() throws Exception {
        File big = new File(app.getCacheDir(), "big.bin");
        RandomAccessFile raf = new RandomAccessFile(big, "rw");
        // 10 * 1024 * 1024 + 1 = 10485761 bytes, one byte over the limit; setLength sizes the file
        // without writing its content.
        raf.setLength(10L * 1024 * 1024 + 1);
        raf.close();
        upload(big);
        assertEquals(Integer.valueOf(UploadService.CODE_SIZE_OVERRUN), errorCode);
        // No token was requested, so the size check runs before any request.
        assertEquals(0, server.store.table("fileTokens").size());
    }
}

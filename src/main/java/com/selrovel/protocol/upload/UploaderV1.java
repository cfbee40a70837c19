/*
 * Uploads a file in fragments over LWP. create checks the UploadInfo, builds an instance and sends
 * a prepare request to /up/pre whose callback receives a fragment listener. uploadFrag then reads
 * the fragment at fragIndex and sends it to /up/frag. Each request carries a header of the form
 * channel;fragIndex;media type plus flags, and a resume offset when one is known. Callbacks share
 * package-private volatile fields with this class, and buildInfo writes the resume state back into
 * an UploadInfo.
 */
package com.selrovel.protocol.upload;

import android.os.FileObserver;
import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.attribute.Attributes;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.log.LogManager;
import com.selrovel.protocol.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

public final class UploaderV1 {
    static String            uipHeader         = "uip";
    static String            requestHeader     = "up-req";
    static String            responseHeader    = "up-resp";
    /**
     * Keyed by file path; create marks a path true before sending the prepare request, and the map
     * is shared by all instances.
     */
    static final Map<String, Boolean> activeUploads     = new ConcurrentHashMap<String, Boolean>();
    static Logger            logger            = LogManager.getLogger();
    final  String            fileKey;
    final  Map<String, String> extraParams;
    /**
     * elapsedRealtime is monotonic, so the start time is unaffected by wall-clock changes.
     */
    final  long                startTime      = SystemClock.elapsedRealtime();
    File              file           = null;
    int fileLength = 0;
    private       String            uploadTag      = null;
    private       String            uploadName     = null;
    private       MediaType         mediaType      = null;
    /**
     * Bytes already received by the server; only a positive value is sent in the uip header.
     */
    volatile       long              resumeOffset;
    volatile       String      channel  = "-1";
    volatile       int         fragSize = 100000;
    /**
     * Stays -1 for a fresh upload, so the prepare header carries -1 as the index.
     */
    volatile       int         fragIndex = -1;
    private volatile boolean available, priority, miniature, highDefinition;
    /**
     * True whenever streaming is off; in streaming mode a short last fragment is held back while
     * this is false.
     */
    volatile        AtomicBoolean    sliceReady  = new AtomicBoolean(false);
    volatile        boolean          streaming   = false;
    volatile        boolean          interrupted = false;
    private boolean wifiOnly;

    private UploaderV1(File file, String uploadTag)
    {
        this.uploadName = null;
        this.file = file;
        // The media type is looked up by extension alone, hence the placeholder base name; an
        // unknown extension throws, and create reports that as UNKNOWN_ERROR.
        this.fileKey = "a." + MediaTypes.getExtension(this.file.getName());
        this.mediaType = MediaTypes.getMediaType(fileKey);
        if (null == this.mediaType) {
            throw new IllegalArgumentException("Unsupported file: " + fileKey);
        }
        this.uploadTag = uploadTag;

        this.streaming = false;
        this.sliceReady.set(!streaming);
        this.extraParams = new HashMap<String, String>();
    }

    OnFileUploadListener listener = null;

    /**
     * The listener must be non-null, since each failure path calls it directly. Returns null when
     * the file is missing or empty, when construction throws, or when the parameters are empty.
     * Otherwise it returns the uploader after sending the prepare request, even if that send
     * threw.
     */
    public static UploaderV1 create(UploadInfo uploadInfo, final OnFileUploadListener listener, boolean wifiOnly) {
        UploaderV1 uploader = null;
        if (null != uploadInfo && !TextUtils.isEmpty(uploadInfo.filePath))
        {
            File file = new File(uploadInfo.filePath);
            // A missing file and an empty file are both reported as FILE_SIZE_ZERO.
            if (!file.exists() || file.length() == 0)
            {
                listener.onFailed(uploadInfo, ErrorMsg.FILE_SIZE_ZERO);
                logger.warn("[Upload] Upload file not exist or length zero: " + uploadInfo.filePath);
                return null;
            }
            try {
                uploader = new UploaderV1(file, uploadInfo.uploadTag);
            } catch (Throwable throwable) {
                listener.onFailed(uploadInfo, ErrorMsg.UNKNOWN_ERROR);
                logger.error("[Upload] Upload file occur unknown error", throwable);
                return null;
            }
            // Flags are only switched on; a new instance starts with all four false.
            if (uploadInfo.available)     uploader.available     = true;
            if (uploadInfo.highDefinition) uploader.highDefinition = true;
            if (uploadInfo.priority)       uploader.priority       = true;
            if (uploadInfo.miniature)      uploader.miniature      = true;
            uploader.wifiOnly = wifiOnly;
            if (null != uploadInfo.channel) {
                uploader.channel = uploadInfo.channel;
            }
            // Resume state is used only when nextFragIndex is positive. For example, index 3 with
            // fragSize 50000 resumes at offset 150000. A non-positive fragSize restarts at index 0
            // and keeps the 100000 default.
            if (0 < uploadInfo.nextFragIndex) {
                uploader.fragIndex = uploadInfo.nextFragIndex;
                if (uploadInfo.fragSize <= 0) {
                    uploader.fragIndex = 0;
                } else {
                    uploader.fragSize  = uploadInfo.fragSize;
                }
            }
            if (uploadInfo.receivedBytes > 0) {
                uploader.resumeOffset = uploadInfo.receivedBytes;
            }

            final String path = file.getPath();
            activeUploads.put(path, true);
            // Failures before this point go to the caller's listener directly; from here on they
            // go through the adapter.
            uploader.listener = new PrepareListenerAdapter(uploader, listener);
            Request request   = Request.create("/up/pre");
            String headerValue = uploader.buildHeaderValue();
            String flagParam   = uploader.buildFlagParam(false);
            // buildFlagParam(false) never returns null, so the header always gets ';' followed by
            // nothing or flag=stm.
            request.setHeader(requestHeader, headerValue + (flagParam == null? "" : (";" + flagParam)));
            uploader.attachHeaders(request);
            if (uploader.wifiOnly)
                request.attr(Attributes.WIFI_ONLY).set(true);
            try {
                uploader.fileLength = (int) uploader.file.length();
                // The prepare callback receives the fragment listener made by createFragListener.
                LWP.send(request,
                        new LwpPrepareCallback(
                                uploader,
                                uploader.createFragListener()));
            } catch (Exception e) {
                // The failure carries a buildInfo snapshot so the caller can retry from the
                // current resume state.
                uploader.listener.onFailed(uploader.buildInfo(), ErrorMsg.UNKNOWN_ERROR);
                logger.error("[upload] prepare occur error", e);
            }

        } else {
            listener.onFailed(uploadInfo, ErrorMsg.UPLOAD_PARAMETER_EMPTY);
            logger.warn("[Upload] Upload file parameters empty");
        }

        return uploader;
    }

    /**
     * Uses a larger fragment when the suggested size would split the file into
     * more than ten pieces, capped at 50000 bytes.
     */
    static void adjustFragSize(UploaderV1 uploader, int suggestedSize) {
        if (uploader.file.length() / suggestedSize > 10L) {
            uploader.fragSize = (int) (uploader.file.length() / 10L);
            if (uploader.fragSize > 50000) {
                uploader.fragSize = 50000;
            }
        } else {
            uploader.fragSize = suggestedSize;
        }
    }

    /**
     * The observer is stored in the field so it stays referenced while watching the path for the
     * given message id.
     */
    static void startObserving(UploaderV1 uploader, long messageId, String path) {
        uploader.observer = new UploadFileObserver(uploader, path, messageId);
        uploader.observer.startWatching();
    }

    /**
     * Copies miniature but not the available, priority or highDefinition flags.
     */
    public final UploadInfo buildInfo() {
        UploadInfo info = new UploadInfo();
        info.filePath = file.getPath();
        info.uploadTag = uploadTag;
        info.receivedBytes = resumeOffset;
        info.channel = channel;
        info.nextFragIndex = fragIndex;
        info.miniature = miniature;
        info.fragSize = fragSize;
        return info;
    }
    /**
     * The parameter shadows the streaming field. With false the result is "" or "flag=stm". With
     * true it joins the set flags and drops the trailing '&', e.g. available and miniature give
     * "flag=ava&mi", and null when no flag is set. Calls in this file pass false.
     */
    String buildFlagParam(boolean streaming) {
        String flagParam = null;
        if (!streaming) {
            flagParam = this.streaming ? "flag=stm" : "";
        } else {
            StringBuilder builder = null;
            if (available || highDefinition || miniature || priority || this.streaming) {
                builder = new StringBuilder();
                builder.append("flag=");
                if (available)
                    builder.append("ava&");
                if (highDefinition)
                    builder.append("hd&");
                if (miniature)
                    builder.append("mi&");
                if (this.priority)
                    builder.append("pri&");
                if (this.streaming)
                    builder.append("stm&");
            }
            if (null != builder) {
                flagParam = builder.toString().substring(0, builder.length() - 1);
            }
        }
        return flagParam;
    }

    protected OnUploadFragListener createFragListener() {
        return new FragListenerAdapter(this);
    }

    /**
     * SLAVER is set on every non-streaming request, including the prepare request.
     */
    void attachHeaders(Request request) {
        if (this.resumeOffset > 0L) {
            request.setHeader(uipHeader, String.valueOf(this.resumeOffset));
        }
        if (!streaming) {
            request.attr(Attributes.SLAVER).set(true);
        }
    }

    /**
     * For example, a fresh upload on the default channel gives "-1;-1;" followed by the media type
     * value.
     */
    String buildHeaderValue() {
        return channel + ";" + fragIndex + ";" + mediaType.getValue();
    }

    /* Resumable upload frag
     * File offset = fragSize * sendPos
     */
    AtomicBoolean fragPending2 = new AtomicBoolean(false);

    /**
     * Reads the fragment at the current fragIndex and sends it with the same header scheme as
     * prepare. Interruption is checked first, so no read happens after the client interrupts.
     */
    public void uploadFrag(final long messageID, final OnUploadFragListener listener2) {
        //In case of interrupt
        if (interrupted) {
            listener2.onFailed(ErrorMsg.CLIENT_INTERRUPT);
            return;
        }

        //For streaming upload
        if (streaming && !fragPending2.compareAndSet(false, true))
            return;

        byte[] frag;
        try {
            //read fragment
            frag = readFragment(fragIndex);
        } catch (IOException e) {
            listener2.onFailed(ErrorMsg.UNKNOWN_ERROR);
            fragPending2.compareAndSet(true, false);
            return;
        }
        //No more frag found, wait until some new frag ready
        if (frag == null) {
            fragPending2.compareAndSet(true, false);
            return;
        }

        // End offset of this fragment. For example, fragSize 100000, index 2 and a 40000-byte
        // fragment give 240000.
        final int lastPos = fragSize * fragIndex + frag.length;
        Request request = Request.create("/up/frag");
        request.setPayload(frag);
        String headerValue = buildHeaderValue();
        String flagParam   = buildFlagParam(false);
        request.setHeader(requestHeader, headerValue + (flagParam == null ? "" : (";" + flagParam)));
        attachHeaders(request);
        logger.info("[Upload] send frag " + headerValue);

        LWP.send(request,
              new LwpFragCallback(
                      this,
                      listener2,
                      lastPos,
                      listener2,
                      messageID));
    }

    /**
     * Reads one fragment at offset fragSize*sendPos. For a 250,000-byte file with fragSize
     * 100,000, index 2 reads 50,000 bytes from 200,000, and index 3 returns null. It also returns
     * null when a single read returns fewer bytes than requested.
     */
    byte[] readFragment(int sendPos) throws IOException {
        final int fileLen = (int) file.length();
        final int offset  = fragSize * sendPos;
        byte[] frag = null;
        if (offset >= fileLen) {
            return null;
        }

        int fragDataLen = fragSize;
        if (offset + fragDataLen > fileLen) {
            if (streaming && !sliceReady.get()) {
                return null;   //No more frag found, wait until slice ready
            } else
                fragDataLen = fileLen - offset;
        }
        frag = new byte[fragDataLen];
        // A fresh file handle is opened per fragment and closed right after the read.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        randomAccessFile.seek(offset);
        int readLen = randomAccessFile.read(frag);
        try {
            randomAccessFile.close();
        } catch (IOException e1) {
        }
        if (readLen != frag.length)
            frag = null;

        return frag;
    }

    FileObserver observer = null;

    /**
     * Crc32 checksum
     */
    long computeCrc()
    {
        InputStream in = null;
        try {
            final CRC32 crc32  = new CRC32();
            in = new FileInputStream(file);
            byte[] bytes = new byte[16 * 1024];
            while(true) {
                int readLen = in.read(bytes);
                if(readLen > 0) {
                    crc32.update(bytes, 0, readLen);
                } else {
                    break;
                }
            }
            in.close();
            return crc32.getValue();
        } catch (Exception e) {
        } finally {
            if(in != null)
                try { in.close(); } catch (IOException ignored) { }
        }
        return 0;
    }

    /**
     * Base callback for the upload phases; the sub-interfaces only tag which phase a listener
     * serves.
     */
    public interface UploadListener
    {
       void onSuccess();

       void onFailed(UploadError error);
    }

    public interface OnBeginListener extends UploaderV1.UploadListener {}

    public interface OnCommitListener extends UploaderV1.UploadListener {}

    /**
     * Adds an onSuccess overload that takes a result map, so implementers must supply both
     * onSuccess forms.
     */
    public interface OnInterruptListener extends UploaderV1.UploadListener
    {
       void onSuccess(Map<String, String> result);

       @Override
       void onFailed(UploadError error);
    }

    /**
     * Adds a progress callback taking a fragment index and a count.
     */
    public interface OnUploadFragListener extends UploaderV1.UploadListener
    {

       void onUploadProcess(int fragIndex, int count);

    }
}

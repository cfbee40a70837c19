/*
 * Runs on VideoInfoLogger's background looper and manages one file, videoinfo.ini under the app's
 * data directory. Message 100 rewrites the file with the url, startTime, soInfo and buildseq
 * strings from the message bundle, and message 101 deletes it. The handler shares
 * VideoInfoLogger's static logFile and logWriter fields and needs VideoInfoLogger's context to be
 * set before any message arrives.
 */
package com.uc.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;

/**
 * 用于VideoInfoLogger后台线程的handler.
 */
final class VideoInfoHandler extends Handler {
    public VideoInfoHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 100 and 101 are ignored.
        if (msg.what == 100) {
            // write the video info file
            String videoSrc = msg.getData().getString("url");
            String videoStartTime = msg.getData().getString("startTime");
            String videoSoInfo = msg.getData().getString("soInfo");
            String videoBuildseq = msg.getData().getString("buildseq");

            String logFilePath = VideoInfoLogger.getContext().getApplicationInfo().dataDir
                    + "/UCMobile/userdata/videoinfo.ini";

            try {
                VideoInfoLogger.logFile = new File(logFilePath);

                if (!VideoInfoLogger.logFile.exists()) {
                    VideoInfoLogger.logFile.createNewFile();
                }

                // FileWriter without append truncates the file, so only the latest entry is kept.
                // A missing bundle key is written as the text null.
                VideoInfoLogger.logWriter = new FileWriter(VideoInfoLogger.logFile);

                VideoInfoLogger.logWriter.write("Video Src:" + videoSrc + "\n");
                VideoInfoLogger.logWriter.write("Video Start Time:" + videoStartTime + "\n");
                VideoInfoLogger.logWriter.write("Video So Info:" + videoSoInfo + "\n");
                VideoInfoLogger.logWriter.write("Video Buildseq:" + videoBuildseq + "\n");
            } catch (Exception ioex) {

            } finally {
                // I/O errors are swallowed, and the writer held in the shared field is closed
                // whether or not the writes succeeded.
                try {
                    if (VideoInfoLogger.logWriter != null) {
                        VideoInfoLogger.logWriter.close();
                    }
                } catch (Exception ioex) {

                }
            }
        } else if (msg.what == 101) {
            // delete the video info file
            String logFilePath = VideoInfoLogger.getContext().getApplicationInfo().dataDir
                    + "/UCMobile/userdata/videoinfo.ini";

            try {
                VideoInfoLogger.logFile = new File(logFilePath);
                if (VideoInfoLogger.logFile.exists()) {
                    // The result of delete is not checked.
                    VideoInfoLogger.logFile.delete();
                }
            } catch (Exception ioex) {

            }
        }
    }
}

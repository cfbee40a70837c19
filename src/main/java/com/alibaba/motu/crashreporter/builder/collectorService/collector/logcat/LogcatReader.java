/*
 * Builds a logcat command line from the buffer name and the time flag, runs it as a child process
 * and returns everything it printed, each line ending in a newline.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.logcat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the last lines of a logcat buffer; an empty name reads the main buffer. Returns "" when
 * logcat cannot be run.
 */
public final class LogcatReader {
    public static String read(String buffer, boolean withTime) {
        List<String> cmd = new ArrayList<>();
        cmd.add("logcat");
        // -d dumps the log and exits instead of streaming, and -t 200 limits output to the latest
        // 200 lines; read("events", true) runs logcat -d -t 200 -b events -v time.
        cmd.add("-d");
        cmd.add("-t");
        cmd.add("200");
        if (buffer != null && buffer.length() > 0) {
            cmd.add("-b");
            cmd.add(buffer);
        }
        if (withTime) {
            cmd.add("-v");
            cmd.add("time");
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Merging stderr into stdout puts logcat's own error text into the result.
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }
}

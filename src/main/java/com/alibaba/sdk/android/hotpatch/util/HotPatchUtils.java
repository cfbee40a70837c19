/*
 * Static helpers for the patch flow: one background thread for patch work, a patch check that
 * compares the file's MD5 and only then the jar signature against a certificate from the dynamic
 * data store, checks that the hook runtime loads, and a main-process test for the alarm. Because
 * execute feeds a single thread, queued patch tasks run strictly in order.
 */
package com.alibaba.sdk.android.hotpatch.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.security.SecurityGuardService;
import com.taobao.android.dexposed.XposedBridge;
import com.taobao.hotpatch.patch.PatchResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks and runs patch work: 0 for a good patch, 50 when its digest differs from the query's, 51
 * when it is not signed with the certificate of the last query.
 */
public final class HotPatchUtils {
    public static final int MD5_MISMATCH = 50;
    public static final int SIGN_MISMATCH = 51;
    /**
     * One thread shared by every execute call, so tasks never overlap.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static int verifyPatch(String path, String md5, SecurityGuardService securityGuard) {
        try {
            // The compare ignores case, so an upper-case hex digest from the query still matches
            // the lower-case one md5Of builds; a null md5 fails before the file is opened.
            if (md5 == null || !md5.equalsIgnoreCase(md5Of(new File(path)))) {
                return MD5_MISMATCH;
            }
            // No security guard or no stored certificate leaves nothing to compare, so the result
            // is 51.
            byte[] publicKey = securityGuard == null ? null
                    : securityGuard.getByteArrayFromDynamicDataStore("hotpatch.certContents");
            if (publicKey == null || !signedWith(path, publicKey)) {
                return SIGN_MISMATCH;
            }
            return 0;
        } catch (Exception e) {
            return MD5_MISMATCH;
        }
    }

    public static PatchResult loadNativeLibraries(Context context) {
        if (XposedBridge.loadRuntime(context)) {
            return new PatchResult(true, 0, null);
        }
        return new PatchResult(false, 53, "hook runtime not available");
    }

    /** Patches hook methods of the running code, which works on Dalvik and ART before Android 7. */
    public static boolean isDeviceSupported(Context context) {
        // Below API 24 loadRuntime is never called; from 24 on, support depends on the runtime
        // loading.
        return Build.VERSION.SDK_INT < 24 || XposedBridge.loadRuntime(context);
    }

    /** The alarm is for the main process only. */
    public static boolean shouldSkipAlarm(Context context) {
        String process = currentProcessName(context);
        // A null name does not skip, so the alarm still runs when the process cannot be found; it
        // skips only when a known name differs from the application's main process name.
        return process != null && !process.equals(context.getApplicationInfo().processName);
    }

    private static String currentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list gives null.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Two lower-case hex digits per byte, 32 characters in all; b & 0xff stops negative
            // bytes from sign-extending.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static boolean signedWith(String path, byte[] publicKey) throws Exception {
        // Passing true makes JarFile verify entries against the signature files in META-INF as
        // they are read.
        try (JarFile jar = new JarFile(path, true)) {
            byte[] buffer = new byte[8192];
            boolean signedEntry = false;
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                // Directories and the META-INF signature files themselves carry no certificates,
                // so they are skipped.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                try (InputStream in = jar.getInputStream(entry)) {
                    // An entry's certificates are known only once it has been read to the end; a
                    // tampered entry throws SecurityException while being read, which verifyPatch
                    // reports as 50.
                    while (in.read(buffer) > 0) {
                        // reading the entry checks it against its signature
                    }
                }
                Certificate[] certs = entry.getCertificates();
                // Each entry's first certificate is compared by its encoded public key; an
                // unsigned entry gives null and fails the whole jar.
                if (certs == null || !Arrays.equals(certs[0].getPublicKey().getEncoded(), publicKey)) {
                    return false;
                }
                signedEntry = true;
            }
            // A jar with no checked entries returns false, so an empty patch is reported as 51.
            return signedEntry;
        }
    }
}

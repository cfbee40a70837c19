/*
 * Keeps a downscaled bitmap of one web view and draws it in place of live content: scheduleRestore
 * decodes it from a file on a background thread, drawSnapshot paints it scaled back up at the
 * current scroll position, and clearSnapshot or deleteSnapshotFile drop the bitmap or the file.
 * drawSnapshot, clearSnapshot and the restore thread assign the bitmap while holding the static
 * snapshotLock, which all instances share. The file name is a hash of a name built from the view's
 * id, so each view maps to one fixed file in the snapshot directory.
 */
package com.uc.webkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.uc.webkit.helper.CanvasHelper;
import com.uc.webkit.helper.SystemPropertiesHelper;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class WebViewSnapshot {
    private static boolean debugEnabled;
    private static String snapshotDir;
    /**
     * Static, so drawing or restoring one view's snapshot blocks the same steps on every other
     * view.
     */
    static Object snapshotLock;
    private float snapshotAlpha;
    private boolean captureAllowed;
    private boolean captureEnabled;
    private String snapshotHash;
    private String snapshotName;
    private float snapshotQuality;
    private float snapshotScale;
    private int savedScrollX;
    private int savedScrollY;
    private int savedZoom;
    Bitmap snapshot;
    private boolean persistent;
    /**
     * Set when a software toolbar canvas asked to draw before any bitmap existed;
     * onSnapshotRestored uses it to ask for another draw.
     */
    boolean needsRedraw;
    /**
     * Prevents a second restore thread and keeps deleteSnapshotFile from removing the file while
     * it is being read.
     */
    boolean restoring;
    WebView webView;

    public WebViewSnapshot(WebView webView) {
        this.webView = null;
        this.savedScrollX = 0;
        this.savedScrollY = 0;
        this.savedZoom = 0;
        this.snapshotScale = 0.5f;
        this.snapshotAlpha = 0.0f;
        this.snapshotQuality = 0.0f;
        this.snapshotName = null;
        this.snapshotHash = null;
        this.captureEnabled = false;
        this.captureAllowed = false;
        this.snapshot = null;
        this.restoring = false;
        this.persistent = false;
        this.needsRedraw = false;
        this.webView = webView;
    }

    /**
     * Computed on first call and cached, so later calls reuse the same hash.
     */
    final String getSnapshotPath() {
        if (this.snapshotName == null) {
            this.snapshotName = "WebViewUC_" + this.webView.webViewId;
            this.snapshotHash = md5Hex(this.snapshotName);
        }
        return snapshotDir + "/" + this.snapshotHash;
    }

    static {
        snapshotLock = new Object();
        debugEnabled = SystemPropertiesHelper.getBoolean("debug.uc.webview.snapshot");
        snapshotDir = null;
    }

    public static void reset() {
    }

    /**
     * Hex of the first 8 bytes of the MD5 digest.
     */
    private static String md5Hex(String text) {
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(text.getBytes());
            byte[] byteDigest = msgDigest.digest();
            if (byteDigest == null) {
                return null;
            }
            StringBuilder strHexString = new StringBuilder(8);
            int i = 0;
            // Only 8 digest bytes are used, giving 16 hex characters; single digits get a leading
            // zero so each byte takes two characters.
            while (i < 8) {
                String strHex = Integer.toString(byteDigest[i] & 255, 16);
                if (strHex.length() == 1) {
                    strHex = "0" + strHex;
                }
                strHexString.append(strHex);
                i++;
            }
            return strHexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private void onSnapshotRestored() {
        if (this.webView != null) {
            this.webView.postInvalidate();
            // Invalidates from any thread; when the view is hidden and a draw was missed, a
            // message is also sent to the menu handler.
            if (!this.webView.isVisible() && this.needsRedraw) {
                MenuHandler handler = this.webView.getMenuHandler();
                handler.sendMessage(handler.obtainMessage(562));
            }
        }
    }

    public final void drawSnapshot(Canvas canvas, boolean toolbarCanvas) {
        boolean z = true;
        synchronized (snapshotLock) {
            if (this.snapshot == null) {
                // Only a software canvas marked as the toolbar canvas records the missed draw.
                if (!(!toolbarCanvas || CanvasHelper.isHardwareAccelerated(canvas))) {
                    this.needsRedraw = true;
                }
                return;
            }
            canvas.save();
            // Translating by the scroll offset keeps the bitmap over the viewport rather than the
            // page; scaling by 1 / 0.5 doubles it, so a 540 pixel wide bitmap covers 1080 view
            // pixels.
            canvas.translate((float) this.webView.getScrollX(), (float) this.webView.getScrollY());
            canvas.scale(1.0f / this.snapshotScale, 1.0f / this.snapshotScale);
            Paint paint = new Paint();
            canvas.drawBitmap(this.snapshot, 0.0f, 0.0f, paint);
            if (debugEnabled) {
                paint.setStrokeWidth(3.0f);
                paint.setTextSize(80.0f);
                paint.setColor(-16711936);
                canvas.drawText("hello browser!", 100.0f, 100.0f, paint);
            }
            canvas.restore();
            if (this.webView.isVisible()) {
                z = false;
            }
            // After drawing, the bitmap is kept only while the view is visible; a hidden view
            // releases it.
            if (z) {
                this.snapshot = null;
            }
            this.needsRedraw = false;
        }
    }

    public final void scheduleRestore() {
        // Runs only if snapshots are enabled on the view, both capture flags are set, no restore
        // is under way and no bitmap is loaded.
        if (this.webView != null && this.webView.isSnapshotEnabled() && this.captureAllowed && this.captureEnabled && !this.restoring && this.snapshot == null) {
            this.restoring = true;
            // Decode the saved snapshot off the UI thread.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    System.currentTimeMillis();
                    String path = getSnapshotPath();
                    Bitmap bitmap;
                    try {
                        if (!new File(path).exists()) {
                            restoring = false;
                            return;
                        }
                        bitmap = BitmapFactory.decodeFile(path);
                    } catch (Throwable e) {
                        new StringBuilder("resotre snapshot path: ").append(path).append(" failed: ").append(e.toString());
                        restoring = false;
                        return;
                    }
                    // decodeFile can return null, in which case the field becomes null and no
                    // redraw is requested.
                    synchronized (snapshotLock) {
                        snapshot = bitmap;
                    }
                    boolean restored = snapshot != null;
                    restoring = false;
                    System.currentTimeMillis();
                    if (restored) {
                        onSnapshotRestored();
                    }
                }
            }).start();
        }
    }

    public final void clearSnapshot() {
        synchronized (snapshotLock) {
            this.snapshot = null;
        }
    }

    public final void deleteSnapshotFile() {
        // Skipped for persistent snapshots and while a restore thread may be reading the file.
        if (!this.persistent && !this.restoring) {
            File f = new File(getSnapshotPath());
            if (f.exists()) {
                f.delete();
            }
        }
    }
}

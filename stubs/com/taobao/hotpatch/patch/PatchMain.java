/*
 * Stub: stand-in for the hot patch loader (no served build). A JVM cannot load a patch's dex code:
 * it opens the patch archive and accepts it when it holds classes.dex, else reports BAD_PATCH.
 */
package com.taobao.hotpatch.patch;

import android.content.Context;

import java.util.Map;
import java.util.zip.ZipFile;

public final class PatchMain {
    public static PatchResult load(Context context, String path, Map<String, Object> properties) {
        try (ZipFile zip = new ZipFile(path)) {
            if (zip.getEntry("classes.dex") == null) {
                return new PatchResult(false, PatchResult.BAD_PATCH, "no classes.dex in " + path);
            }
            return new PatchResult(true, 0, null);
        } catch (Exception e) {
            return new PatchResult(false, PatchResult.BAD_PATCH, String.valueOf(e));
        }
    }
}

package com.uc.webview.ucscheme.addon;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pnf.dex2jar0;
import com.uc.webkit.UCMobileWebKit;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AddonResourceProcessor extends AddonSchemeProcessor {

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    private static boolean isWithin(File file, File dir) throws IOException {
        // A separator is appended so a sibling such as share2 does not match share as a prefix.
        // Canonical paths resolve .. segments, so data/../../x is rejected.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    private static byte[] readAssetBytes(Context context, String assetPath) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            // available() is taken as the full length. readFully then reads exactly that many
            // bytes or throws, and a throw becomes a null result.
            byte[] streamData = new byte[inputStream.available()];
            new DataInputStream(inputStream).readFully(streamData);
            return streamData;
        } catch (FileNotFoundException expt) {
        } catch (IOException expt) {

        } catch (Exception expt) {

        } finally {
            closeQuietly(inputStream);
        }
        return null;
    }

    private static byte[] loadAssetAddon(Context context, String addonName, String fileName) {
        // fileName = assets/xxx
        String realFileName = fileName.substring(7);
        // The name checked here reads from this app's own assets under UCMobile/addon/share. Any
        // other name is opened as an installed package, and its assets are read under addon/share.
        if ("com.UCMobile".equals(addonName)) {
            return readAssetBytes(context, "UCMobile/addon/share/" + realFileName);
        } else {
            try {
                Context targetContext = context.createPackageContext(addonName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                return readAssetBytes(targetContext, "addon/share/" + realFileName);
            } catch (PackageManager.NameNotFoundException expt) {
            }
        }
        return null;
    }

    private static byte[] loadDataAddon(Context context, String addonName, String fileName) {
        // fileName = data/xxx
        String packageName = "com.UCMobile".equals(addonName) ? context.getPackageName() : addonName;
        String realFileName = fileName.substring("data/".length());
        File dataRoot = new File("data/data");
        File baseDir = new File(dataRoot, packageName + File.separator + "addon/share");
        File targetFile = new File(baseDir, realFileName);
        FileInputStream inputStream = null;
        try {
            // Both checks must pass. The package directory must stay inside data/data, which
            // rejects names with .. segments, and the requested file must stay inside its share
            // directory.
            if (!isWithin(baseDir, dataRoot) || !isWithin(targetFile, baseDir)) {
                return null;
            }
            inputStream = new FileInputStream(targetFile);
            byte[] streamData = new byte[inputStream.available()];
            inputStream.read(streamData);
            return streamData;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        } catch (Exception expt) {

        } finally {
            closeQuietly(inputStream);
        }
        return null;
    }

    @Override
    public final void cancel() {
        markCancelled();
    }

    @Override
    public final void handleUrl(String url) {
        dex2jar0.setActive(dex2jar0.isActive() ? 1 : 0);

        byte[] data = null;
        if (url != null) {
            final String prefix = "addon://cp/";
            int pathStart = url.indexOf("/", prefix.length());
            String addonName = pathStart == -1 ? null : url.substring(prefix.length(), pathStart);
            if (addonName == null) {
                reportError("UCAddonSchemeProcessor host can't not be null");
            } else if (!addonName.endsWith(".addon")) {
                reportError("UCAddonSchemeProcessor host invalid , host = " + addonName);
            } else {
                // strip the ".addon" suffix
                addonName = addonName.substring(0, addonName.length() - 6);
                int fileNameEnd = url.indexOf('?');
                // The query is cut at the first ? anywhere in the URL. In the example the path
                // becomes assets/a.js and the name becomes foo.
                String fileName = fileNameEnd == -1 ? url.substring(pathStart + 1) : url.substring(pathStart + 1,
                        fileNameEnd);
                Context context = UCMobileWebKit.getInstance().getContext();
                // A bare .addon host gives an empty name. An empty path, or one with neither
                // prefix, skips loading, and all these cases end with the load-failure error.
                if (addonName != null && !"".equals(addonName) && fileName != null && !"".equals(fileName)
                        && context != null) {
                    if (fileName.startsWith("assets/")) {
                        data = loadAssetAddon(context, addonName, fileName);
                    } else if (fileName.startsWith("data/")) {
                        data = loadDataAddon(context, addonName, fileName);
                    }
                }
                new StringBuilder("url = ").append(url).append(", addonId = ").append(addonName)
                        .append(", path = ").append(fileName).append(", data = ").append(data);
                if (data == null) {
                    reportError("resource load faied. found not found or read error");
                } else {
                    reportData(data, data.length);
                }
            }
        }
    }

}

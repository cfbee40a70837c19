/*
 * Installs a plugin delivered as a stream that holds a size-checked header followed by zip data.
 * install first checks the target path and calls isValid, which consumes the header and leaves the
 * shared inputStream at the start of the zip data. extractPlugin then unpacks the entries into a
 * sibling ~TMP~ directory, sending .apk, lib and res entries to separate writers. Only after
 * extraction succeeds is the old directory emptied and deleted and ~TMP~ renamed into its place.
 * Every failure path removes ~TMP~ before returning false.
 */
package com.uc.webkit.plugin.amuse;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ZipPluginInstaller extends PluginInstaller {

    /**
     * Name of the staging directory, created in the same parent as the install directory so the
     * final renameTo only changes the name within that parent.
     */
    static String TMP_DIR_NAME = "~TMP~";
    
	/**
	 * Shared by isValid and extractPlugin: its read position carries from one to the other, so
	 * isValid must run first and only once per stream.
	 */
	FileInputStream inputStream = null;
	Context context = null;
	
    /**
     * Returns false on the first entry whose writer fails or on any zip read error, leaving partly
     * written files in tmpDir for install to delete.
     */
    private boolean extractPlugin(File tmpDir) {
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        } else if (!tmpDir.isDirectory()) {
            // A plain file in place of the ~TMP~ dir is fatal.
            return false;
        }
        
        // Wraps the raw stream after the header bytes that isValid consumed; this wrapper is never
        // closed, so the underlying stream stays open for its owner.
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        
        try {
            ZipEntry zipEntry = null;
            boolean writeSuccess = true;

            // getNextEntry returns null after the last entry, so an archive with no entries leaves
            // tmpDir empty and still returns true.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                
                //Install dex file.
                if (entryName.contains(".apk")) {
                    // The .apk test runs first, so a name such as lib/x.apk goes to installDex,
                    // not installLib; entries that match none of the three tests are skipped
                    // unread.
                    writeSuccess = installDex(tmpDir, zipInputStream, zipEntry);
                }
                else if(entryName.startsWith("lib")){
                    writeSuccess = installLib(tmpDir, zipInputStream, zipEntry);
                }
                else if (entryName.startsWith("res")) {
                    writeSuccess = installResource(tmpDir, zipInputStream, zipEntry);
                }
                
                // closeEntry skips any unread bytes of the current entry, so the next getNextEntry
                // starts at the following entry header.
                zipInputStream.closeEntry();
                
                if (!writeSuccess) {
                    return false;
                }
            }
        } catch (IOException e) {
            return false;
        }
        
        return true;
    }

    /**
     * Flattens the entry into instDir by its last path segment: in res/drawable/icon.png the last
     * slash is at index 12, so the file is written as instDir/icon.png. Directory entries are
     * accepted without writing anything, and two entries with the same base name overwrite each
     * other because FileOutputStream truncates.
     */
    private static boolean installResource(File instDir, InputStream zipInputStream, ZipEntry zipEntry) {
        if (zipEntry.isDirectory()) {
            return true;
        }
        int index = zipEntry.getName().lastIndexOf("/");
        String raw_filename = zipEntry.getName().substring(index + 1);
        String filename = instDir.getPath() + "/" + raw_filename;
        
        File file = new File(filename);

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            
            fos = new FileOutputStream(file);
            byte[] read = new byte[10240];
            int nsize = -1;
            // ZipInputStream.read returns -1 at the end of the current entry, not of the whole
            // archive, so this loop copies exactly one entry's bytes.
            while ((nsize = zipInputStream.read(read)) >= 0) {
                fos.write(read, 0, nsize);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        
        return true;
    }
    
    /**
     * Returns true when dir is already absent. Failures to delete children are ignored, so the
     * result only reflects whether dir itself was removed, and that fails if any child remains. On
     * a plain file listFiles returns null, so only delete runs.
     */
    private static boolean deleteRecursively(File dir) {
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }
    
    /**
     * Uses the same flattening as installResource: lib/armeabi/libfoo.so becomes
     * instDir/libfoo.so, so native libraries from different subfolders land side by side in one
     * directory.
     */
    private static boolean installLib(File instDir, InputStream zipInputStream, ZipEntry zipEntry) {
        if (zipEntry.isDirectory()) {
            return true;
        }
        int index = zipEntry.getName().lastIndexOf("/");
        String raw_filename = zipEntry.getName().substring(index + 1);
        String filename = instDir.getPath() + "/" + raw_filename;
        
        File file = new File(filename);

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            
            fos = new FileOutputStream(file);
            byte[] read = new byte[10240];
            int nsize = -1;
            while ((nsize = zipInputStream.read(read)) >= 0) {
                fos.write(read, 0, nsize);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        
        return true;
    }
    
    /**
     * Deletes the top-level .apk files first and returns false on the first one that cannot be
     * deleted, leaving the rest of dir in place. Otherwise it removes the whole directory, so
     * success means pluginDir no longer exists before the rename.
     */
    private static boolean deleteApkFiles(File dir) {
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().contains(".apk")) {
                    if (!f.delete()) {
                        return false;
                    }    
                }
            }
        }
        return deleteRecursively(dir);
    }
    
	/**
	 * Unlike the other writers, this keeps the full entry name, so an entry a/b.apk goes to
	 * tmpDir/a/b.apk. Its parent directory must already exist, or createNewFile throws and the
	 * entry fails.
	 */
	private static boolean installDex(File tmpDir, InputStream zipInputStream, ZipEntry zipEntry) {
        File file = new File(tmpDir.getPath() + "/" + zipEntry.getName());
        
        FileOutputStream fos = null;
        try {
            // Reject entries whose names lead outside the tmp dir.
            if (!file.getCanonicalPath().startsWith(tmpDir.getCanonicalPath() + File.separator)) {
                return false;
            }
            file.createNewFile();
            
            fos = new FileOutputStream(file);
            byte[] read = new byte[10240];
            int nsize = -1;
            while ((nsize = zipInputStream.read(read)) >= 0) {
                fos.write(read, 0, nsize);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        
        return true;
	}
	
    // Is zip file pointer align to header?
    @Override
    public final boolean isValid() {
        
        // Reads a header from the current stream position and consumes it whether or not it
        // passes, so a second call reads different bytes. A true result means the stream now sits
        // just past the header.
        boolean valid = false;
        int crc32 = 0;
        
        try {
            // available() is taken before any read, so the first four bytes must equal the count
            // of bytes left in the stream, header included.
            int zip_size = inputStream.available();

            byte[] s = new byte[4];
            inputStream.read(s);

            byte b = s[0];
            // Builds a big-endian int in which each mask drops the sign extension of a negative
            // byte. For example, bytes 00 00 10 00 give 4096, and a byte 0xFF adds 255, not -1.
            int i = b << 24 & 0xff000000;
            b = s[1];
            i |= b << 16 & 0x00ff0000 ;
            b = s[2];
            i |= b << 8 & 0x0000ff00;
            b = s[3];
            i |= b & 0x000000ff;
            crc32 = i;
            
            // The byte after the length must equal 1; && short-circuits, so that byte is only read
            // when the length matches.
            if(zip_size == crc32 && inputStream.read() == 1)
            {    
                // Skips 4, 1 and 4 bytes, reads 1 and skips 16 more, 26 bytes in all, so with the
                // 5 bytes read above the header spans 31 bytes before the zip data.
                inputStream.skip(4);
                inputStream.skip(1);
                inputStream.skip(4);
                inputStream.read();
                inputStream.skip(16);
                
                valid = true;
            }
        } catch (IOException ex) {
            return false;
        }

        return valid;
    }
    
    @Override
    public final boolean install(String pluginDir) {
        boolean success = false;
        
        // A missing pluginDir is allowed because the rename creates it; only an existing
        // non-directory is refused.
        File installDir = new File(pluginDir);
        // File Exists and is not a directory.
        if (installDir.exists() && !installDir.isDirectory()) {
            return success;
        }
        
        // Is file legal?
        if (!isValid()) {
            return success;
        }

        // The staging directory is a sibling of pluginDir: for /data/plugins/foo it is
        // /data/plugins/~TMP~.
        String tmpDirName = installDir.getParent() + "/" + TMP_DIR_NAME;
        File tmpDir = new File(tmpDirName);
        
        // Clear any tmp dir left over from an earlier run.
        if (!deleteRecursively(tmpDir)) {
            return success;
        }
        
        // Transaction begins
        if (!extractPlugin(tmpDir)) {
            // Removes whatever was partly extracted so that a later run starts from an empty
            // ~TMP~.
            deleteRecursively(tmpDir);
            return success;
        }
        
        // Old plugin must be removed before the tmp package replaces it.
        if (!tmpDir.isDirectory() || !deleteApkFiles(installDir)) {
            deleteRecursively(tmpDir);
            return success;
        }

        // renameTo moves the staged tree onto the pluginDir path, which deleteApkFiles has just
        // removed.
        if (!tmpDir.renameTo(installDir)) {
            deleteRecursively(tmpDir);
            return success;
        }

        success = true;
        return success;
    }
    
    /**
     * The stream should be positioned at the start of the header; the installer reads from it but
     * never closes it.
     */
    public ZipPluginInstaller(FileInputStream fs, Context context) {
        inputStream = fs;
        this.context = context;
    }
}

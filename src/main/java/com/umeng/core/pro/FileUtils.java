/*
 * File helpers that report success as a boolean: copyOrMoveFile streams bytes through
 * writeFileFromStream, copyOrMoveDirectory recurses over children and reuses copyOrMoveFile, and
 * deletion goes through deleteFile and the recursive deleteDirectory. I/O exceptions are printed
 * rather than thrown, and multi-step operations stop at the first failure without undoing earlier
 * steps.
 */
package com.umeng.core.pro;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static boolean copyFile(File srcFile, File destFile) {
        return copyOrMoveFile(srcFile, destFile, false);
    }

    public static boolean copyFileOrDirectory(File src, File dest) {
        if (src == null) {
            return false;
        }
        return src.isDirectory() ? copyDirectory(src, dest) : copyFile(src, dest);
    }

    public static boolean copyDirectory(File srcDir, File destDir) {
        return copyOrMoveDirectory(srcDir, destDir, false);
    }

    public static boolean copyOrMoveFile(File srcFile, File destFile, boolean isMove) {
        boolean result = false;
        // Rejects null arguments, a source equal to the destination, and a source that is missing
        // or is a directory.
        if (srcFile == null || destFile == null || srcFile.equals(destFile) || !srcFile.exists() || !srcFile.isFile()) {
            return false;
        }
        // An existing destination is deleted before copying, so if a later step fails it is left
        // absent or partially written.
        if (destFile.exists() && !destFile.delete()) {
            return false;
        }
        if (!createOrExistsDir(destFile.getParentFile())) {
            return false;
        }
        try {
            // writeFileFromStream closes this input stream in its finally block; for a move the
            // source is deleted only after the full copy succeeded.
            if (writeFileFromStream(destFile, new FileInputStream(srcFile), false)) {
                if (isMove) {
                    if (!deleteFile(srcFile)) {
                        return false;
                    }
                }
                result = true;
            }
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFileOrDirectory(File file) {
        if (file == null) {
            return false;
        }
        return file.isDirectory() ? deleteDirectory(file) : deleteFile(file);
    }

    public static boolean rename(File file, String newName) {
        boolean result = false;
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (isBlank(newName)) {
            return false;
        }
        // An unchanged name counts as success without touching the disk; otherwise an existing
        // file with the new name makes the rename fail.
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent() + File.separator + newName);
        if (!newFile.exists() && file.renameTo(newFile)) {
            result = true;
        }
        return result;
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        File[] files = dir.listFiles();
        // Children are deleted depth-first so each directory is empty before its own delete; the
        // first failure returns false and leaves what was already removed.
        if (!(files == null || files.length == 0)) {
            for (File child : files) {
                if (child.isFile()) {
                    if (!child.delete()) {
                        return false;
                    }
                } else if (child.isDirectory() && !deleteDirectory(child)) {
                    return false;
                }
            }
        }
        if (dir.delete()) {
            return true;
        }
        return false;
    }

    public static boolean copyOrMoveDirectory(File srcDir, File destDir, boolean isMove) {
        boolean result = false;
        if (srcDir == null || destDir == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        // Both paths get a trailing separator so the containment test compares whole segments:
        // source /a/b and destination /a/b/c give /a/b/ inside /a/b/c/ and are refused, while
        // /a/bc/ does not contain /a/b/ and passes; equal paths are refused too.
        sb.append(srcDir.getPath());
        sb.append(File.separator);
        String srcPath = sb.toString();
        StringBuilder destBuilder = new StringBuilder();
        destBuilder.append(destDir.getPath());
        destBuilder.append(File.separator);
        String destPath = destBuilder.toString();
        // the destination must not lie inside the source
        if (destPath.contains(srcPath)) {
            return false;
        }
        if (!srcDir.exists() || !srcDir.isDirectory()) {
            return false;
        }
        if (!createOrExistsDir(destDir)) {
            return false;
        }
        File[] files = srcDir.listFiles();
        if (files == null) {
            return false;
        }
        for (File child : files) {
            File destChild = new File(destPath + child.getName());
            if (child.isFile()) {
                if (!copyOrMoveFile(child, destChild, isMove)) {
                    return false;
                }
            } else if (child.isDirectory() && !copyOrMoveDirectory(child, destChild, isMove)) {
                return false;
            }
        }
        // When moving, each source file was already deleted by copyOrMoveFile, so this removes the
        // remaining directory tree.
        if (isMove && !deleteDirectory(srcDir)) {
            return false;
        }
        result = true;
        return result;
    }

    public static boolean createOrExistsDir(File file) {
        // True when the path already is a directory or mkdirs creates it with any missing parents;
        // an existing plain file gives false.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean deleteFile(File file) {
        // A null file gives false and a missing file counts as deleted; an existing directory is
        // never deleted here and gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromStream(File file, InputStream inputStream, boolean append) {
        // A null stream or a file that cannot be created fails before anything is opened; an
        // existing file is reused, and append false truncates it when the output stream opens.
        if (inputStream == null || !createFile(file)) {
            String tag = "FileIOUtils";
            StringBuilder sb = new StringBuilder();
            sb.append("create file <");
            sb.append(file);
            sb.append("> failed.");
            Log.e(tag, sb.toString());
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file, append), BUFFER_SIZE);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int read = inputStream.read(buffer);
                // End of stream returns true; the finally block still runs, and closing the
                // buffered stream flushes its last bytes to the file.
                if (read == -1) {
                    return true;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank; the first non-whitespace
        // character ends the scan.
        if (str == null) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Size in bytes, 512 KiB, used both for the read buffer and for the BufferedOutputStream; it
     * is mutable, so a change affects later writes.
     */
    public static int BUFFER_SIZE = 524288;
}

/*
 * Stores a gesture lock pattern as the SHA-1 hash of its cell indices in gesture.key under the app
 * files directory, and tracks whether a pattern is set. Each cell maps to row*3+column, so a 3x3
 * grid gives indices 0 to 8. The constructor sets the shared file reference, reads the enabled
 * flag from the file length and starts a FileObserver on the directory. Any create, write, move or
 * delete of gesture.key then refreshes the shared AtomicBoolean. savePattern writes the hash,
 * matchesPattern compares against it, and the string helpers convert between patterns and one byte
 * per cell.
 */
package com.umeng.core.pro;

import android.os.FileObserver;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.widget.LockPatternView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GestureLockManager {
    /**
     * Static and assigned only by the first constructor call, so the static getters return null
     * until an instance exists.
     */
    public static File gestureFile = null;
    /**
     * True while gesture.key is non-empty. It is updated by savePattern and by the observer.
     */
    public static final AtomicBoolean gestureEnabled =
            new AtomicBoolean(false);

    public GestureLockManager() {
        String path = App.getInstance().getFilesDir().getAbsolutePath();
        if (gestureFile == null)
            gestureFile = new File(path, "gesture.key");
        gestureEnabled.set(gestureFile.length() > 0);

        // Watches the whole directory, so every file there raises events, and onEvent filters them
        // by name.
        GestureFileObserver observer =
                new GestureFileObserver(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO |
                        FileObserver.CREATE | FileObserver.DELETE);
        observer.startWatching();
    }

    public static File getGestureFile() {
        return gestureFile;
    }

    public static AtomicBoolean getGestureEnabled() {
        return gestureEnabled;
    }

    /**
     * Example: cells (0,0), (1,1), (2,2) give the bytes 0, 4, 8. A null pattern gives "". The
     * bytes are decoded with the default charset.
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null)
            return "";
        int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return new String(res);
    }

    /**
     * Builds the same index bytes as patternToString and digests them with SHA-1 into 20 bytes. If
     * SHA-1 is unavailable, the raw index bytes are returned instead. A null pattern gives null.
     */
    public static byte[] patternHash(List<LockPatternView.Cell> pattern) {
        if (pattern == null)
            return null;
        int patternSize = pattern.size();
        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] hash = md.digest(res);
            return hash;
        } catch (NoSuchAlgorithmException nsa) {
            return res;
        }
    }

    /**
     * Reverses patternToString: byte b becomes row b/3 and column b%3, so byte 5 gives (1,2). str
     * must not be null.
     */
    public static List<LockPatternView.Cell> stringToPattern(String str) {
        List<LockPatternView.Cell> pattern = new ArrayList<>();
        byte[] bytes = str.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            pattern.add(LockPatternView.Cell.of(b / 3, b % 3));
        }
        return pattern;
    }

    /**
     * Compares the whole stored file byte for byte with the hash of the given pattern. An empty
     * file, where read returns -1, counts as a match, and so does any IOException such as a
     * missing file.
     */
    public boolean matchesPattern(List<LockPatternView.Cell> pattern) {
        try {
            RandomAccessFile raf = new RandomAccessFile(getGestureFile(), "r");
            final byte[] stored = new byte[(int) raf.length()];
            int got = raf.read(stored, 0, stored.length);
            raf.close();
            if (got <= 0) {
                return true;
            }
            byte[] pattern1 = patternHash(pattern);
            byte[] pattern2 = stored;
            boolean result = Arrays.equals(pattern1, pattern2);
            return result;
        } catch (IOException ioe) {
            return true;
        }
    }

    /**
     * Truncates the file to zero length and clears the enabled flag through savePattern.
     */
    public void clearPattern() {
        savePattern(null);
    }


    /**
     * Equal only when both are non-null and the same length, with the same row and column at every
     * index, in order.
     */
    public boolean patternsEqual(List<LockPatternView.Cell> pattern1, List<LockPatternView.Cell> pattern2) {

        if (pattern1 == null || pattern2 == null)
            return false;
        if (pattern1.size() != pattern2.size()) {
            return false;
        }
        for (int i = 0; i < pattern1.size(); i++) {
            if (pattern1.get(i).getColumn() != pattern2.get(i).getColumn()
                    || pattern1.get(i).getRow() != pattern2.get(i).getRow())
                return false;
        }
        return true;
    }


    /**
     * "rwd" mode writes file content to storage synchronously. Null truncates the file, and
     * otherwise the hash is written from position 0. The flag changes only after a successful
     * close. An IOException is swallowed and leaves the flag as it was.
     */
    public void savePattern(List<LockPatternView.Cell> pattern) {
        byte[] bytes = patternHash(pattern);
        try {
            RandomAccessFile raf = new RandomAccessFile(getGestureFile(), "rwd");
            if (pattern == null) {
                raf.setLength(0);
            } else {
                raf.write(bytes, 0, bytes.length);
            }
            raf.close();
            gestureEnabled.set(pattern != null);
        } catch (IOException ioe) {
        }
    }

    /**
     * Reads the flag, not the file, so the answer reflects the last save or observer event.
     */
    public boolean isPatternSet() {
        return gestureEnabled.get();
    }

    public boolean isEnabled() {
        return isPatternSet();
    }

    /**
     * This method and the ones below delegate one-to-one to the methods above.
     */
    public boolean verifyPattern(List<LockPatternView.Cell> pattern) {
        return matchesPattern(pattern);
    }

    public boolean isSamePattern(List<LockPatternView.Cell> pattern1, List<LockPatternView.Cell> pattern2) {
        return patternsEqual(pattern1, pattern2);
    }

    public void reset() {
        clearPattern();
    }

    public void clear() {
        clearPattern();
    }

    public static String encodePattern(List<LockPatternView.Cell> pattern) {
        return patternToString(pattern);
    }

    public static List<LockPatternView.Cell> parsePattern(String str) {
        return stringToPattern(str);
    }

    /**
     * onEvent runs on the observer's own thread, and the AtomicBoolean makes its update visible to
     * other threads. The name is relative to the watched directory. Comparing from the constant
     * side also copes with a null name.
     */
    public static class GestureFileObserver extends FileObserver {

        public GestureFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String s) {
            if ("gesture.key".equals(s)) {
                GestureLockManager.getGestureEnabled().set(GestureLockManager.getGestureFile().length() > 0);
            }
        }
    }
}

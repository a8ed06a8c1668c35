/*
 * A process-wide singleton built on the application context. compress creates the output directory
 * when it is missing, copies the source file into it under a name taken from the current
 * milliseconds, and returns the copy's absolute path.
 */
package com.umeng.core.pro;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Prepares a picked video for upload by writing a copy into the given cache directory. No video
 * transcoder is available to this build, so the copy keeps the original encoding and size.
 */
public class VideoCompressor {
    public static VideoCompressor instance;

    public final Context context;

    public VideoCompressor(Context context) {
        this.context = context;
    }

    public static synchronized VideoCompressor getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not keep alive the activity
            // that first asked for it.
            instance = new VideoCompressor(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the path of the copy, named by the current millis, e.g. "1700000000000.mp4". A
     * missing source or an unwritable directory throws, which callers treat as a failed
     * compression.
     */
    public String compress(String path, String outDir) throws Exception {
        File dir = new File(outDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("cannot create " + outDir);
        }
        File out = new File(dir, System.currentTimeMillis() + ".mp4");
        // REPLACE_EXISTING lets an earlier copy made in the same millisecond be overwritten
        // instead of failing the call.
        Files.copy(new File(path).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return out.getAbsolutePath();
    }
}

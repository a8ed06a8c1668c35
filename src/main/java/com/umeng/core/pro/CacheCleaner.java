/*
 * Helpers for the app's local files: recursive deletion and size measurement of folders, reading
 * the bundled region list, choosing a usable path for a picked media item, and saving images or
 * video frames as PNG files. The frame path runs from convertToPng through the image loader to
 * saveBitmap. It falls back to captureVideoFrame under the same file name when loading or saving
 * fails, and the result reaches the caller through a FrameCallback. Cache size and cleanup both
 * cover the image loader's disk cache and StoragePaths.cacheDir, and the methods at the end
 * forward to the main ones.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.bean.Province;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

public class CacheCleaner {

    public static boolean deletePath(File file) {
        if (file == null) {
            return false;
        }
        // A path that does not exist is not a directory, so it goes to deleteFile, which reports
        // true for it.
        return file.isDirectory() ? deleteDirectory(file) : deleteFile(file);
    }

    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        // A missing file counts as success, so deleting the same path twice returns true both
        // times.
        if (!file.exists()) {
            return true;
        }
        // Existing entries that are not plain files, such as directories, are refused here rather
        // than removed.
        if (!file.isFile()) {
            return false;
        }
        return file.delete();
    }

    public static boolean deleteDirectory(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        // listFiles gives null when the folder cannot be read; then, as with an empty folder, only
        // the folder itself is deleted.
        if (files == null || files.length == 0) {
            return file.delete();
        }
        // Children go first because File.delete removes only empty folders. The loop stops at the
        // first failure: children already deleted stay deleted, and the rest and the folder
        // remain. Entries that are neither file nor directory are skipped, and the final delete
        // then fails if any are left.
        for (File temp : files) {
            if (temp.isFile()) {
                if (!temp.delete()) {
                    return false;
                }
            } else if (temp.isDirectory()) {
                if (!deleteDirectory(temp)) {
                    return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Sums file lengths recursively. Example: a folder with a 100-byte file and a subfolder
     * holding a 50-byte file gives 150. If the argument is not a listable directory, listFiles
     * gives null and the loop throws; the exception is caught, and that level contributes what it
     * had summed, here 0.
     */
    public static long computeSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File file1 : fileList) {
                if (file1.isDirectory()) {
                    size = size + computeSize(file1);
                } else {
                    size = size + file1.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static void saveVideoFrame(String videoPath, String imgName, FrameCallback callback) {
        // Forwards unchanged; convertToPng uses this as its fallback.
        captureVideoFrame(videoPath, imgName, callback);
    }

    public static List<Province> loadRegions() {
        BufferedSource source = null;
        try {
            // The whole asset region.json is read and decoded as UTF-8, and the source is closed
            // in finally whether or not parsing succeeds.
            source = Okio.buffer(Okio.source(App.getInstance().getAssets().
                    open("region.json")));
            String json = source.readByteString().utf8();
            // The anonymous TypeToken subclass keeps the generic List<Province> type, which a
            // plain class literal would lose to erasure.
            Type type = new TypeToken<List<Province>>() {
            }.getType();
            return new UpgradeParser().fromJson(json, type);
        } catch (IOException ex) {
            ex.printStackTrace();
            // A read error gives null rather than an empty list, so callers must check for null.
            return null;
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getMediaPath(LocalMedia localMedia) {
        String path = "";
        // Priority order: the compressed path if the item was compressed, else the real path. On
        // Android 10 (Q) and later, a non-empty Android-Q copy path overrides either, and getPath
        // is the last fallback when the result is still empty. Example: a compressed item on API
        // 28 with compress path "c.jpg" returns "c.jpg"; on API 30 a non-empty Q path wins.
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getRealPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                path = localMedia.getAndroidQToPath();
            }
        }
        if (TextUtils.isEmpty(path)) {
            path = localMedia.getPath();
        }
        return path;
    }

    public static void convertToPng(String path, FrameCallback callback) {
        // The name comes from the current time in milliseconds and is shared with the fallback, so
        // both routes write the same file name.
        String imgName = System.currentTimeMillis() + ".png";
        ImageRequestBuilder<Bitmap> request = ImageLoader.with(App.getInstance()).asBitmap();
        request.load(new File(path));
        request.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // On decode, the bitmap is written into StoragePaths.imageDir and the full path is
                // reported.
                if (saveBitmap(resource, StoragePaths.imageDir, imgName)) {
                    callback.onSuccess(StoragePaths.imageDir + imgName);
                } else {
                    // When saving fails, or when the file cannot be loaded as an image
                    // (onLoadFailed), a frame from the same path is tried instead.
                    saveVideoFrame(path, imgName, callback);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                saveVideoFrame(path, imgName, callback);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public static void clearImageCache() {
        // The folder under the external cache dir is cleared recursively, and because deleteSelf
        // is true it is removed too once empty.
        String glideDiskCachePath = App.getInstance().getExternalCacheDir() + File.separator + "image_manager_disk_cache";
        clearFiles(glideDiskCachePath, true);
    }



    /**
     * @param mContext 上下文
     * @return String 照相机照片存储路径
     */
    public static String getCameraDirectory(Context mContext) {
        File file;
        File baseFolder;
        // Uses the public DCIM folder when external storage is mounted, otherwise the app's own
        // Movies folder. Either way a Camera subfolder path is returned without being created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            baseFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        } else {
            baseFolder = mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        }
        file = new File(baseFolder, File.separator + "Camera" + File.separator);
        return file.getAbsolutePath();
    }

    /**
     * Divides by 1024 per step and stops at the first unit where the next step would drop below 1.
     * Bytes are printed as the raw double. Larger units are rounded to two places with rounding
     * mode 4 (ROUND_HALF_UP). Examples: 500 gives "500.0B", 1536 gives "1.50KB", 1572864 gives
     * "1.50MB".
     */
    public static String formatFileSize(double fileSize) {
        double kiloByte = fileSize / 1024;
        if (kiloByte < 1) {
            return fileSize + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString first, so the BigDecimal holds the printed decimal value rather than
            // the exact binary one.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kiloByte));
            bigDecimal = bigDecimal.setScale(2, 4);
            return bigDecimal.toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(megaByte));
            bigDecimal = bigDecimal.setScale(2, 4);
            return bigDecimal.toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gigaByte));
            bigDecimal = bigDecimal.setScale(2, 4);
            return bigDecimal.toPlainString() + "GB";
        }
        // TB is the top unit, so sizes of 1024 TB or more still print in TB.
        BigDecimal bigDecimal = new BigDecimal(teraByte);
        bigDecimal = bigDecimal.setScale(2, 4);
        return bigDecimal.toPlainString() + "TB";
    }

    public static String getCacheSizeText() {
        try {
            // Adds the image loader's disk cache size to the app cache folder size. Any exception
            // gives an empty string instead of a size.
            File glideDiskCacheFile = ImageLoader.getDiskCache(App.getInstance());
            long glideDiskCache = computeSize(glideDiskCacheFile);
            //内部缓存
            long appInnerFileCache = computeSize(new File(StoragePaths.cacheDir));
            return formatFileSize(glideDiskCache + appInnerFileCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 清空目录下的所有文件.
     */
    public static void clearFiles(String path, boolean deleteSelf) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File dir = new File(path);
            // Each child is cleared with deleteSelf true, so nested files go first and each
            // subfolder is removed once empty. With deleteSelf false the top folder is emptied but
            // kept, as clearCache does.
            if (dir.isDirectory()) {
                File[] fileList = dir.listFiles();
                for (File file : fileList) {
                    clearFiles(file.getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                // A folder is deleted only when nothing is left in it; anything else is passed
                // straight to delete, and the result is ignored. Errors, including a null listing,
                // are caught and printed, which ends that level early.
                if (!dir.isDirectory()) {
                    boolean de = dir.delete();
                } else if (dir.listFiles().length == 0) {
                    boolean de = dir.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 保存bitmap到sd卡中.
     *
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, String fileName) {
        try {
            File fileFolder = new File(filePath);
            // Missing folders and the file are created first; their results are only logged.
            if (!fileFolder.exists()) {
                boolean de = fileFolder.mkdirs();
                AppLogger.log("FileUtils", "创建图片路径" + de);
            }
            File file = new File(filePath, fileName);
            if (!file.exists()) {
                boolean de = file.createNewFile();
                AppLogger.log("FileUtils", "创建图片文件" + de);
            }
            FileOutputStream fileOutStr = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output. The stream
            // is opened without append, so earlier content is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutStr);
            fileOutStr.flush();
            fileOutStr.close();

            // The bitmap is recycled after a successful write, so callers must not use it again.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.log("FileUtils", "saveBitmap: 在保存图片时出错：" + e.toString());
            return false;
        }
    }

    /**
     * Reads one frame with getFrameAtTime() and no time argument, then saves it as imgName in
     * StoragePaths.imageDir. Every branch reports through callback once, either with the full path
     * or with an empty error message.
     */
    public static void captureVideoFrame(String videoPath, final String imgName, FrameCallback callback) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // A path the retriever cannot use throws IllegalArgumentException, which the catch
            // turns into onError.
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap == null) {
                callback.onError("");
            } else {
                boolean saved = saveBitmap(bitmap, StoragePaths.imageDir, imgName);
                retriever.release();
                if (saved) {
                    callback.onSuccess(StoragePaths.imageDir + imgName);
                } else {
                    callback.onError("");
                }
            }
        } catch (IllegalArgumentException | IOException ex) {
            // release() declares IOException on newer platforms.
            ex.printStackTrace();
            callback.onError("");
        }
    }


    // Other names of the members above, as callers use them.

    public static String getCacheSize() {
        // Returns "" on failure, like getCacheSizeText.
        return getCacheSizeText();
    }

    /**
     * Empties the app's cache folder (StoragePaths.cacheDir) and keeps the folder itself.
     */
    public static void clearCache() {
        clearFiles(StoragePaths.cacheDir, false);
    }

    public static void clean() {
        clearCache();
    }

    public static String getRealPath(LocalMedia localMedia) {
        // This method and the two after it all return getMediaPath's result unchanged.
        return getMediaPath(localMedia);
    }

    public static String resolveMediaPath(LocalMedia localMedia) {
        return getMediaPath(localMedia);
    }

    public static String resolvePath(LocalMedia localMedia) {
        return getMediaPath(localMedia);
    }

    /**
     * Saves one frame of the video as a png named by the current millis.
     */
    public static void extractFrame(String videoPath, FrameCallback callback) {
        // Unlike convertToPng, no image load is tried first.
        captureVideoFrame(videoPath, System.currentTimeMillis() + ".png", callback);
    }

    /**
     * The folder recordings are written to (the app's Music folder).
     */
    public static String getRecordDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // getExternalFilesDir gives null when shared storage is unavailable; then null is returned
        // instead of a path.
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * A new empty .m4a file for one recording (see createAudioFile).
     */
    public static String getRecordPath(Context context) {
        File file = createAudioFile(context);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * The app's cache folder for prepared (compressed) videos, created when missing.
     */
    public static String getVideoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video");
        // The mkdirs result is ignored; the path is returned even if the folder could not be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 创建音频文件
     */
    public static File createAudioFile(Context activity) {
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (storageDir != null) {
            // Two calls in the same millisecond get the same name; the file then already exists
            // and is returned as it is.
            File file = new File(storageDir, System.currentTimeMillis() + ".m4a");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Null on a creation failure, and also below when there is no external files
                    // folder.
                    return null;
                }
            }
            return file;
        }
        return null;
    }
}

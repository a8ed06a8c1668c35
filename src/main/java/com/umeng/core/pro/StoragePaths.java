/*
 * Both paths are computed once, when the class loads, from the App instance, so App must exist
 * first. The image folder is not created here.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.App;

import java.io.File;

/**
 * The app's own cache folder, and the folder under it where frames and pictures are saved
 * (imageDir ends with a separator so a file name can be appended).
 */
public class StoragePaths {
    public static String cacheDir = App.getInstance().getCacheDir().getAbsolutePath();
    public static String imageDir = cacheDir + File.separator + "image" + File.separator;
}

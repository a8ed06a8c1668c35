/*
 * Normalises stored image strings before they reach the loader: remote urls pass through
 * unchanged, and file paths gain a file scheme.
 */
package com.umeng.core.pro;

import android.net.Uri;

import java.io.File;

/**
 * Turns stored image values into what the image loader is given.
 */
public class ImageSourceFactory {

    /**
     * A stored url is loaded as it is; null stays null.
     */
    public static String create(String url) {
        return url;
    }

    /**
     * An absolute file path as a file:// uri, e.g. "/sdcard/a.jpg" gives "file:///sdcard/a.jpg";
     * a value that already has a scheme (an http address) stays as it is.
     */
    public static String toLocalUrl(String path) {
        // A value with any scheme, such as content: or https:, is returned exactly as given.
        return Uri.parse(path).getScheme() != null ? path : Uri.fromFile(new File(path)).toString();
    }
}

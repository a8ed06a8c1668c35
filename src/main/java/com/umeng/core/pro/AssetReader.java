/*
 * Reads text files from the app's assets folder through a shared instance that init creates.
 * readAsset opens the named asset through that instance's Context and returns its lines joined
 * into one string, or null when the asset cannot be opened. init must run before readAsset,
 * because readAsset uses the static instance directly.
 */
package com.umeng.core.pro;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {
    public static AssetReader instance;
    public Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    public static String readAsset(String fileName) {
        StringBuilder sb = new StringBuilder();
        // open logs the error and returns null when the asset is missing, and readAsset passes
        // that null on instead of an empty string.
        InputStream inputStream = instance.open(fileName);
        if (inputStream == null) {
            return null;
        }
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    // Every line gets a trailing '\n', so an asset with the lines "a" and "b"
                    // yields "a\nb\n" even if the file has no final newline.
                    sb.append(readLine).append('\n');
                } else {
                    bufferedReader.close();
                    return sb.toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the text collected up to that point is returned.
            return sb.toString();
        }
    }

    public static void init(Context context) {
        instance = new AssetReader(context);
    }

    public InputStream open(String fileName) {
        try {
            return this.context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

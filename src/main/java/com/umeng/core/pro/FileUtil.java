/*
 * Loads one text file from a directory into a single string, decoding it as UTF-8 and closing the
 * reader on each path out.
 */
package com.umeng.core.pro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FileUtil {
    // Reads the file line by line and joins the lines without separators; null if the file does not exist.
    public static String readFileText(String path, String fileName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            File file = new File(path, fileName);
            if (!file.exists()) {
                return null;
            }
            // If opening the stream fails with an IOException, the handler below returns an empty
            // string, not null.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line = bufferedReader.readLine();
            while (line != null) {
                sb.append(line);
                line = bufferedReader.readLine();
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned: two lines read before a
            // failure give those two lines joined.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
            return sb.toString();
        } catch (Throwable e) {
            // Any other throwable is rethrown after the reader is closed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable ignored) {
                }
            }
            throw e;
        }
        // Reached only after a full read, so the reader is non-null here.
        try {
            bufferedReader.close();
        } catch (Throwable ignored) {
        }
        return sb.toString();
    }
}

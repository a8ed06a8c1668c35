/*
 * Builds a VIEW intent for an APK file and starts it from the given activity; file(..) must be
 * called before start(), since the file is read there.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded APK file to the system package installer.
 */
public class InstallRequest {
    public final Activity activity;
    public File file;

    public InstallRequest(Activity activity) {
        this.activity = activity;
    }

    public InstallRequest file(File file) {
        this.file = file;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK opens the installer in its own task, and the grant flag lets it read the data
        // uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}

package com.umeng.core.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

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
        // From Android 7 a file:// uri may not leave the app, so the file goes out through the FileProvider.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}

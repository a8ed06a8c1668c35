/*
 * notificationSettings builds the intent; launch and launchFragment start it from an activity or
 * from a fragment.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Opens this app's notification settings page.
 */
public class SettingsLauncher {

    public static Intent notificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra tells the settings screen whose notification page to open.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        return intent;
    }

    public static void launch(Activity activity) {
        activity.startActivity(notificationSettings(activity));
    }

    public static void launchFragment(Fragment fragment, Activity activity) {
        fragment.startActivity(notificationSettings(activity));
    }
}

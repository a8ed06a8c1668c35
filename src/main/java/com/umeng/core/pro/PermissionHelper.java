/*
 * Wraps a plain Context as an ActivityLauncher and provides static helpers for runtime
 * permissions. The instance side can only launch activities in a new task, refuses result-based
 * launches, and asks PackageManager by reflection whether to show a rationale. The static side
 * checks grants through ContextCompat. It hands out Options builders bound to an Activity, which
 * produce PermissionRequest or InstallRequest objects or open the app's settings page.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.List;

public class PermissionHelper extends ActivityLauncher {
    public Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void startForResult(Intent intent, int requestCode) {
        // A plain Context cannot receive activity results, so this launcher rejects every
        // result-based launch.
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    @Override
    public void startInNewTask(Intent intent) {
        // Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // context that is not an Activity.
        intent.addFlags(268435456);
        this.context.startActivity(intent);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Below API 23 there are no runtime permissions, so the answer is false.
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = this.context.getPackageManager();
            try {
                Class clazz = pm.getClass();
                Class[] clsArr = new Class[1];
                clsArr[0] = String.class;
                // The method is looked up by name on the PackageManager's runtime class; if it is
                // absent or the call fails in any way, the exception is swallowed and false is
                // returned.
                Method invoke = clazz.getMethod("shouldShowRequestPermissionRationale", clsArr);
                if (!invoke.isAccessible()) {
                    invoke.setAccessible(true);
                }
                return ((Boolean) invoke.invoke(pm, new Object[]{permission})).booleanValue();
            } catch (Exception e) {
            }
        }
        return false;
    }
    // Static entry of runtime permissions: checks, requests with granted and denied actions, and
    // the app's system settings page for permissions the user refused for good.

    public static boolean hasPermission(Context context, String... permissions) {
        // Every given permission must be granted; the first missing one returns false, and an
        // empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return hasPermission(context, permissions);
    }

    public static boolean hasPermissions(Fragment fragment, String... permissions) {
        // requireContext throws if the fragment is not attached, so this overload needs an
        // attached fragment.
        return hasPermission(fragment.requireContext(), permissions);
    }

    /**
     * True when one of the refused permissions may no longer be asked for: after a denial the
     * system offers no rationale for it.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            // Permissions are checked in list order and the loop stops at the first one that is
            // missing and has no rationale; a granted one is skipped, and an empty list gives
            // false.
            if (!hasPermission(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAlwaysDeniedPermission(Fragment fragment, List<String> permissions) {
        return hasAlwaysDeniedPermission(fragment.requireActivity(), permissions);
    }

    public static boolean hasAlwaysDenied(Activity activity, List<String> permissions) {
        return hasAlwaysDeniedPermission(activity, permissions);
    }

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    public static Options with(Fragment fragment) {
        return new Options(fragment.requireActivity());
    }

    /**
     * Builder bound to one Activity; runtime() and setting() return the builder unchanged, so they
     * only shape the call chain.
     */
    public static class Options {
        public final Activity activity;
        public boolean notification;

        public Options(Activity activity) {
            this.activity = activity;
        }

        public Options runtime() {
            return this;
        }

        /**
         * permission() then asks for notifications to be enabled.
         */
        public Options notification() {
            notification = true;
            return this;
        }

        public PermissionRequest permission(String... permissions) {
            PermissionRequest request = new PermissionRequest(activity, permissions);
            // The notification flag is copied at this moment, so notification() must come before
            // permission() to take effect.
            request.notification = notification;
            return request;
        }

        public Options setting() {
            return this;
        }

        /**
         * Opens this app's page in the system settings; the result comes back with requestCode.
         */
        public void start(int requestCode) {
            // The package name goes into a package: URI, which tells the settings action which
            // app's page to open.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        }

        public InstallRequest install() {
            // Returns a new InstallRequest for the same activity; the notification flag is not
            // passed on.
            return new InstallRequest(activity);
        }
    }
}

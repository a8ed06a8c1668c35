package com.umeng.core.pro;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One runtime permission request (PermissionHelper.with(activity).runtime().permission(..)): start()
 * asks for the permissions and runs the granted or the denied action. name and message are null
 * until set, and both flags start false. setPermissions stores the caller's array itself, so changes made to it
 * later show through.
 */
public final class PermissionRequest {
    public String name;
    public String[] permissions;
    public String message;
    public boolean showRationale = false;
    public boolean permissionGranted = false;
    public Activity activity;
    public Action<List<String>> grantedAction;
    public Action<List<String>> deniedAction;
    /**
     * A notification request asks for notifications to be enabled instead of runtime
     * permissions; rationale then decides what the user is shown while they are off.
     */
    public boolean notification;
    public ResultCallback2<Void> rationale;

    public PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * The granted action gets all the permissions, the denied one the refused permissions.
     */
    public final PermissionRequest onGranted(Action<List<String>> action) {
        this.grantedAction = action;
        return this;
    }

    public final PermissionRequest onDenied(Action<List<String>> action) {
        this.deniedAction = action;
        return this;
    }

    public final PermissionRequest setCallback(ResultCallback2<Void> rationale) {
        this.rationale = rationale;
        return this;
    }

    /**
     * Permissions already held are granted at once; otherwise the system prompt is shown for
     * them from a headless fragment, and its result decides which action runs.
     */
    public final void start() {
        if (notification) {
            startNotification();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            grant();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionRequest").commitAllowingStateLoss();
    }

    /**
     * Enabled notifications count as granted. Otherwise the rationale is shown, and its
     * execute() opens the notification settings while cancel() counts as denied; with no
     * rationale it is denied at once.
     */
    public final void startNotification() {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            grant();
        } else if (rationale != null) {
            rationale.deliverResult(activity, null, new StatusBean() {
                @Override
                public void execute() {
                    SettingsLauncher.launch(activity);
                }

                @Override
                public void cancel() {
                    deny(Arrays.asList(permissions));
                }
            });
        } else {
            deny(Arrays.asList(permissions));
        }
    }

    public final void deliver(List<String> denied) {
        if (denied.isEmpty()) {
            grant();
        } else {
            deny(denied);
        }
    }

    public final void grant() {
        permissionGranted = true;
        if (grantedAction != null) grantedAction.onAction(Arrays.asList(permissions));
    }

    public final void deny(List<String> denied) {
        permissionGranted = false;
        if (deniedAction != null) deniedAction.onAction(denied);
    }

    public static class RequestFragment extends Fragment {
        public PermissionRequest request;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(request.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (grantResults.length == 0) {
                denied.addAll(Arrays.asList(request.permissions));
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.deliver(denied);
        }
    }

    public final void setPermissions(String[] strArr) {
        this.permissions = strArr;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setShowRationale(boolean z) {
        this.showRationale = z;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String[] getPermissions() {
        return this.permissions;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isShowRationale() {
        return this.showRationale;
    }

    public final void setPermissionGranted(boolean z) {
        this.permissionGranted = z;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final boolean isPermissionGranted() {
        return this.permissionGranted;
    }
}

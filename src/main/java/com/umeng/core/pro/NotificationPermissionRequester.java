/*
 * Asks the user to enable notifications. checkPermission runs requestPermission only when AppInfo
 * reports a new day for the key "notificationPermission". requestPermission runs a notification
 * permission request on a live activity, and the request's callback shows a non-cancelable
 * NotificationDialog. The dialog reports back to this object, and confirming opens the app's
 * settings through the fragment when one was given, otherwise through the activity. The context
 * field must be set, through the two-argument constructor, before any of these paths run;
 * otherwise they throw a not-initialized error.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jalranor.yinyin.widget.NotificationDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class NotificationPermissionRequester implements DialogListener {
    public Activity context;
    public Fragment fragment;
    /**
     * Created lazily on the first getDialog call and kept afterwards. Setting this object as
     * listener routes the dialog's confirm and cancel here.
     */
    public final Lazy<NotificationDialog> dialog$delegate = LazyKt.lazy(new Function0<NotificationDialog>() {
                @Override
                public final NotificationDialog invoke() {
                    NotificationDialog it = new NotificationDialog(contextOf(NotificationPermissionRequester.this));
                    it.setCancelable(false);
                    it.setListener(NotificationPermissionRequester.this);
                    return it;
                }
            });

    public NotificationPermissionRequester(Activity context, Fragment fragment) {
        // Runs the no-argument constructor first, which builds the lazy delegate. A null context
        // is then rejected before anything is stored.
        this();
        IntrinsicsKt.checkNotNullParameter(context, "context");
        this.context = context;
        this.fragment = fragment;
    }

    public final void checkPermission() {
        // With any other result the whole request is skipped.
        if (AppInfo.isNewDay("notificationPermission")) {
            requestPermission();
        }
    }

    public final void requestPermission() {
        Activity activity = this.context;
        if (activity == null) {
            IntrinsicsKt.throwNotInitialized("context");
            throw null;
        } else if (!NimHelper.isActivityDestroyed(activity)) {
            Activity activity2 = this.context;
            if (activity2 == null) {
                IntrinsicsKt.throwNotInitialized("context");
                throw null;
            }
            PermissionRequest request = PermissionHelper.with(activity2).notification().permission();
            // The callback ignores the result and status it receives and always shows the dialog.
            request.setCallback(new ResultCallback2<Void>() {
                        @Override
                        public final void deliverResult(Context context, Void result, StatusBean callback) {
                            NotificationPermissionRequester.dialogOf(NotificationPermissionRequester.this).show();
                        }
                    });
            request.start();
        }
    }

    public NotificationPermissionRequester() {
    }

    public final NotificationDialog getDialog() {
        return this.dialog$delegate.getValue();
    }

    @Override
    public void onConfirm(int requestCode) {
        // A null fragment means settings are opened from the activity. Otherwise the fragment
        // launches them, and the activity is also passed.
        if (this.fragment == null) {
            Activity activity = this.context;
            if (activity != null) {
                SettingsLauncher.launch(activity);
                return;
            } else {
                IntrinsicsKt.throwNotInitialized("context");
                throw null;
            }
        } else {
            Fragment fragment = this.fragment;
            Activity activity2 = this.context;
            if (activity2 != null) {
                SettingsLauncher.launchFragment(fragment, activity2);
            } else {
                IntrinsicsKt.throwNotInitialized("context");
                throw null;
            }
        }
    }

    @Override
    public void cancel() {
    }

    /**
     * Static accessors let the anonymous classes above read the context and dialog. contextOf
     * throws instead of returning null.
     */
    public static final Activity contextOf(NotificationPermissionRequester $this) {
        Activity activity = $this.context;
        if (activity != null) {
            return activity;
        }
        IntrinsicsKt.throwNotInitialized("context");
        throw null;
    }

    public static final NotificationDialog dialogOf(NotificationPermissionRequester $this) {
        return $this.getDialog();
    }
}

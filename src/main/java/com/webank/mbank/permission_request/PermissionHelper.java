/*
 * Requests Android runtime permissions for an Activity and reports the outcome to a
 * caller-supplied PermissionCallback. request checks the arguments and stores the permissions,
 * request code and callback in fields. dispatchRequest then reads the current grant states: if
 * every permission is granted, onGranted runs at once. Otherwise, on API 23+, a lone special
 * permission (overlay, write settings or install packages) is sent to its settings screen, and
 * anything else goes to the system dialog, with a rationale prompt first when the platform asks
 * for one. The host Activity must forward onRequestPermissionsResult and onActivityResult here;
 * both drop results whose request code differs from the stored one.
 */
package com.webank.mbank.permission_request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.Arrays;

/**
 * @description 权限申请工具类
 */
public class PermissionHelper {

    private static final String TAG = "PermissionUtils";

    /**
     * Set by request and read by the result handlers; onActivityResult uses its first entry to
     * tell which special settings screen was opened.
     */
    public String[] permissions;

    /**
     * Result callbacks carrying any other code are ignored, and settings screens are started with
     * this code so that their results also come back here.
     */
    public int requestCode;

    /**
     * Receives every outcome; handleResult dereferences it, so request must run before any result
     * is forwarded to this helper.
     */
    public PermissionCallback callback;

    /**
     * Provides the text for the built-in dialogs, which are shown only when the callback returns
     * false from requestWithTip or requestWithSettings.
     */
    public DialogText dialogText = new DialogText();

    /**
     * Holds one state per permission, in the same order as permissions; 0 means granted and -1
     * means denied.
     */
    public int[] grantResults;



    /**
     * 申请权限
     *
     * @param ctx         activity
     * @param requestCode 请求码
     * @param callback    权限回调函数，必须实现，用于返回申请结果
     * @param permissions 需要申请的权限列表 ，可以多个
     */
    @SuppressLint("NewApi")
    public void request(final Activity ctx, int requestCode, PermissionCallback callback, String... permissions) {
        Log.d(TAG, "请求权限:" + TextUtils.join(",", permissions));
        // Validation throws IllegalArgumentException before any field is assigned, so a rejected
        // call leaves the previous request's state unchanged.
        validateArguments(ctx, callback, permissions);
        this.requestCode = requestCode;
        this.callback = callback;
        this.permissions = permissions;
        // dispatchRequest reads the permissions field rather than a parameter, so it must run
        // after the assignments above.
        dispatchRequest(ctx, callback);
    }

    public DialogText getDialogText() {
        return dialogText;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean shouldShowRationale(Activity ctx, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (ctx.shouldShowRequestPermissionRationale(permissions[i])) {
                //shouldShowRequestPermissionRationale这个方法的意思就是第一次点击不再允许之后或者已经开启权限的返回的是false
                //返回true说明无权限
                return true;
            }
        }
        return false;
    }

    public interface PermissionCallback {

        /**
         * Called from onRequestPermissionsResult when at least one denied permission is marked
         * never-ask-again; returning false makes the helper show its own dialog, whose proceed
         * button opens the app settings page.
         */
        boolean requestWithSettings(String[] permissions, int[] grantResults, TipListener listener);

        /**
         * 显示权限提示框
         *
         * @param permissions 申请数列表
         * @param grantResults 授权结果
         * @param listener 点击事件回调
         * @return 是否提示了Tip
         */
        boolean requestWithTip(String[] permissions, int[] grantResults, TipListener listener);

        /**
         * 处理拒绝授权的情况
         *
         * @param permissions 申请权限列表
         * @param grantResults 拒绝授权的结果
         * @return 是否处理了被拒绝的授权
         */
        boolean handleDenied(String[] permissions, int[] grantResults);

        /**
         * 权限全部获取到或拒绝未被处理时的回调
         */
        void onGranted(String[] permissions);
    }
    /**
     * 提示框中用户操作的回调
     */
    public interface TipListener {
        /**
         * In the listeners this class builds, onCancel2 passes the known results to handleResult,
         * and onProceed either issues the system request or opens app settings.
         */
        void onCancel2();

        void onProceed();
    }

    /**
     * Special permissions are granted on separate settings screens, not in the system dialog, so
     * they must be requested alone; for example, {SYSTEM_ALERT_WINDOW, CAMERA} throws, but
     * {SYSTEM_ALERT_WINDOW} alone passes.
     */
    public final void validateArguments(Activity ctx, PermissionCallback callback, String[] permissions) {
        if (ctx == null) {
            throw new IllegalArgumentException("ctx cannot be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("you must apply one permission at least");
        }
        if (permissions.length > 1) {
            for (String permission : permissions) {
                if (isSpecialPermission(permission)) {
                    throw new IllegalArgumentException("特殊权限只能单独申请(如悬浮窗,修改系统设置等)");
                }
            }
        }
    }

    public final void dispatchRequest(Activity ctx, PermissionCallback callback) {
        // The check results are kept in a field, which onActivityResult refreshes the same way.
        this.grantResults = buildGrantStates(ctx, permissions);
        // Below API 23, buildGrantStates marks every entry granted, so on those versions this
        // check passes and onGranted is called.
        if (isAllPassed(permissions, grantResults)) {
            callback.onGranted(permissions);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissionsOrSpecial(ctx, permissions, grantResults);
            }
        }
    }

    /**
     * A null or empty array is not treated as all granted, unlike isAllPassed, which returns true
     * for an empty array.
     */
    public boolean isGrantedAll(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The callback decides first; onGranted is called with the same permissions only when
     * handleDenied returns false, so onGranted can run even though some entries were denied.
     */
    public final void handleResult(Activity ctx, String[] permissions, int[] grantResults) {
        if (!callback.handleDenied(permissions, grantResults)) {
            callback.onGranted(permissions);
        }
    }

    /**
     * Only grantResults is inspected; for example, {0, -1} stops at index 1 and returns false.
     */
    public final boolean isAllPassed(String[] permissions, int[] grantResults) {
        boolean b = true;
        for (int i = 0; i < grantResults.length; i++) {
            //只要有其中一个没授权就是false
            if (grantResults[i] != 0) {
                b = false;
                break;
            }
        }
        return b;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestPermissionsOrSpecial(Activity ctx, String[] permissions, int[] grantResults) {
        // validateArguments lets a special permission through only when it is the sole entry, so
        // this single-element check catches every request that contains one.
        if (isSingleSpecial(permissions)) {
            requestSpecialPermission(ctx, permissions[0]);
        } else {
            requestWithRationale(ctx, permissions, grantResults);
        }
    }

    public final boolean isSingleSpecial(String[] permissions) {
        return (permissions.length == 1) && isSpecialPermission(permissions[0]);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void requestPermissions(Activity ctx, int requestCode, String... permissions) {
        ctx.requestPermissions(permissions, requestCode);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestWithRationale(final Activity ctx, final String[] permissions, final int[] grantResults) {
        // When no rationale is needed, which includes a permission never asked before, the system
        // dialog is shown directly in the else branch.
        boolean shouldShow = shouldShowRationale(ctx, permissions);
        if (shouldShow) {
            //进入此处说明无权限
            Log.d(TAG, "need show permission tip");
            // A false return means the callback showed no prompt, so the built-in dialog below
            // offers the same proceed and cancel actions.
            if (!callback.requestWithTip(permissions, grantResults, new TipListener() {

                @Override
                public void onProceed() {
                    Log.i(TAG, "proceed:用户同意去授权");
                    requestFromActivity(PermissionHelper.this, ctx, getRequestCode(PermissionHelper.this), permissions);
                }

                @Override
                public void onCancel2() {
                    Log.i(TAG, "cancel: 用户不同意去授权");
                    // These grantResults were computed before asking, so cancelling reports the
                    // permissions as still denied to handleDenied.
                    notifyResult(PermissionHelper.this, ctx, permissions, grantResults);
                }
            })) {
                new AlertDialog.Builder(ctx)
                        .setTitle(DialogText.getTitle(getDialogText()))
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestFromActivity(PermissionHelper.this, ctx, getRequestCode(PermissionHelper.this), permissions);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i(TAG, "cancel: 用户不同意去授权");
                                notifyResult(PermissionHelper.this, ctx, permissions, grantResults);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Log.i(TAG, "cancel: 用户不同意去授权");
                                notifyResult(PermissionHelper.this, ctx, permissions, grantResults);
                            }
                        })
                        .create()
                        .show();
            }

        } else {
            Log.d(TAG, "don't need show permission tip");
            requestPermissions(ctx, requestCode, permissions);
        }

    }


    /**
     * These static forwarders let the anonymous listeners reach instance state through an explicit
     * helper reference.
     */
    public static int getRequestCode(PermissionHelper permissionHelper) {
        return permissionHelper.requestCode;
    }

    public static void requestFromActivity(PermissionHelper permissionHelper, Activity ctx, int requestCode, String[] permissions) {
        permissionHelper.requestPermissions(ctx, requestCode, permissions);
    }


    /**
     * Handles the return from settings screens opened by requestSpecialPermission or
     * openAppSettings.
     */
    public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent data) {
        if (this.requestCode != requestCode) {
            return;
        }
        // Ordinary permissions land here after openAppSettings, and their states are re-read
        // because the user may have changed them there.
        if (!isSingleSpecial(permissions)) {
            this.grantResults = buildGrantStates(ctx, permissions);
            if (isAllPassed(permissions, grantResults)) {
                callback.onGranted(permissions);
            } else {
                handleResult(ctx, permissions, this.grantResults);
            }
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (permissions.length == 0) {
            Log.e(TAG, "permissions.length is illegal");
            return;
        }

        String p = permissions[0];
        // Each special branch refreshes grantResults and then asks the platform directly; a denial
        // goes through handleResult so the callback can react.
        if (isWriteSettingsPermission(p)) {
            this.grantResults = buildGrantStates(ctx, permissions);
            if (canWriteSettings(ctx)) {
                callback.onGranted(permissions);
            } else {
                handleResult(ctx, permissions, this.grantResults);
            }
            return;
        }
        if (isOverlayPermission(p)) {
            this.grantResults = buildGrantStates(ctx, permissions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasOverlayPermission(ctx)) {
                    callback.onGranted(permissions);
                } else {
                    handleResult(ctx, permissions, this.grantResults);
                }
            }
            return;
        }
        if (isInstallPermission(p)) {
            this.grantResults = buildGrantStates(ctx, permissions);
            // Below API 26, hasInstallPermission returns true, so this branch reports onGranted.
            if (hasInstallPermission(ctx)) {
                callback.onGranted(permissions);
            } else {
                handleResult(ctx, permissions, this.grantResults);
            }
        }
        Log.w(TAG, "unknown permission request:" + p);
    }


    /**
     * 请求特殊权限，如遇无法直接授权的系统设置权限，跳转到设置页面进行引导设置
     *
     * @param permission 申请的单个特殊权限
     * @return true : 权限已授予, false :权限未授予
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean requestSpecialPermission(Activity ctx, String permission) {
        if (isWriteSettingsPermission(permission)) {
            if (!canWriteSettings(ctx)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + ctx.getPackageName()));
                ctx.startActivityForResult(intent, requestCode);
                return false;
            }

        } else if (isOverlayPermission(permission)) {
            if (!hasOverlayPermission(ctx)) {
                ctx.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), requestCode);
                return false;
            }
        } else if (isInstallPermission(permission)) {
            // Below API 26, installing from unknown sources has no per-app grant to request.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return true;
            }
            if (!hasInstallPermission(ctx)) {
                Uri packageURI = Uri.parse("package:" + ctx.getPackageName());
                ctx.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), requestCode);
                return false;
            }
        } else {
            throw new IllegalArgumentException("unsupported special permission.");
        }
        return true;
    }


    /**
     * @param permission 权限
     * @return 是否为特殊权限
     */
    public boolean isSpecialPermission(String permission) {
        // Matches by string equality against the manifest constants, so a null or unrecognized
        // name is not special.
        return isOverlayPermission(permission) || isWriteSettingsPermission(permission) || isInstallPermission(permission);
    }

    /**
     * 跳转至应用详情设置页面，引导用户开启权限
     */
    public void openAppSettings(Activity ctx, int requestCode) {
        // When called from onRequestPermissionsResult, the code passed in is the one that already
        // matched the stored requestCode, so onActivityResult accepts the result.
        Uri packageURI = Uri.fromParts("package", ctx.getPackageName(), null);
        ctx.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI), requestCode);
    }


    /**
     * The rationale dialog uses title as its heading and the settings dialog uses message as its
     * heading. Setters ignore null or blank input and return this for chaining; for example,
     * setTitle("  ") keeps the default title.
     */
    public static class DialogText {

        public String title = "您需要申请权限以继续";
        public String message = "需要打开设置页面去申请授权";

        public static String getTitle(DialogText dialogText) {
            return dialogText.title;
        }

        public static String getMessage(DialogText dialogText) {
            return dialogText.message;
        }

        public DialogText withHint(String hint) {
            if (hint != null && !hint.trim().equals("")) {

            }
            return this;
        }

        public DialogText setTitle(String title) {
            if (title != null && !title.trim().equals("")) {
                this.title = title;
            }
            return this;
        }

        public DialogText setMessage(String message) {
            if (message != null && !message.trim().equals("")) {
                this.message = message;
            }
            return this;
        }

    }
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(final Activity ctx, final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult:" + TextUtils.join(",", permissions) + ",result=" + TextUtils.join(",", Arrays.asList(grantResults)));
        if (requestCode != this.requestCode) {
            return;
        }
        if (isGrantedAll(grantResults)) {
            //只要一个权限没有开启 这个方法就为false
            Log.d(TAG, "all permission granted:" + TextUtils.join(",", permissions));
            this.callback.onGranted(permissions);
            return;
        }
        // An entry is flagged when it was denied and the system no longer wants a rationale, which
        // the platform reports after a "don't ask again" choice.
        boolean[] noTipAgains = findNeverAskAgain(ctx, permissions, grantResults);
        int res = computeResultCode(noTipAgains);
        Log.d(TAG, "user tell no tip again");
        // res is negative whenever at least one entry is flagged; for example, flags {true, false}
        // give -2 and still take the settings path instead of asking again.
        if (res < 0) {
            if (!callback.requestWithSettings(permissions, grantResults, new TipListener() {

                @Override
                public void onCancel2() {
                    notifyResult(PermissionHelper.this, ctx, permissions, grantResults);
                }

                @Override
                public void onProceed() {
                    openAppSettings(ctx, requestCode);
                }
            })) {
                new AlertDialog.Builder(ctx)
                        .setTitle(DialogText.getMessage(getDialogText()))
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings(ctx, requestCode);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i(TAG, "cancel: 用户不同意去授权");
                                // Cancelling reports the system's grantResults for this callback.
                                notifyResult(PermissionHelper.this, ctx, permissions, grantResults);
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Log.i(TAG, "cancel: 用户不同意去授权");
                        notifyResult(PermissionHelper.this, ctx, permissions, grantResults);
                    }
                }).create().show();
            }
            return;
        }
        // Reached when no denied permission is flagged, so asking again remains possible and the
        // callback decides through handleDenied.
        handleResult(ctx, permissions, grantResults);
    }

    public static int[] getGrantResults(PermissionHelper permissionHelper) {
        return permissionHelper.grantResults;
    }

    /**
     * @return 0：没有被设置为不再提示的权限；-1：全部被设置为不再提示；-2：部分被设置为不再提示
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final int computeResultCode(boolean[] noTipAgains) {
        int res = 0;
        boolean canAskAgain = false;
        for (int i = 0; i < noTipAgains.length; i++) {
            if (noTipAgains[i]) {
                res = -1;
            } else {
                canAskAgain = true;
            }
        }
        if (res == -1 && canAskAgain) {
            res = -2;
        }
        return res;
    }

    public static void notifyResult(PermissionHelper permissionHelper, Activity ctx, String[] permissions, int[] grantResults) {
        permissionHelper.handleResult(ctx, permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean[] findNeverAskAgain(Activity ctx, String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("permission list is empty");
        }
        boolean[] res = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (!ctx.shouldShowRequestPermissionRationale(permissions[i]) && (grantResults == null || (i < grantResults.length && grantResults[i] == -1))) {
                Log.d(TAG, "this permission is set no tip again:" + permissions[i]);
                res[i] = true;
            } else {
                res[i] = false;
            }
        }
        return res;
    }


    /**
     * 计算检查权限结果
     *
     * @param permissions 权限列表
     * @return int列表
     */
    public int[] buildGrantStates(Activity ctx, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("请至少申请一个权限");
        }
        int[] res = new int[permissions.length];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (int i = 0; i < res.length; i++) {
                res[i] = PackageManager.PERMISSION_GRANTED;
            }
            return res;
        }
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (isWriteSettingsPermission(permission)) {
                res[i] = canWriteSettings(ctx) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else if (isOverlayPermission(permission)) {
                res[i] = hasOverlayPermission(ctx) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else if (isInstallPermission(permission)) {
                res[i] = hasInstallPermission(ctx) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else {
                res[i] = checkPermissionState(ctx, permission);
            }
        }
        return res;
    }

    public final int checkPermissionState(Activity ctx, String permission) {
        // Checks the grant for this app's own process and user ID, which gives the same answer as
        // a normal self check.
        return ctx.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean canWriteSettings(Activity ctx) {
        return Settings.System.canWrite(ctx.getApplicationContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean hasOverlayPermission(Activity ctx) {
        return android.provider.Settings.canDrawOverlays(ctx.getApplicationContext());
    }

    /**
     * Below API 26, no per-app install grant exists, so true is returned and callers treat the
     * permission as held.
     */
    public final boolean hasInstallPermission(Activity ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ctx.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    public final boolean isInstallPermission(String permission) {
        return Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    public final boolean isOverlayPermission(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    public final boolean isWriteSettingsPermission(String permission) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission);
    }
}

package com.umeng.core.pro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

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
        // Without an activity there is no result callback, so result launches are refused.
        throw new UnsupportedOperationException("Unsupported operation.");
    }

    @Override
    public void startInNewTask(Intent intent) {
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from a
        // non-activity context.
        intent.addFlags(268435456);
        this.context.startActivity(intent);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Below API 23, and on any reflection failure, this returns false.
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = this.context.getPackageManager();
            try {
                Class clazz = pm.getClass();
                Class[] clsArr = new Class[1];
                clsArr[0] = String.class;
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
}

/*
 * Declares one check of a Context against a list of permission names.
 */
package com.umeng.core.pro;

import android.content.Context;

/**
 * 权限检查器
 */
public interface PermissionChecker {
    boolean hasPermissions(Context context, String... permissions);
}

/*
 * Reports permissions as held only when both checkers agree.
 */
package com.umeng.core.pro;

import android.content.Context;

public final class CompositePermissionChecker implements PermissionChecker {
    public static final PermissionChecker primaryChecker = new ManifestPermissionChecker();
    public static final PermissionChecker secondaryChecker = new RuntimePermissionChecker();

    @Override
    public boolean hasPermissions(Context context, String... permissions) {
        // The secondary checker runs first; if it returns false, && skips the primary one.
        return secondaryChecker.hasPermissions(context, permissions) && primaryChecker.hasPermissions(context, permissions);
    }
}

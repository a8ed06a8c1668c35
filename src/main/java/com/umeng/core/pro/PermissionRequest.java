package com.umeng.core.pro;

/**
 * Plain holder for one permission prompt. name, permissions and message are null until set, and
 * both flags start false. setPermissions stores the caller's array itself, so changes made to it
 * later show through.
 */
public final class PermissionRequest {
    public String name;
    public String[] permissions;
    public String message;
    public boolean showRationale = false;
    public boolean permissionGranted = false;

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

/*
 * Checked exception whose getType returns the READ_PERMISSION_DENIED code.
 */
package com.jalranor.yinyin.audio.exception;

public class PermissionDeniedException extends AppException {
    @Override
    public int getType() {
        return READ_PERMISSION_DENIED;
    }
}

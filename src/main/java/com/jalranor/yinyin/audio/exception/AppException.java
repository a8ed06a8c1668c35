/*
 * Abstract checked exception base whose subclasses each report one of four integer codes through
 * getType, so callers can branch on a number instead of on the exception class.
 */
package com.jalranor.yinyin.audio.exception;

public abstract class AppException extends Exception {

    public static final int INVALID_OUTPUT_FILE = 1;
    public static final int RECORDER_INIT_EXCEPTION = 2;
    public static final int PLAYER_DATA_SOURCE_EXCEPTION = 3;
    public static final int READ_PERMISSION_DENIED = 4;

    public abstract int getType();
}

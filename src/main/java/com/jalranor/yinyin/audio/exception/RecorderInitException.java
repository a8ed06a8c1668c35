/*
 * Checked exception whose getType returns the RECORDER_INIT_EXCEPTION code.
 */
package com.jalranor.yinyin.audio.exception;

public class RecorderInitException extends AppException {
    @Override
    public int getType() {
        return RECORDER_INIT_EXCEPTION;
    }
}

/*
 * Checked exception whose getType returns the INVALID_OUTPUT_FILE code.
 */
package com.jalranor.yinyin.audio.exception;

public class InvalidOutputFile extends AppException {
    @Override
    public int getType() {
        return INVALID_OUTPUT_FILE;
    }
}

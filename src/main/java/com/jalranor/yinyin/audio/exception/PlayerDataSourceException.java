/*
 * Checked exception whose getType returns the PLAYER_DATA_SOURCE_EXCEPTION code.
 */
package com.jalranor.yinyin.audio.exception;

public class PlayerDataSourceException extends AppException {
    @Override
    public int getType() {
        return PLAYER_DATA_SOURCE_EXCEPTION;
    }
}

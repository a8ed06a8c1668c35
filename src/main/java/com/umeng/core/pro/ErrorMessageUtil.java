/*
 * Maps an AppException's type code to a fixed message for the user, with a generic fallback for
 * any type not listed.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.audio.exception.AppException;

/**
 * The message shown for a recording or playback failure, by the exception's type.
 */
public class ErrorMessageUtil {

    public static String getErrorMessage(AppException e) {
        // Only four types get their own text; every other type falls to the default message.
        switch (e.getType()) {
            case AppException.INVALID_OUTPUT_FILE:
                return "录音文件无效";
            case AppException.RECORDER_INIT_EXCEPTION:
                return "录音初始化失败";
            case AppException.PLAYER_DATA_SOURCE_EXCEPTION:
                return "播放失败";
            case AppException.READ_PERMISSION_DENIED:
                return "没有录音权限";
            default:
                return "未知错误";
        }
    }
}

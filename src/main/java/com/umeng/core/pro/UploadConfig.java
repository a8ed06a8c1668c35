/*
 * UploadHandler calls this on the main thread: onProgress once per progress message, and
 * onComplete once the batch count is reached.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.OSSImageBean;

import java.util.List;

/**
 * Listener of an OssUploader batch: per-file progress in percent, then, once every file of the batch
 * has succeeded or failed, the uploaded images (empty when all failed) and the number that failed.
 */
public interface UploadConfig {
    void onProgress(int percent);

    void onComplete(List<OSSImageBean> images, int failCount);
}

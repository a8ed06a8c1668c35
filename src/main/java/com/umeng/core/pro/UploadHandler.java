/*
 * Collects one upload batch on the main looper. setTotal starts a batch by clearing the counters.
 * Each success message becomes an OSSImageBean built from its bundle fields, and every other
 * non-progress message counts as a failure. The config is called when the two counts add up to
 * total, so setTotal must come before that batch's messages arrive.
 */
package com.umeng.core.pro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalranor.yinyin.bean.OSSImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives OssUploader's messages on the main thread (what 0 success, 1 failure, 4 progress) and counts
 * the results against the batch size; when all have arrived the config gets the uploaded images, whose
 * url is the object key, and the failure count.
 */
public class UploadHandler extends Handler {
    public UploadConfig config;
    public int total;
    public int failCount;
    public final List<OSSImageBean> images = new ArrayList<>();

    public UploadHandler() {
        super(Looper.getMainLooper());
    }

    public void setConfig(UploadConfig config) {
        this.config = config;
    }

    /** Starts a new batch. */
    public void setTotal(int total) {
        this.total = total;
        failCount = 0;
        images.clear();
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // Progress messages return here and never count toward the batch.
        if (msg.what == 4) {
            if (config != null) config.onProgress(data.getInt("progress"));
            return;
        }
        if (msg.what == 0) {
            OSSImageBean image = new OSSImageBean();
            image.setPath(data.getString("localPath"));
            image.setUrl(data.getString("objectKey"));
            image.setOriginId(data.getString("originId"));
            image.setThumbnailId(data.getString("thumbnailId"));
            image.setBlurId(data.getString("blurId"));
            images.add(image);
        } else {
            failCount++;
        }
        // Example: with total 3, two successes and one failure call onComplete with the two images
        // and 1. The listener gets a copy, so a later setTotal clearing images leaves that copy
        // untouched.
        if (images.size() + failCount == total && config != null) {
            config.onComplete(new ArrayList<>(images), failCount);
        }
    }
}

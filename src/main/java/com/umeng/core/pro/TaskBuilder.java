/*
 * Holds an upload task's settings through chained setters that return the builder. Listener fields
 * start as NoOpCallback.INSTANCE and their setters ignore null, so their getters never return
 * null. items and errorCallback have no default and accept null.
 */
package com.umeng.core.pro;

import java.util.List;

public class TaskBuilder {

    public List<MediaItem> items;
    public Callback<UploadEvent> startListener = NoOpCallback.INSTANCE;
    public Callback<UploadEvent> successListener = NoOpCallback.INSTANCE;
    public Callback<UploadEvent> finishListener = NoOpCallback.INSTANCE;
    public Callback<String> tagKey = NoOpCallback.INSTANCE;
    public Callback<String> pathKey = NoOpCallback.INSTANCE;
    public Callback<ProgressInfo> progressListener = NoOpCallback.INSTANCE;
    public ErrorHandler errorCallback;
    /**
     * Stays -1 until setRatio receives a value from 0 to 1.
     */
    public float ratio = -1.0f;

    public TaskBuilder() {
        super();
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public Callback<UploadEvent> getStartListener() {
        return startListener;
    }

    public Callback<UploadEvent> getFinishListener() {
        return finishListener;
    }

    public Callback<UploadEvent> getSuccessListener() {
        return successListener;
    }

    public TaskBuilder setItems(List<MediaItem> items) {
        this.items = items;
        return this;
    }

    public Callback<ProgressInfo> getProgressListener() {
        return progressListener;
    }

    /**
     * Stores null as well, unlike the listener setters.
     */
    public TaskBuilder setErrorCallback(ErrorHandler errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    /**
     * Passing null keeps the current listener rather than clearing it back to the no-op.
     */
    public TaskBuilder setSuccessListener(Callback<UploadEvent> successListener) {
        if (null != successListener) {
            this.successListener = successListener;
        }
        return this;
    }

    public Callback<String> getTagKey() {
        return tagKey;
    }

    public TaskBuilder setStartListener(Callback<UploadEvent> startListener) {
        if (null != startListener) {
            this.startListener = startListener;
        }
        return this;
    }

    public TaskBuilder setPathKey(Callback<String> pathKey) {
        if (null != pathKey) {
            this.pathKey = pathKey;
        }
        return this;
    }

    public TaskBuilder setTagKey(Callback<String> tagKey) {
        if (null != tagKey) {
            this.tagKey = tagKey;
        }
        return this;
    }

    public TaskBuilder setFinishListener(Callback<UploadEvent> finishListener) {
        if (null != finishListener) {
            this.finishListener = finishListener;
        }
        return this;
    }

    public ErrorHandler getErrorCallback() {
        return errorCallback;
    }

    public TaskBuilder setProgressListener(Callback<ProgressInfo> progressListener) {
        if (null != progressListener) {
            this.progressListener = progressListener;
        }
        return this;
    }

    public Callback<String> getPathKey() {
        return pathKey;
    }

    public float getRatio() {
        return ratio;
    }

    public TaskBuilder setRatio(float ratio) {
        // Both bounds are inclusive, so 0 and 1 are stored. A value such as 1.5 or -0.1 leaves the
        // current ratio unchanged, and the builder is still returned.
        if (ratio >= 0f && ratio <= 1f) {
            this.ratio = ratio;
        }
        return this;
    }
}

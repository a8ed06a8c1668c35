/*
 * Uploads local files to an OSS bucket and then runs server-side image steps on each result,
 * reporting every outcome to an UploadHandler as messages. uploadFile derives the object key and
 * starts the put, and its callback chains on from there. Audio ends at once. Video first has a
 * frame extracted and uploaded as a png. Images get a 400x400 thumbnail, an optional watermark
 * written over the original, and a blurred copy, with avatars stopping before the blur. One Bundle
 * travels down the chain gathering request ids, and a failure at any step posts code 1 with it.
 */
package com.umeng.core.pro;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ImagePersistRequest;
import com.alibaba.sdk.android.oss.model.ImagePersistResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.UploadFileType;
import com.jalranor.yinyin.exception.ForestException;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * OSS 上传工具，结果通过 handler 消息通知：0 成功，1 失败，4 进度
 */
public class OssUploader {
    /**
     * Shared instance used by getInstance and release; getInstance replaces it whenever it or its
     * client is null.
     */
    public static OssUploader instance;
    /**
     * Subscription handle of the config fetch, disposed as soon as that fetch answers with a value
     * or an error.
     */
    public RequestHandle disposable;
    /**
     * Receives every outcome message; getInstance sets its config on each call and release clears
     * it.
     */
    public UploadHandler handler;
    /**
     * Read from ConfigStore2 once at construction and used as both source and target bucket for
     * every put and image step.
     */
    public String bucketName;
    /**
     * Holds the most recently started put; each asyncPutObject call replaces it, and cancelUpload
     * acts only on this one.
     */
    public OSSAsyncTask uploadTask;
    /**
     * Stays null when bucket or endpoint were not stored at construction; uploadFile then reports
     * failure, and the next getInstance builds a new uploader.
     */
    public OSSClient ossClient;

    /**
     * The client is taken from the factory only when both the bucket and the endpoint are stored;
     * otherwise a config fetch starts and the client stays null.
     */
    public OssUploader() {
        bucketName = ConfigStore2.getString("bucket");
        if (!TextUtils.isEmpty(bucketName)
                && !TextUtils.isEmpty(ConfigStore2.getString("endPoint"))) {
            ossClient = OssClientFactory.getInstance().getClient();
        } else {
            fetchOssConfig();
        }
        handler = new UploadHandler();
    }

    /**
     * Static forwarders that let the inner callback classes reach the outer instance's steps and
     * fields.
     */
    public static void dispatchThumbnail(OssUploader uploader, UploadFileType uploadFileType, Bundle bundle, boolean needsWatermark) {
        uploader.generateThumbnail(uploadFileType, bundle, needsWatermark);
    }

    public static UploadHandler getHandler(OssUploader uploader) {
        return uploader.handler;
    }

    public static void dispatchUploadObject(OssUploader uploader, UploadFileType uploadFileType, Bundle bundle, String filePath, String objectKey) {
        uploader.uploadObject(uploadFileType, bundle, filePath, objectKey);
    }

    public static void dispatchBlur(OssUploader uploader, Bundle bundle) {
        uploader.generateBlur(bundle);
    }

    public static void dispatchWatermark(OssUploader uploader, UploadFileType uploadFileType, Bundle bundle) {
        uploader.addWatermark(uploadFileType, bundle);
    }

    public static RequestHandle getDisposable(OssUploader uploader) {
        return uploader.disposable;
    }

    /** Whether a lower-case key ends in one of the video extensions that get a frame extracted. */
    public static boolean isVideoKey(String low) {
        // Expects a key that is already lower-cased, so "a.MP4" only matches after toLowerCase.
        return low.endsWith(".mp4") || low.endsWith(".flv") || low.endsWith(".avi")
                || low.endsWith(".rmvb") || low.endsWith(".rm") || low.endsWith(".wmv");
    }

    /**
     * Writes a 400x400 fill-resized copy under "thumbnail/" plus the key, then ThumbnailCallback
     * picks the next step from the watermark flag and the upload type.
     */
    public final void generateThumbnail(UploadFileType uploadFileType,
                                        Bundle bundle, boolean needsWatermark) {
        String objectKey = bundle.getString("objectKey");
        // The check matches the video extensions, with "mp4" matched even without a dot, and the
        // key is cut at the last dot, so "x.mp4" becomes "x.png".
        if (objectKey != null && (objectKey.toLowerCase().endsWith("mp4") || isVideoKey(objectKey.toLowerCase()))) {
            objectKey = objectKey.substring(0, objectKey.lastIndexOf(".")) + ".png";
        }
        // For "photo/A/BC/ID.mp4" the source is "photo/A/BC/ID.png", which is the uploaded video
        // frame, and the target is "thumbnail/photo/A/BC/ID.png".
        ImagePersistRequest task = new ImagePersistRequest(bucketName, objectKey, bucketName,
                "thumbnail/" + objectKey,
                "image/resize,m_fill,h_400,w_400");
        ossClient.asyncImagePersist(task, new ThumbnailCallback(uploadFileType, bundle, needsWatermark));
    }

    /**
     * Writes a blurred, quality 70 copy under "blur/" in the same bucket, using the same
     * video-to-png key rule as the thumbnail.
     */
    public final void generateBlur(Bundle bundle) {
        String objectKey = bundle.getString("objectKey");
        if (objectKey != null && (objectKey.toLowerCase().endsWith("mp4") || isVideoKey(objectKey.toLowerCase()))) {
            objectKey = objectKey.substring(0, objectKey.lastIndexOf(".")) + ".png";
        }
        ImagePersistRequest task = new ImagePersistRequest(bucketName, objectKey, bucketName,
                "blur/" + objectKey,
                "image/auto-orient,1/quality,q_70/blur,r_45,s_25");
        // BlurCallback adds blurId and posts the final success message.
        ossClient.asyncImagePersist(task, new BlurCallback(bundle));
    }

    /**
     * Source and target keys are the same, so the object is replaced in place by a quality 90 copy
     * carrying an image watermark anchored east. Only a key ending in "mp4" gets the png swap
     * here.
     */
    public final void addWatermark(UploadFileType uploadFileType, Bundle bundle) {
        String objectKey = bundle.getString("objectKey");
        if (objectKey != null && objectKey.toLowerCase().endsWith("mp4")) {
            objectKey = objectKey.substring(0, objectKey.lastIndexOf(".")) + ".png";
        }
        ImagePersistRequest task = new ImagePersistRequest(bucketName, objectKey, bucketName,
                objectKey,
                "image/auto-orient,1/quality,q_90/watermark,image_eXVla2UucG5nP3gtb3NzLXByb2Nlc3M9aW1hZ2UvcmVzaXplLFBfMjY,g_east,x_26,y_1");
        ossClient.asyncImagePersist(task, new PersistCallback(uploadFileType, bundle));
    }

    /**
     * Puts a file under a key the caller chooses and continues to the thumbnail through
     * PutCompletedCallback. A missing file posts failure with the caller's bundle and starts
     * nothing.
     */
    public final void uploadObject(final UploadFileType uploadFileType, final Bundle bundle, final String filePath, String objectKey) {
        File file = new File(filePath);
        if (!file.exists()) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
            return;
        }
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, filePath);
        // Asks the SDK to verify the uploaded data with a CRC64 check.
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
        uploadTask = ossClient.asyncPutObject(putObjectRequest, new PutCompletedCallback(uploadFileType, bundle));
    }


    public final void uploadFile(UploadFileType uploadFileType, String filePath, final boolean needsWatermark) {
        OSSLog.logDebug("upload start");
        File file = new File(filePath);
        // 构造上传请求
        if (file.exists() && null != ossClient) {
            // The suffix keeps its dot, so "a/b.jpg" gives ".jpg"; a path without a dot gives an
            // empty suffix.
            int idx = filePath.lastIndexOf(".");
            String suffix = "";
            if (idx != -1) {
                suffix = filePath.substring(idx);
            }
            // Name-based UUID from the path bytes, so the same path always maps to the same key,
            // and a repeat upload writes to that same object.
            String uuid = UUID.nameUUIDFromBytes(filePath.getBytes()).toString().toUpperCase();
            // The key is type, first UUID char, next two chars, then UUID plus suffix. For UUID
            // "3F2A..." and ".jpg" it is "type/3/F2/3F2A....jpg", giving 16 possible first-level
            // folders from the hex digit.
            final String objectKey = String.format(Locale.CHINESE, "%s/%s/%s/%s", uploadFileType.getType(), uuid.charAt(0), uuid.substring(1, 3), uuid + suffix);
            PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, filePath);
            request.setCRC64(OSSRequest.CRC64Config.YES);
            // Progress reports carry the object key, not the local path.
            request.setProgressCallback(new ProgressCallback(objectKey));
            uploadTask = ossClient.asyncPutObject(request, new UploadCallback(uploadFileType, needsWatermark, filePath));
        } else {
            // Also reached when the client is null. No object key exists yet, so the bundle puts
            // the local path under both keys.
            AppLogger.error("AsyncPutImage", "FileNotExist" + "\tfileName = " + filePath);
            Message message = handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("objectKey", filePath);
            bundle.putString("localPath", filePath);
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    /**
     * Does nothing when no put has started or when the latest put has already completed or been
     * cancelled.
     */
    public void cancelUpload() {
        if (null != uploadTask && !uploadTask.isCompleted()) {
            if (!uploadTask.isCanceled())
                uploadTask.cancel();
        }
    }


    /**
     * Handles the first put of uploadFile. It builds the Bundle with objectKey, originId (the
     * put's request id) and localPath, then branches on upload type and key extension.
     */
    public class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        public UploadFileType uploadFileType;
        public boolean needsWatermark;
        public String filePath;

        public UploadCallback(final UploadFileType uploadFileType, boolean needsWatermark, String filePath) {
            this.uploadFileType = uploadFileType;
            this.needsWatermark = needsWatermark;
            this.filePath = filePath;
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            final String objectKey = request.getObjectKey();
            String low = objectKey.toLowerCase();
            final Bundle bundle = new Bundle();
            bundle.putString("objectKey", objectKey);
            bundle.putString("originId", result.getRequestId());
            bundle.putString("localPath", request.getUploadFilePath());
            // Audio needs no image steps, so success is posted at once with the base bundle.
            if (uploadFileType == UploadFileType.AUDIO) {
                Message message = handler.obtainMessage(0);
                message.setData(bundle);
                message.sendToTarget();
                return;
            }
            // For video, the extracted frame is uploaded as a png under the same key with its
            // extension swapped, and PutCompletedCallback takes over. The thumbnail on that path
            // never gets a watermark.
            if (isVideoKey(low)) {
                // 视频先取一帧图片，再作为 png 上传
                CacheCleaner.extractFrame(filePath, new FrameCallback() {
                    @Override
                    public void onError(String error) {
                        Message message = handler.obtainMessage(1);
                        message.setData(bundle);
                        message.sendToTarget();
                    }

                    @Override
                    public void onSuccess(String path) {
                        // Swaps the extension, so ".../ID.mp4" becomes ".../ID.png", which matches
                        // the key generateThumbnail derives for videos.
                        String objectKey1 = objectKey.substring(0, objectKey.lastIndexOf("."));
                        objectKey1 += ".png";
                        dispatchUploadObject(OssUploader.this, uploadFileType, bundle, path, objectKey1);
                    }
                });
            } else {
                // Non-video files go straight to the thumbnail with the caller's watermark choice.
                dispatchThumbnail(OssUploader.this, uploadFileType, bundle, needsWatermark);
            }
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // The failure bundle is built fresh and has no originId, because the put returned
            // none.
            Message message = handler.obtainMessage(1);
            Bundle bundle = new Bundle();
            bundle.putString("objectKey", request.getObjectKey());
            bundle.putString("localPath", request.getUploadFilePath());
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    public class ProgressCallback implements OSSProgressCallback<PutObjectRequest> {
        public String remotePath;

        public ProgressCallback(String remotePath) {
            this.remotePath = remotePath;
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            Message message = handler.obtainMessage(4);
            Bundle bundle = new Bundle();
            bundle.putString("objectKey", remotePath);
            // Whole percent by long division before the cast: 512 of 2048 bytes gives 25.
            bundle.putInt("progress", (int) (100 * currentSize / totalSize));
            message.setData(bundle);
            message.sendToTarget();
            AppLogger.debug("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        }
    }

    /**
     * Finishes the frame upload for a video. originId is replaced by the frame put's request id,
     * and the thumbnail then runs without a watermark.
     */
    public class PutCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        public UploadFileType uploadFileType;
        public Bundle bundle;

        public PutCompletedCallback(UploadFileType uploadFileType, Bundle bundle) {
            this.uploadFileType = uploadFileType;
            this.bundle = bundle;
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            bundle.putString("originId", result.getRequestId());
            dispatchThumbnail(OssUploader.this, uploadFileType, bundle, false);
        }
    }

    public class ThumbnailCallback implements OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {
        public UploadFileType uploadFileType;

        public Bundle bundle;
        public boolean needsWatermark;

        public ThumbnailCallback(UploadFileType uploadFileType, Bundle bundle, boolean needsWatermark) {
            this.uploadFileType = uploadFileType;
            this.bundle = bundle;
            this.needsWatermark = needsWatermark;
        }

        @Override
        public void onFailure(ImagePersistRequest imagePersistRequest, ClientException clientException,
                              ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }

        @Override
        public void onSuccess(ImagePersistRequest imagePersistRequest, ImagePersistResult imagePersistResult) {
            // thumbnailId is added to the bundle shared by the whole chain, so the final message
            // carries it.
            bundle.putString("thumbnailId", imagePersistResult.getRequestId());
            // With a watermark the chain goes on through addWatermark and PersistCallback.
            // Otherwise avatars end here with success, and every other type gets a blurred copy.
            if (needsWatermark) {
                dispatchWatermark(OssUploader.this, uploadFileType, bundle);
            } else {
                switch (uploadFileType) {
                    case AVATAR:
                        Message message = handler.obtainMessage(0);
                        message.setData(bundle);
                        message.sendToTarget();
                        break;
                    default:
                        dispatchBlur(OssUploader.this, bundle);
                }
            }
        }
    }

    public class PersistCallback implements OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {
        public UploadFileType uploadFileType;
        public Bundle bundle;

        public PersistCallback(UploadFileType uploadFileType, Bundle bundle) {
            this.uploadFileType = uploadFileType;
            this.bundle = bundle;
        }

        @Override
        public void onFailure(ImagePersistRequest imagePersistRequest, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }

        @Override
        public void onSuccess(ImagePersistRequest imagePersistRequest, ImagePersistResult imagePersistResult) {
            // originId is overwritten with the watermark request's id, since the object at that
            // key is now the watermarked copy.
            bundle.putString("originId", imagePersistResult.getRequestId());
            switch (uploadFileType) {
                case AVATAR:
                    Message message = handler.obtainMessage(0);
                    message.setData(bundle);
                    message.sendToTarget();
                    break;
                default:
                    dispatchBlur(OssUploader.this, bundle);
            }
        }
    }

    public class BlurCallback implements OSSCompletedCallback<ImagePersistRequest, ImagePersistResult> {

        public Bundle bundle;

        public BlurCallback(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void onFailure(ImagePersistRequest imagePersistRequest, ClientException clientException, ServiceException serviceException) {
            Message message = handler.obtainMessage(1);
            message.setData(bundle);
            message.sendToTarget();
        }

        @Override
        public void onSuccess(ImagePersistRequest imagePersistRequest, ImagePersistResult imagePersistResult) {
            // Last step for non-avatar images and videos; blurId joins the ids gathered so far.
            bundle.putString("blurId", imagePersistResult.getRequestId());
            Message message = handler.obtainMessage(0);
            message.setData(bundle);
            message.sendToTarget();
        }
    }

    /**
     * Sets the handler's total to the list size before starting anything, then starts one put per
     * path without waiting and without watermarks. A missing file still counts in the total and
     * posts its own failure.
     */
    public void uploadFiles(final UploadFileType uploadFileType, @NonNull List<String> files) {
        handler.setTotal(files.size());
        for (String filePath : files) {
            uploadFile(uploadFileType, filePath, false);
        }
    }

    /**
     * Same as upload with the watermark turned off.
     */
    public void uploadSingle(final UploadFileType uploadFileType, String filePath) {
        handler.setTotal(1);
        uploadFile(uploadFileType, filePath, false);
    }

    /**
     * One file as a batch of one, with the watermark step when asked for.
     */
    public void upload(UploadFileType uploadFileType, String filePath, boolean needsWatermark) {
        handler.setTotal(1);
        uploadFile(uploadFileType, filePath, needsWatermark);
    }

    /**
     * Requests the global config and disposes the subscription once a value or an error arrives.
     * No client is created here, so ossClient stays null on this instance.
     */
    public final void fetchOssConfig() {
        disposable = ApiClient.getInstance().getGlobalConfig()
                .subscribe(
                        (GlobalBean value) -> {
                            if (null != disposable && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                        },
                        new ApiCallback("/e3/tolyzo/rmwvc") {

                            @Override
                            public void onError(ForestException e) {
                                if (null != disposable && !disposable.isDisposed()) {
                                    disposable.dispose();
                                }
                            }
                        });
    }

    /**
     * A new instance is built under the class lock when there is none or its client is null. The
     * second check lets threads that waited on the lock reuse the instance just built. The given
     * config replaces the handler's config on every call.
     */
    public static OssUploader getInstance(UploadConfig config) {
        if (null == instance || null == instance.ossClient) {
            synchronized (OssUploader.class) {
                if (null == instance || null == instance.ossClient) {
                    instance = new OssUploader();
                }
            }
        }
        instance.handler.setConfig(config);
        return instance;
    }

    /**
     * Clears the handler's config and cancels the latest put, but keeps the instance so a later
     * getInstance can reuse it.
     */
    public static void release() {
        if (instance != null) {
            if (instance.handler != null) {
                instance.handler.setConfig(null);
            }
            instance.cancelUpload();
        }
    }
}

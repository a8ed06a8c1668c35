/*
 * Loads bitmaps for requests identified by their x, y and z values. loadImage answers from the
 * memory cache when it can. Otherwise it attaches a BitmapLoadTask to the request; the task waits
 * out any pause, reads the disk cache, may call the subclass's processBitmap, stores the result,
 * and on completion hands it to the request and the callback. ControlHandler runs cache lifecycle
 * commands off the calling thread. The loader-wide isCancelled and isPaused flags are shared with
 * every task through pauseLock. initCache must run first; until then cache is null, so tasks
 * neither read nor store cached bitmaps.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

public abstract class AbstractImageLoader {
    /**
     * Loader-wide cancel flag that every task checks in addition to its own cancellation.
     */
    public boolean isCancelled = false;
    public boolean isPaused = false;

    /**
     * Tasks wait on this monitor while isPaused is true; setPaused(false) and a task's onCancelled
     * call notifyAll on it.
     */
    public final Object pauseLock = new Object();
    public ImageCache.CacheParams request;

    public ImageCache cache;
    public LoadCallback callback = null;

    public AbstractImageLoader(Context context) {
        context.getResources();
    }

    /**
     * Replaces the cache, then posts command 1 so that disk cache setup runs on the background
     * executor instead of the caller's thread.
     */
    public void initCache(ImageCache.CacheParams imageLoadRequest) {
        this.request = imageLoadRequest;
        cache = ImageCache.newInstance(request);
        new ControlHandler().execute(1);
    }

    public void loadImage(boolean isUseMem, ImageHolder.ImageRequest imageRequest) {
        if (imageRequest == null) {
            return;
        }
        Bitmap image = null;
        try {
            if (cache != null) {
                // The key is built as "x-y-z", so x=3, y=5, z=7 gives "3-5-7"; doInBackground
                // builds the same key, so memory and disk entries line up.
                image = cache.getBitmapFromMemCache(imageRequest.x + "-" + imageRequest.y + "-" + imageRequest.z);
            }

            if (image != null) {
                imageRequest.setBitmap(image);
            } else {
                // The task is stored on the request so that getActiveRequest and cancelLoad can
                // find it; a later loadImage for the same request replaces it, and the older task
                // then sees no active request.
                imageRequest.loadTask = new BitmapLoadTask(imageRequest);
                // The boolean becomes the task's argument, which decides whether processBitmap may
                // run after a disk-cache miss.
                imageRequest.loadTask.executeOnExecutor(AsyncWorker.DEFAULT_EXECUTOR, isUseMem);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (cache != null) {
            cache.initDiskCache();
        }
    }

    public void stop() {
        if (cache != null) {
            cache.clearCache();
        }
    }

    /**
     * After this, loadImage skips the memory lookup and tasks skip the disk and store steps until
     * initCache builds a new cache.
     */
    public void release(boolean isShutdown) {
        if (cache != null) {
            cache.close(isShutdown);
            cache = null;
        }
    }

    public void postRelease(boolean isShutdown) {
        new ControlHandler().execute(3, isShutdown);
    }

    public void flush() {
        if (cache != null) {
            cache.flush();
        }
    }

    public void postStop() {
        new ControlHandler().execute(0);
    }

    /**
     * Keeps the same cache object: it closes without the shutdown flag, then reopens the disk
     * cache.
     */
    public void abort() {
        if (cache != null) {
            cache.close(false);
            cache.initDiskCache();
        }
    }

    public void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
        // Clearing the pause wakes tasks blocked in the wait loop, so they move on and observe the
        // cancel flag.
        setPaused(false);
    }

    public void setPaused(boolean isPaused) {
        synchronized (pauseLock) {
            this.isPaused = isPaused;
            // Waiters are notified only when unpausing; pausing just sets the flag, which the loop
            // checks before waiting.
            if (!this.isPaused) {
                try {
                    pauseLock.notifyAll();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setRequestKey(String newKey) {
        // Requires initCache to have set request. Command 4 is dispatched to abort, which reopens
        // the disk cache.
        request.setKey(newKey);
        new ControlHandler().execute(4);

    }

    /**
     * Runs on a background thread inside a lock on AbstractImageLoader.class, so at most one call
     * runs at a time across all loader instances.
     */
    public abstract Bitmap processBitmap(Object request);

    public interface LoadCallback {
        void onImageLoaded();
    }


    // Runs cache commands in the background: 0 stop, 1 start, 2 flush, 3 release, 4 abort.
    public class ControlHandler extends AsyncWorker<Object, Void, Void> {

        @Override
        public Void doInBackground(Object... args) {
            try {
                // args[0] must be an Integer command; command 3 also needs a Boolean in args[1].
                // Unknown codes do nothing, and bad arguments end in the catch below.
                int type = (int) args[0];
                switch (type) {
                    case 0:
                        AbstractImageLoader.this.stop();
                        break;
                    case 1:
                        AbstractImageLoader.this.start();
                        break;
                    case 2:
                        AbstractImageLoader.this.flush();
                        break;
                    case 3:
                        AbstractImageLoader.this.release((boolean) args[1]);
                        break;
                    case 4:
                        AbstractImageLoader.this.abort();
                        break;
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public class BitmapLoadTask extends AsyncWorker<Boolean, Void, Bitmap> {
        /**
         * Held weakly so that a pending task does not keep its request alive; if the request is
         * collected, doInBackground returns null.
         */
        public final WeakReference<ImageHolder.ImageRequest> requestRef;

        public BitmapLoadTask(ImageHolder.ImageRequest request) {
            this.requestRef = new WeakReference<>(request);
        }

        public final ImageHolder.ImageRequest getActiveRequest() {
            ImageHolder.ImageRequest request = requestRef.get();
            // Returns the request only while its loadTask is still this task, so results of a
            // superseded task are dropped.
            return ((this == AbstractImageLoader.getTaskOf(request)) ? request : null);

        }

        @Override
        public void onCancelled(Bitmap bitmap) {
            super.onCancelled(bitmap);

            synchronized (pauseLock) {
                try {
                    // Wakes every waiting task; each one re-checks its own pause and cancel
                    // condition in the loop.
                    pauseLock.notifyAll();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public Bitmap doInBackground(Boolean... booleans) {
            Bitmap bitmap=null;
            try {
                boolean use = booleans[0];
                ImageHolder.ImageRequest request = requestRef.get();
                if (request == null) {
                    return bitmap;
                }

                String key = request.x + "-" + request.y + "-" + request.z;

                synchronized (pauseLock) {
                    // The loop re-checks after each wake-up and ends once the loader is unpaused
                    // or this task is cancelled.
                    while (isPaused && !isCancelled()) {
                        pauseLock.wait();
                    }
                }

                // The disk read is skipped when the task is cancelled, superseded or the loader is
                // cancelled.
                if (cache != null) {
                    bitmap = isCancelled() || getActiveRequest() == null || AbstractImageLoader.isCancelled(AbstractImageLoader.this)
                            ? null : cache.getBitmapFromDiskCache(key);
                }

                // processBitmap is called only when the caller allowed it, the disk cache missed,
                // and the task is still live.
                if (use&&bitmap == null&&
                        !isCancelled() && getActiveRequest() != null &&!AbstractImageLoader.isCancelled(AbstractImageLoader.this)){
                    synchronized (AbstractImageLoader.class){
                        bitmap= processBitmap(request);
                    }
                }

                // Stores any bitmap under the same x-y-z key, whether it came from disk or from
                // processBitmap.
                if (bitmap != null && cache != null) {
                    cache.addBitmapToCache(key, bitmap);
                }


            } catch (Throwable e) {
                // Any failure returns null, so onPostExecute sets nothing.
                e.printStackTrace();
                return null;
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            try {
                // A result is dropped if the task or the loader was cancelled, if it is recycled,
                // or if the request has moved to another task; the callback fires only after a
                // bitmap is set.
                Bitmap value = (isCancelled() || AbstractImageLoader.isCancelled(AbstractImageLoader.this) ? null : bitmap);
                ImageHolder.ImageRequest holder = getActiveRequest();
                if (value != null && !value.isRecycled() && holder != null) {
                    holder.setBitmap(bitmap);
                    if(callback!=null){
                        callback.onImageLoaded();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Delegates to findTask; both read the request's loadTask field and return null for a null
     * request.
     */
    public static BitmapLoadTask getTaskOf(ImageHolder.ImageRequest holder) {
        return findTask(holder);
    }

    public static BitmapLoadTask findTask(ImageHolder.ImageRequest holder) {
        return (holder != null ? holder.loadTask : null);
    }

    /**
     * Static accessors that expose a loader's lock, callback, cache and cancel flag to code
     * outside the instance.
     */
    public static Object getLock(AbstractImageLoader loader) {
        return loader.pauseLock;
    }

    public static LoadCallback getCallback(AbstractImageLoader loader) {
        return loader.callback;
    }

    public static void cancelLoad(ImageHolder.ImageRequest holder) {
        // A request with no task is ignored; otherwise its current task is cancelled with the
        // interrupt flag set.
        BitmapLoadTask task = findTask(holder);
        if (task != null) {
            task.cancel(true);
        }
    }

    public static ImageCache getCache(AbstractImageLoader loader) {
        return loader.cache;
    }

    public static boolean isCancelled(AbstractImageLoader loader) {
        return loader.isCancelled;
    }

}

/*
 * Keeps one shared manager that records image tasks by their item's label and passes them to an
 * ImageCache2 to run. load creates or reuses a task and enqueues it, while cancel, release and
 * stopAll end tasks and remove them. Every write to the tasks map happens under its lock. destroy
 * stops all tasks, shuts down ImageCache2 and clears the singleton, so the next getInstance builds
 * a new manager.
 */
package com.umeng.core.pro;

import android.content.Context;

import com.amap.api.mapcore.util.gc;
import com.amap.api.maps.AMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageLoadManager {
    public static ImageLoadManager instance;
    public ImageCache2 cache;
    public LinkedHashMap<String, ImageTask> tasks = new LinkedHashMap<>();

    public static ImageLoadManager createInstance(int threads) {
        return getInstance(true, threads);
    }

    /**
     * When an instance already exists, threads only matters if useCache asks for a cache that the
     * instance lacks; construction failures are printed rather than thrown.
     */
    public static synchronized ImageLoadManager getInstance(boolean useCache, int threads) {
        ImageLoadManager imageLoadManager;
        synchronized (ImageLoadManager.class) {
            try {
                if (instance == null) {
                    instance = new ImageLoadManager(useCache, threads);
                } else if (useCache && instance.cache == null) {
                    instance.cache = ImageCache2.getInstance(threads);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            imageLoadManager = instance;
        }
        return imageLoadManager;
    }

    public ImageLoadManager(boolean useCache, int threads) {
        if (useCache) {
            try {
                this.cache = ImageCache2.getInstance(threads);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void resetInstance() {
        instance = null;
    }

    public void stopAll() {
        synchronized (this.tasks) {
            if (this.tasks.size() >= 1) {
                for (Map.Entry<String, ImageTask> entry : this.tasks.entrySet()) {
                    ((ImageTaskImpl) entry.getValue()).cancel();
                }
                this.tasks.clear();
            }
        }
    }

    public void load(NamedItem namedItem, final Context context, AMap amap) throws gc {
        // Only the first load of a label builds a task; later loads reuse the stored task and
        // enqueue it again.
        if (!this.tasks.containsKey(namedItem.getLabel())) {
            final ImageTaskImpl imageTaskImpl = new ImageTaskImpl((TaskItem) namedItem, context.getApplicationContext(), amap);
            synchronized (this.tasks) {
                this.tasks.put(namedItem.getLabel(), imageTaskImpl);
            }
        }
        // With no cache, the task is only recorded and nothing runs it.
        if (this.cache != null) {
            this.cache.enqueue(this.tasks.get(namedItem.getLabel()));
        }
    }

    public void cancel(NamedItem namedItem) {
        synchronized (this.tasks) {
            ImageTaskImpl task = (ImageTaskImpl) this.tasks.get(namedItem.getLabel());
            if (task == null) {
                return;
            }
            task.cancel();
            this.tasks.remove(namedItem.getLabel());
        }
    }

    public void release(NamedItem namedItem) {
        ImageTaskImpl task = (ImageTaskImpl) this.tasks.get(namedItem.getLabel());
        if (task != null) {
            synchronized (this.tasks) {
                // Destroys the task instead of cancelling it, unlike cancel.
                task.destroy();
                this.tasks.remove(namedItem.getLabel());
            }
        }
    }

    public void destroy() {
        stopAll();
        ImageCache2.shutdown();
        this.cache = null;
        resetInstance();
    }
}

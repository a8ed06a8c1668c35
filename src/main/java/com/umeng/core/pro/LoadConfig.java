/*
 * Holds per-load settings with defaults, uses a cached thread pool held in a static field as the
 * default executor, and has getters that fall back when the engine or main handler was not set.
 */
package com.umeng.core.pro;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoadConfig {
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    public Engine engine;
    public boolean loadOnlyFromCache;
    public boolean diskCacheEnabled;
    public MainHandler mainHandler;
    public boolean prioritized;
    public List<LoadListener3> listeners;
    public boolean allowHardware = true;
    public boolean transformEnabled = true;
    public boolean resizeEnabled = true;
    public boolean retryOnError = true;
    public boolean logEnabled = true;
    public ExecutorService executor = LoadConfig.THREAD_POOL;

    // Returns null where no main looper can be obtained.
    public static Object getMainLooper() {
        try {
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public MainHandler getMainHandler() {
        Looper looper;
        // A handler that was set is returned as is. Otherwise a new LooperHandler is built on each
        // call and not stored, and null is returned when ThreadUtils reports no looper or no main
        // looper is obtained.
        if (this.mainHandler != null) {
            return this.mainHandler;
        }
        MainHandler.LooperHandler handler = null;
        if (ThreadUtils.isLooperAvailable() && (looper = (Looper) getMainLooper()) != null) {
            handler = new MainHandler.LooperHandler(looper);
        }
        return handler;
    }

    public Engine getEngine() {
        if (this.engine != null) {
            return this.engine;
        }
        // Without an explicit engine, this falls back to Engine.Default.get().
        return Engine.Default.get();
    }
}

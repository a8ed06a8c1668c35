/*
 * Collects the optional parts of an image loader in public fields that callers set directly.
 * build2 fills every field that is still null with a default and then passes them all to the
 * ImageLoader constructor. The order matters: the size calculator is made before the pools and the
 * memory cache, and the executors, memory cache and monitor factory are made before the engine.
 * Defaults are written back into the fields, so a second build2 call reuses those same instances.
 */
package com.umeng.core.pro;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImageLoaderBuilder {
    public final Map<Class<?>, ResourceOptions<?, ?>> resourceDecoders = new ArrayMap<>();
    public BitmapPool2 bitmapPool;
    public ByteArrayPool arrayPool;
    public LoadEngine engine;
    public DecodeFormat decodeFormat;
    /**
     * The default factory returns a new LoadOptions on each call.
     */
    public ImageLoader.OptionsFactory builderFactory =
            new ImageLoader.OptionsFactory() {
                @NonNull
                @Override
                public LoadOptions build() {
                    return new LoadOptions();
                }
            };
    @Nullable
    public RequestRetriever.Factory requestListener;
    public MemoryCache memoryCache;
    public MemorySizeCalculator calculator;
    public ConnectivityMonitor.Factory connectivityMonitorFactory;

    public TaskExecutor sourceExecutor;
    public TaskExecutor diskCacheExecutor;
    public TaskExecutor animationExecutor;
    public boolean diskCacheEnabled;
    /**
     * Passed straight to ImageLoader and not used to size the executors built here.
     */
    public int threadCount = 4;
    public boolean resourceTrackingEnabled;
    public boolean hardwareEnabled;
    @Nullable
    public List<LoadListener<Object>> defaultRequestListeners;

    public void setRequestListener(@Nullable RequestRetriever.Factory requestListener) {
        this.requestListener = requestListener;
    }

    @NonNull
    public ImageLoader build2(@NonNull Context context) {
        if (sourceExecutor == null) {
            sourceExecutor = TaskExecutor.newSourceExecutor();
        }

        if (animationExecutor == null) {
            animationExecutor = TaskExecutor.newAnimationExecutor();
        }

        if (diskCacheExecutor == null) {
            diskCacheExecutor = TaskExecutor.newDiskCacheExecutor();
        }

        // This must come before the pools and the cache below, because all their sizes come from
        // it.
        if (calculator == null) {
            calculator = new MemorySizeCalculator.Builder(context).build();
        }

        if (decodeFormat == null) {
            decodeFormat = new DefaultDecodeFormat();
        }

        if (bitmapPool == null) {
            int size = calculator.getBitmapPoolSize();
            // A size of 0 or less turns off bitmap pooling. For example, a calculator size of 0
            // gives a NoOpBitmapPool.
            if (size > 0) {
                bitmapPool = new SizedBitmapPool(size);
            } else {
                bitmapPool = new NoOpBitmapPool();
            }
        }

        if (arrayPool == null) {
            arrayPool = new LruByteArrayPool(calculator.getArrayPoolSize());
        }

        if (memoryCache == null) {
            memoryCache = new LruMemoryCache(calculator.getMemoryCacheSize());
        }

        if (connectivityMonitorFactory == null) {
            connectivityMonitorFactory = new DefaultConnectivityFactory(context);
        }

        // A preset engine is used as it is, and the defaults above still go to ImageLoader
        // separately. The unlimited executor is made fresh here and is not kept in a field.
        if (engine == null) {
            engine =
                    new LoadEngine(
                            memoryCache,
                            connectivityMonitorFactory,
                            animationExecutor,
                            sourceExecutor,
                            TaskExecutor.newUnlimitedExecutor(),
                            diskCacheExecutor,
                            diskCacheEnabled);
        }

        // A null list becomes an empty list. Otherwise it is wrapped as an unmodifiable view and
        // written back, so each further build2 call wraps the wrapper again.
        List<LoadListener<Object>> defaultListeners = defaultRequestListeners;
        if (defaultListeners == null) {
            defaultRequestListeners = Collections.emptyList();
        } else {
            defaultRequestListeners = Collections.unmodifiableList(defaultListeners);
        }
        // A new retriever is made on each call, and it may get a null factory.
        RequestRetriever requestManagerRetriever = new RequestRetriever(requestListener);

        return new ImageLoader(
                context,
                engine,
                memoryCache,
                bitmapPool,
                arrayPool,
                requestManagerRetriever,
                decodeFormat,
                threadCount,
                builderFactory,
                resourceDecoders,
                defaultRequestListeners,
                hardwareEnabled,
                resourceTrackingEnabled);
    }
}

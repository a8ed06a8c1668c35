/*
 * Wraps androidx pools so that when the backing pool is empty, acquire falls back to a factory,
 * and release resets an object before handing it back. Poolable objects get their StateVerifier
 * marked not recycled on acquire and recycled on release, so use after release can be detected.
 * The static helpers build common setups: pools of lists that are cleared on release, and
 * synchronized pools of Poolable objects with a resetter that does nothing.
 */
package com.umeng.core.pro;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import com.bumptech.glide.util.pool.StateVerifier;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    /**
     * 默认的重置器
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
            // Do nothing.
        }
    };

    /**
     * A poolable object.
     */
    public interface Poolable {
        @NonNull StateVerifier getPoolState();
    }

    /**
     * A Resetter is used to clear an object before adding it back to a pool.
     *
     * @param <T> The type of object being reset.
     */
    public interface Resetter<T> {
        /**
         * Reset the object before adding it back to the pool.
         *
         * @param object The object to reset before releasing.
         */
        void reset(@NonNull T object);
    }

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pool<T> {

        public final Factory<T> factory;

        public final Resetter<T> resetter;

        public final Pool<T> pool;

        public FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An androidx pool returns null when it holds no idle instance, which triggers the
            // factory.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // The check means the class-name message is built only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false /*  isReleased */);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setRecycled(true /* isReleased */);
            }
            // Reset runs even when the backing pool is full and refuses the instance; the return
            // value tells whether it was kept.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * 创建List池
     */
    @NonNull public static <T> Pool<List<T>> createListPool() {
        // Defaults to keeping at most 20 idle lists.
        return createSizedListPool(20);
    }

    /**
     * Lists released beyond size are dropped, and every list handed back out has been cleared by
     * the resetter.
     */
    @NonNull public static <T> Pool<List<T>> createSizedListPool(int size) {
        return createPool(
                new Pools.SynchronizedPool<List<T>>(size),
                new Factory<List<T>>() {
                    @NonNull
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(@NonNull List<T> object) {
                        object.clear();
                    }
                });
    }


    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Resetter<T> getNoOpResetter() {
        // The cast is unchecked, but the shared resetter never touches its argument, so one
        // instance serves every T.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    @NonNull
    public static <T> Pool<T> createPool(
            @NonNull Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createPool(
            @NonNull Pool<T> pool, @NonNull Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>getNoOpResetter());
    }

    @NonNull
    public static <T extends Poolable> Pool<T> createSynchronizedPool(int maxSize, @NonNull Factory<T> factory) {
        // maxSize caps how many released instances are kept; acquire and release may be called
        // from several threads.
        return createPool(new SynchronizedPool<T>(maxSize), factory);
    }
}

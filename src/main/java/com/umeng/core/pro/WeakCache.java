/*
 * Maps keys to weak references, so a value can be collected once nothing else holds it, after
 * which lookups return null. put, get, remove, removeAll, removeIfSame and clear take a
 * ReentrantLock, while putWeak and getWeak access the map without it. lock and unlock expose that
 * same lock so callers can group several calls. Collected values leave cleared references in the
 * map until their keys are removed, and trim does nothing.
 */
package com.umeng.core.pro;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 弱引用缓存实现类
 * 使用弱引用存储缓存数据，允许垃圾回收器回收缓存对象
 * 当值被外部强引用持有时保持存在，否则可能被回收
 *
 * @param <Key> 键类型，用于标识缓存项
 * @param <Value> 值类型，必须继承自Object
 */
public class WeakCache<Key, Value> implements CacheScope<Key, Value> {

    public final HashMap<Key, Reference<Value>> map = new HashMap<Key, Reference<Value>>();

    public final ReentrantLock lock = new ReentrantLock();

    @Override
    public void putWeak(Key key, Value value) {
        map.put(key, new WeakReference<Value>(value));
    }

    @Override
    public Value getWeak(Key key) {
        Reference<Value> reference = map.get(key);
        return reference == null ? null : reference.get();
    }

    @Override
    public void removeAll(Iterable<Key> keys) {
        ReentrantLock l = lock;
        l.lock();
        try {
            for (Key key : keys) {
                map.remove(key);
            }
        } finally {
            l.unlock();
        }
    }

    @Override
    public boolean removeIfSame(Key key, Value value) {
        lock.lock();
        try {
            // The lock is reentrant, so get and remove can take it again on the same thread.
            // Values are compared by identity, and a null value never removes anything.
            Value val = get(key);
            if (val == value && value != null) {
                remove(key);
                return true;
            }
        } finally {
            lock.unlock();
        }
        return false;
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Value get(Key key) {
        Reference<Value> ref;

        lock.lock();
        try {
            ref = map.get(key);
        } finally {
            lock.unlock();
        }

        // The reference is dereferenced after the lock is released, and returns null if the value
        // has already been collected.
        return ref != null ? ref.get() : null;
    }

    @Override
    public void lock() {
        // Holds the shared lock until the same thread calls unlock, so every call must be paired
        // with unlock.
        lock.lock();
    }

    @Override
    public void put(Key key, Value value) {
        lock.lock();
        try {
            map.put(key, new WeakReference<Value>(value));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void remove(Key key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void trim(int size) {
    }

    @Override
    public void unlock() {
        lock.unlock();
    }
}

/*
 * Walks a Java array from front to back as a read-only Iterator, keeping the next position in the
 * public index field.
 */
package com.umeng.core.pro;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * 只读数组迭代器
 */
public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public final T[] array;
    public int index;
    
    public ArrayIterator(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }
    
    
    @Override
    public final boolean hasNext() {
        // Index starts at 0 and only grows, so once it reaches array.length the iterator is
        // exhausted.
        return index < array.length;
    }
    
    @Override
    public final T next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The increment has already happened when the access throws, so this undoes it; for a
            // length-2 array, index stays at 2.
            --index;
            throw new NoSuchElementException(e.getMessage());
        }
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

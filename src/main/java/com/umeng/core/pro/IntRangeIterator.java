/*
 * Kotlin IntIterator over the ints from first to last by step, with last included. next holds the
 * value to hand out, and hasNext turns false after end has been returned.
 */
package com.umeng.core.pro;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {

    public final int step;

    public final int end;

    public int next;

    public boolean hasNext;

    /**
     * An empty range sets hasNext false, so nextInt throws. A range is empty when first > last for
     * a positive step, or first < last otherwise, including step 0. The loop stops only when next
     * equals end, so last must be reachable from first in whole steps. Example: 1, 7, 3 yields 1,
     * 4, 7.
     */
    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;

        if (step > 0) {
            hasNext = first <= last;
        } else {
            hasNext = first >= last;
        }
        next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        if (value == end) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }
}

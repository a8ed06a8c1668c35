/*
 * Walks characters from a first to a last value by a fixed step, as a Kotlin CharIterator; the
 * constructor decides whether the range is empty, and nextChar hands out values until it returns
 * the last one.
 */
package com.umeng.core.pro;

import kotlin.collections.CharIterator;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class CharStepIterator extends CharIterator {
    public final int last;
    public boolean mHasNext;
    public int next;
    public final int step;

    public CharStepIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        boolean hasNext = true;
        int cmp = Intrinsics.compare(first, last);
        // The range is empty when the step is positive and first is above last, or not positive
        // and first is below last; e.g. 'a' to 'c' with step -1 is empty.
        if (step > 0 ? cmp > 0 : cmp < 0) {
            hasNext = false;
        }
        this.mHasNext = hasNext;
        this.next = this.mHasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.mHasNext;
    }

    @Override
    public char nextChar() {
        int value = this.next;
        // Reaching last returns it once and clears the flag; an empty range starts at last with
        // the flag clear, so its first call throws.
        if (value == this.last) {
            if (this.mHasNext) {
                this.mHasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return (char) value;
    }
}

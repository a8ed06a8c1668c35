package com.umeng.core.pro;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares comparables in reverse natural order.
 */
public final class ReverseComparator implements Comparator<Comparable<Object>> {
    public static final ReverseComparator INSTANCE = new ReverseComparator();

    /**
     * Null arguments are rejected before compareTo runs.
     */
    @Override
    public int compare(Comparable<Object> a, Comparable<Object> b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return b.compareTo(a);
    }

    /**
     * Reversing yields the natural-order comparator rather than wrapping this comparator.
     */
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ComparisonsKt.naturalOrder();
    }
}

/*
 * Holds a start and end pair as mutable public longs, with no ordering between them enforced.
 */
package com.umeng.core.pro;

public class Range {

    public long start = 0;
    public long end = 0;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}

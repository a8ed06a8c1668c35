/*
 * Static integer helpers for clamping, half-open and stepped ranges, and minimum and maximum.
 */
package com.umeng.core.pro;

public class IntRanges extends RangeBase {
    public static final int coerceIn(int value, int minimumValue, int maximumValue) {
        // Example: coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0; a minimum
        // above the maximum throws.
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
    }

    public static final IntRange until(int $this$until, int to) {
        // until is half-open, so until(2, 5) is 2..4; when to is Integer.MIN_VALUE, to - 1 would
        // overflow, so the empty range is returned instead.
        return to <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange($this$until, to - 1);
    }

    public static final IntProgression step(IntProgression $this$step, int step) {
        Intrinsics.checkNotNullParameter($this$step, "$this$step");
        RangeBase.checkStepIsPositive(step > 0, step);
        // step must be positive, and its sign follows the progression's direction: a descending
        // progression given step 2 gets -2.
        return IntProgression.Companion.fromClosedRange($this$step.getFirst(), $this$step.getLast(), $this$step.getStep() > 0 ? step : -step);
    }

    public static final IntProgression downTo(int $this$downTo, int to) {
        // Example: downTo(5, 2) yields 5, 4, 3, 2.
        return IntProgression.Companion.fromClosedRange($this$downTo, to, -1);
    }

    public static final int minOf(int a, int b) {
        return a > b ? b : a;
    }

    public static final int maxOf(int a, int b) {
        return a < b ? b : a;
    }

    public static final long minOf(long a, long b) {
        return a > b ? b : a;
    }
}

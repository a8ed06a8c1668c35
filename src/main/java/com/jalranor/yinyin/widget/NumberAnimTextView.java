/*
 * Keeps two number strings and animates the displayed text between them with a ValueAnimator.
 * setNumberString stores both and shows the end number. startAnim parses both as ints and counts
 * from start to end over duration milliseconds. resetNumber and detaching cancel the running
 * animator, and each start cancels the previous one, so only one is ever writing the text.
 */
package com.jalranor.yinyin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that counts its whole number up from a start value to an end value
 * (setNumberString, then startAnim).
 */
public class NumberAnimTextView extends AppCompatTextView {

    public String numberStart = "0";
    public String numberEnd = "0";
    public long duration = 1000L;
    public ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        this(context, null);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps both numbers and shows the end one until startAnim runs.
     */
    public void setNumberString(String numberStart, String numberEnd) {
        this.numberStart = numberStart;
        this.numberEnd = numberEnd;
        setText(numberEnd);
    }

    public void startAnim() {
        if (animator != null) {
            animator.cancel();
        }
        // parseInt throws NumberFormatException for text like "12.5" or "1,000", so both strings
        // must be plain integers; an end lower than the start counts down.
        animator = ValueAnimator.ofInt(Integer.parseInt(numberStart), Integer.parseInt(numberEnd));
        animator.setDuration(duration);
        // Each frame writes the current int, so counting from 0 to 1000 over 1000 ms shows
        // intermediate values and ends on 1000.
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }

    /**
     * Shows the start number again, so the next startAnim counts up from it.
     */
    public void resetNumber() {
        if (animator != null) {
            // Cancelling first matters: a running animator would otherwise overwrite the start
            // text on its next frame.
            animator.cancel();
        }
        setText(numberStart);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}

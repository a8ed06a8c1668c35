/*
 * Runs a countdown on the view's own message queue. start() resets progress to max and posts the
 * tick runnable, which lowers progress by one every stepMillis(), refreshes the seconds text,
 * redraws and reports to the listener until progress reaches 0. onDraw turns progress into the
 * sweep of a white ring inside the view's square, and the superclass draws the centred text on
 * top. stop() and detaching from the window remove any pending tick.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A countdown ring: start() runs the progress down from max to 0 over timeMillis, shrinking the
 * ring and showing the seconds left in the middle, and reports every step to the listener.
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public int timeMillis = 3000;
    public int max = 100;
    public int progress = max;
    public boolean running;
    /**
     * Passed back unchanged with every onProgress call, so one listener can tell several bars
     * apart.
     */
    public int listenerWhat;
    public OnCountdownProgressListener countdownProgressListener;

    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringBounds = new RectF();
    public int ringWidth;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress--;
            showSecondsLeft();
            invalidate();
            if (countdownProgressListener != null) {
                countdownProgressListener.onProgress(listenerWhat, progress);
            }
            // The last call reports 0; after that running is cleared and no further tick is
            // posted.
            if (progress > 0) {
                // stepMillis is read on every tick, so calling setTimeMillis during a run changes
                // the length of the remaining steps.
                postDelayed(this, stepMillis());
            } else {
                running = false;
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // A 3 dp stroke, scaled by the screen density.
        ringWidth = (int) (3 * getResources().getDisplayMetrics().density);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.WHITE);
    }

    public void setTimeMillis(int timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * The number of steps the countdown takes (each lasts timeMillis / max).
     */
    public void setMax(int max) {
        this.max = max;
        // Also refills the ring; during a run, the ticks continue down from the new max.
        this.progress = max;
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.countdownProgressListener = listener;
    }

    public long stepMillis() {
        // Integer division with a floor of 1 ms: 3000 ms over 100 steps is 30 ms per step, and 50
        // ms over 100 steps still ticks every 1 ms. The inner max keeps a max of 0 from dividing
        // by zero.
        return Math.max(1, timeMillis / Math.max(1, max));
    }

    /**
     * Starts the countdown again from max.
     */
    public void start() {
        // Removing a pending tick first keeps a repeated start from running two chains of ticks at
        // once.
        removeCallbacks(tick);
        progress = max;
        running = true;
        showSecondsLeft();
        invalidate();
        postDelayed(tick, stepMillis());
    }

    /**
     * @return true when a running countdown was stopped
     */
    public boolean stop() {
        removeCallbacks(tick);
        boolean wasRunning = running;
        running = false;
        return wasRunning;
    }

    public void showSecondsLeft() {
        long left = (long) progress * stepMillis();
        // Rounds up to whole seconds: 50 steps of 30 ms is 1500 ms, shown as "2"; progress 0 shows
        // "0".
        setText(String.valueOf((left + 999) / 1000));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring from being cut off at the view's edges.
        float inset = ringWidth / 2f;
        float size = Math.min(getWidth(), getHeight());
        ringBounds.set((getWidth() - size) / 2f + inset, (getHeight() - size) / 2f + inset,
                (getWidth() + size) / 2f - inset, (getHeight() + size) / 2f - inset);
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 25 of 100 draws a quarter
        // ring.
        canvas.drawArc(ringBounds, -90, 360f * progress / Math.max(1, max), false, ringPaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }
}

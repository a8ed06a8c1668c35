/*
 * Abstract countdown driven by a Handler bound to the Looper of the thread that constructs the
 * timer. start() fixes an absolute deadline on the elapsed-realtime clock and posts message 1, and
 * each handled message reschedules itself until the deadline passes. Subclasses get onTick about
 * once per interval and then onFinish. The handler body, cancel and start all lock the instance,
 * so a cancel that lands before the handler takes the lock stops that message.
 */
package com.umeng.core.pro;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public final long millisInFuture;

    public final long countDownInterval;

    public long targetTime;

    public boolean cancelled = false;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (CountdownTimer.this) {
                if (cancelled) {
                    return;
                }

                // The elapsed-realtime clock is used so that wall-clock changes do not move the
                // deadline.
                final long millisLeft = targetTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // With less than one interval left there is no tick; the handler just waits
                    // out the remainder, then finishes.
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {

                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Subtracts the time onTick took so that ticks stay on the interval grid; with
                    // an interval of 1000, an onTick of 300 ms gives a delay of 700, and one of
                    // 2500 ms gives -1500, which the loop raises to 500.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // skip ticks that were missed while onTick ran
                    while (delay < 0) delay += countDownInterval;

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        // Drops any queued tick; the flag stops a message that is already being handled.
        handler.removeMessages(1);
    }

    public final synchronized CountdownTimer start() {
        cancelled = false;
        // A zero or negative duration finishes synchronously inside start, without posting
        // anything.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        targetTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}

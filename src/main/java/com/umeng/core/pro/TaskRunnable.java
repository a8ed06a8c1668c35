/*
 * Adapts a ScheduledTask to Runnable by running the runnable held in its delegate.
 */
package com.umeng.core.pro;

public class TaskRunnable implements Runnable {

    public final ScheduledTask task;

    public TaskRunnable(ScheduledTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.delegate.runnable.run();
    }
}

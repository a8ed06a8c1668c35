/*
 * Wraps a PriorityTask as a Runnable: running it does not execute the task but submits it to
 * ThreadPoolExecutorFactory at HIGH priority.
 */
package com.umeng.core.pro;

import anet.channel.thread.ThreadPoolExecutorFactory;

public class PriorityTaskRunnable implements Runnable {
    public final PriorityTask task;

    public PriorityTaskRunnable(PriorityTask priorityTask) {
        this.task = priorityTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(this.task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}

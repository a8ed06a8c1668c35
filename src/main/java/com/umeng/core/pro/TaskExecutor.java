/*
 * Shared, lazily created executor that wraps each task in a TaskRunnable and runs it on a cached
 * thread pool.
 */
package com.umeng.core.pro;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public static TaskExecutor instance;

    /**
     * A cached pool reuses idle threads and creates new ones when all of them are busy.
     */
    public final Executor executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Task task) {
        executor.execute(new TaskRunnable(task));
    }

}

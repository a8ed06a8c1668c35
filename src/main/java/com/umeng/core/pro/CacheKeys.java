/*
 * Static helpers for the log code: a throttled background job, string storage in the private
 * preference file "AMSKLG_CFG", a path builder under the app files directory, a listener registry,
 * and stack-trace matching. scheduleCleanup stamps lastCleanTime, then hands one Runnable to
 * Logger's executor that runs the uploads, StatReporter.report and CacheConfig.warmUp in turn.
 * getPref, putPref and removePref open the same preference file, so a value one writes is what the
 * others read or remove. isCrashTrace first rejects traces with an uncaughtException frame, then
 * tests each line with containsStackFrame.
 */
package com.umeng.core.pro;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * 常用变量
 */
public final class CacheKeys {
    public static final String keyC = "c";
    /**
     * 目录结构分隔符
     */
    public static final String dirSeparator = "/a/";

    public static final String keyB = "b";

    public static final String keyE = "e";

    public static final String keyD = "d";

    public static final String keyK = "k";

    public static final String keyF = "f";

    /**
     * 上次调度时间
     */
    public static long lastCleanTime = 0;

    /**
     * 在后台线程调度任务，60秒内只调度一次
     */
    public static void scheduleCleanup(final Context context) {
        try {
            // Throttle: a call less than 60000 ms after the last accepted one does nothing. For
            // example, calls at 0 s and 30 s schedule once and a call at 61 s schedules again. The
            // stamp is set before the executor is checked, so a null or shut-down executor still
            // opens a new 60 s window.
            if (System.currentTimeMillis() - lastCleanTime < 60 * 1000) {
                return;
            }
            CacheKeys.lastCleanTime = System.currentTimeMillis();
            ExecutorService executorService = Logger.getExecutor();
            if (executorService != null && !executorService.isShutdown()) {
                // The five steps run one after another on the executor thread, and a Throwable
                // from any step skips the steps after it.
                executorService.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUploader.uploadCrashLogs(context);
                            LogUploader.uploadErrorLogs(context);
                            LogUploader.uploadCustomLogs(context);
                            StatReporter.report(context);
                            CacheConfig.warmUp(context);
                        } catch (RejectedExecutionException ex) {
                        } catch (Throwable t) {
                            Logger.logError(t, "Lg", "proL");
                        }
                    }
                });
            }
        } catch (Throwable t) {
            // Failures while fetching the executor or submitting are logged here rather than
            // passed to the caller.
            Logger.logError(t, "Lg", "proL");
        }
    }


    /**
     * 获取key
     */
    public static String getPref(Context context, String key) {
        // Returns "" for a key that was never stored, so a missing key and a stored empty value
        // look the same.
        SharedPreferences sp = context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }



    /**
     * Registry filled by addListener; getListeners returns this same Vector, not a copy.
     */
    public static Vector<RequestOptions> listeners = new Vector<RequestOptions>();

    /**
     * 获取监听器
     */
    public static List<RequestOptions> getListeners() {
        try {
            synchronized (Looper.getMainLooper()) {
                return listeners;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return listeners;
    }

    /**
     * 监听器添加
     */
    public static void addListener(RequestOptions listener) {
        try {
            synchronized (Looper.getMainLooper()) {
                // Null listeners and listeners already present by equals are skipped, so this
                // method adds each listener at most once.
                if (listener == null) {
                    return;
                }
                if (listeners.contains(listener)) {
                    return;
                }
                listeners.add(listener);
            }
        } catch (Throwable e) {

        }
    }


    /**
     * 保持key值
     */
    @TargetApi(9)
    public static void putPref(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editable = sp.edit();
        editable.putString(key, value);
        editable.apply();
    }


    /**
     * 栈行中是否包含指定的包名
     */
    public static boolean containsStackFrame(String[] keys, String stack) {
        if (keys == null || stack == null) {
            return false;
        }
        try {
            // A line matches when, after trimming, it starts with "at ", contains some key
            // followed by ".", ends with ")" and has no "uncaughtException". For example, key
            // "a.b" matches "at a.b.C.run(C.java:10)". An empty keys array gives false.
            for (String key : keys) {
                stack = stack.trim();
                if (stack.startsWith("at ")
                        && stack.contains(key + ".")
                        && stack.endsWith(")")
                        && !stack.contains("uncaughtException")) {
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * 获取存储文件路径
     */
    public static String getFilePath(Context context, String key) {
        File parent = context.getFilesDir();
        // The path is only built, not created; key "k" gives the files directory followed by
        // "/a/k".
        String cacheKey = parent.getAbsolutePath() + dirSeparator + key;
        return cacheKey;
    }

    /**
     * 移除key
     */
    public static void removePref(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editable = sp.edit();
        editable.remove(key);
        editable.apply();
    }

    /**
     * 堆栈中不含 uncaughtException 行且有某行匹配包名时返回true
     */
    public static boolean isCrashTrace(String[] tags, String stackTrace) {
        if (tags == null || stackTrace == null) {
            return false;
        }
        try {
            // Two passes: any trimmed line starting with "at " that mentions uncaughtException
            // makes the whole trace false, even if another line would match a tag; otherwise the
            // first line containsStackFrame accepts gives true.
            String[] stackLines = stackTrace.split("\n");
            for (String stl : stackLines) {
                stl = stl.trim();
                boolean isSystem = !TextUtils.isEmpty(stl)
                        && stl.startsWith("at ") && stl.contains("uncaughtException");

                if (isSystem) {
                    return false;
                }
            }
            for (String stl : stackLines) {

                stl = stl.trim();
                if (containsStackFrame(tags, stl)) {
                    return true;

                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}

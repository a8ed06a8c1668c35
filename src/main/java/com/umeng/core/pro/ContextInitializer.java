package com.umeng.core.pro;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * {@link Context}初始化接口
 *
 */
@Deprecated
public interface ContextInitializer {
    /**
     * 初始化接口
     *
     * @param context {@link Context}
     */
    void initialize(@NonNull Context context, @NonNull ImageLoaderBuilder builder);
}

/*
 * Contract for loading non-null ResourceData by a string, called on a worker thread; it may throw
 * IOException.
 */
package com.umeng.core.pro;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface ResourceLoader {
    @NonNull
    @WorkerThread
    ResourceData load(@NonNull String str) throws IOException;
}

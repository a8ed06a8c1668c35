/*
 * Base task that always reports itself enabled and does nothing on initialize, leaving subclasses
 * to override either hook.
 */
package com.umeng.core.pro;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AbstractTask extends BaseTask implements ContextInitializer {

  public boolean isEnabled() {
    return true;
  }

  @Override public void initialize(@NonNull Context context, @NonNull ImageLoaderBuilder builder) {
    // Do nothing.
  }
}
